/*
 * Connects a LogInActivity to the views of its layout. Each required view is looked up by id,
 * checked against its field type and stored in the activity, and eight of them get a click
 * listener that forwards to target.onViewClicked. The constructor does all the binding at once, so
 * the layout must already be set. unbind later clears the activity fields, detaches the eight
 * listeners and drops every reference this object holds. Each step runs once, in that order,
 * because a second unbind throws.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class LogInActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private LogInActivity target;

  /**
   * These references outlive the nulling of the activity fields in unbind, which then uses them to
   * remove the click listeners.
   */
  private View loginIvReturnView;
  private View loginLoginView;
  private View loginRegisteredView;
  private View loginUserPwdView;
  private View loginButView;
  private View loginForgetPasswordView;
  private View loginRegisteredSendMessagesView;
  private View weChatLoginView;

  /**
   * Uses the window's decor view as the search root, so it only works after the activity's content
   * view is set; otherwise the first required lookup fails.
   */
  public LogInActivity_ViewBinding(LogInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredView throws IllegalStateException naming the field when an id is absent
   * under source. A layout missing any of these ids fails here rather than later through a null
   * field.
   */
  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message raised when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.login_iv_return, "field 'loginIvReturn' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a change of widget type in the
    // layout surfaces at bind time.
    target.loginIvReturn = Utils.castView(view, R.id.login_iv_return, "field 'loginIvReturn'", ImageView.class);
    loginIvReturnView = view;
    // The debounced listener filters quick repeated taps before they reach onViewClicked. Every
    // clickable view shares that one handler, so it must tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which does the lookup and the cast
    // in one call.
    target.loginRlTitle = Utils.findRequiredViewAsType(source, R.id.login_rl_title, "field 'loginRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.login_login, "field 'loginLogin' and method 'onViewClicked'");
    target.loginLogin = Utils.castView(view, R.id.login_login, "field 'loginLogin'", TextView.class);
    loginLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_registered, "field 'loginRegistered' and method 'onViewClicked'");
    target.loginRegistered = Utils.castView(view, R.id.login_registered, "field 'loginRegistered'", TextView.class);
    loginRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginLlMenu = Utils.findRequiredViewAsType(source, R.id.login_ll_menu, "field 'loginLlMenu'", LinearLayout.class);
    target.loginEtPhone = Utils.findRequiredViewAsType(source, R.id.login_et_phone, "field 'loginEtPhone'", EditText.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_user_pwd, "field 'loginUserPwd' and method 'onViewClicked'");
    target.loginUserPwd = Utils.castView(view, R.id.login_user_pwd, "field 'loginUserPwd'", ImageView.class);
    loginUserPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.loginLlLogin = Utils.findRequiredViewAsType(source, R.id.login_ll_login, "field 'loginLlLogin'", LinearLayout.class);
    target.loginRegisteredEtPhone = Utils.findRequiredViewAsType(source, R.id.login_registered_et_phone, "field 'loginRegisteredEtPhone'", EditText.class);
    target.loginRegisteredEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.login_registered_et_verification_code, "field 'loginRegisteredEtVerificationCode'", EditText.class);
    target.loginRegisteredPwd = Utils.findRequiredViewAsType(source, R.id.login_registered_pwd, "field 'loginRegisteredPwd'", EditText.class);
    target.loginRegisteredConfirmPwd = Utils.findRequiredViewAsType(source, R.id.login_registered_confirm_pwd, "field 'loginRegisteredConfirmPwd'", EditText.class);
    target.loginLlRegistered = Utils.findRequiredViewAsType(source, R.id.login_ll_registered, "field 'loginLlRegistered'", LinearLayout.class);
    target.loginLlInputBox = Utils.findRequiredViewAsType(source, R.id.login_ll_input_box, "field 'loginLlInputBox'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.login_but, "field 'loginBut' and method 'onViewClicked'");
    target.loginBut = Utils.castView(view, R.id.login_but, "field 'loginBut'", Button.class);
    loginButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_forget_password, "field 'loginForgetPassword' and method 'onViewClicked'");
    target.loginForgetPassword = Utils.castView(view, R.id.login_forget_password, "field 'loginForgetPassword'", TextView.class);
    loginForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_registered_send_messages, "field 'loginRegisteredSendMessages' and method 'onViewClicked'");
    target.loginRegisteredSendMessages = Utils.castView(view, R.id.login_registered_send_messages, "field 'loginRegisteredSendMessages'", TextView.class);
    loginRegisteredSendMessagesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.idSelectedDate = Utils.findRequiredViewAsType(source, R.id.id_selected_date, "field 'idSelectedDate'", TextView.class);
    target.loginRegisteredEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_phone, "field 'loginRegisteredEtDeletePhone'", ImageView.class);
    target.loginRegisteredEtDeletePwd = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_pwd, "field 'loginRegisteredEtDeletePwd'", ImageView.class);
    target.loginRegisteredEtDeleteConfirmPwd = Utils.findRequiredViewAsType(source, R.id.login_registered_et_delete_confirm_pwd, "field 'loginRegisteredEtDeleteConfirmPwd'", ImageView.class);
    target.loginEtDeletePhone = Utils.findRequiredViewAsType(source, R.id.login_et_delete_phone, "field 'loginEtDeletePhone'", ImageView.class);
    target.loginChangePassword = Utils.findRequiredViewAsType(source, R.id.login_change_password, "field 'loginChangePassword'", TextView.class);
    // weChatLogin is the last clickable view; its View field is the eighth one whose listener
    // unbind detaches.
    view = Utils.findRequiredView(source, R.id.we_chat_login, "field 'weChatLogin' and method 'onViewClicked'");
    target.weChatLogin = Utils.castView(view, R.id.we_chat_login, "field 'weChatLogin'", ImageView.class);
    weChatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the field into a local so it can be nulled first; a later call then hits the null
    // check and throws instead of clearing twice.
    LogInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field on the activity, so it no longer holds views from this layout after
    // unbinding.
    target.loginIvReturn = null;
    target.loginRlTitle = null;
    target.loginLogin = null;
    target.loginRegistered = null;
    target.loginLlMenu = null;
    target.loginEtPhone = null;
    target.loginPwd = null;
    target.loginUserPwd = null;
    target.loginLlLogin = null;
    target.loginRegisteredEtPhone = null;
    target.loginRegisteredEtVerificationCode = null;
    target.loginRegisteredPwd = null;
    target.loginRegisteredConfirmPwd = null;
    target.loginLlRegistered = null;
    target.loginLlInputBox = null;
    target.loginBut = null;
    target.loginForgetPassword = null;
    target.loginRegisteredSendMessages = null;
    target.idSelectedDate = null;
    target.loginRegisteredEtDeletePhone = null;
    target.loginRegisteredEtDeletePwd = null;
    target.loginRegisteredEtDeleteConfirmPwd = null;
    target.loginEtDeletePhone = null;
    target.loginChangePassword = null;
    target.weChatLogin = null;

    // Removing each listener matters because the anonymous listeners capture target; leaving them
    // in place would keep the activity reachable from the views.
    loginIvReturnView.setOnClickListener(null);
    loginIvReturnView = null;
    loginLoginView.setOnClickListener(null);
    loginLoginView = null;
    loginRegisteredView.setOnClickListener(null);
    loginRegisteredView = null;
    loginUserPwdView.setOnClickListener(null);
    loginUserPwdView = null;
    loginButView.setOnClickListener(null);
    loginButView = null;
    loginForgetPasswordView.setOnClickListener(null);
    loginForgetPasswordView = null;
    loginRegisteredSendMessagesView.setOnClickListener(null);
    loginRegisteredSendMessagesView = null;
    weChatLoginView.setOnClickListener(null);
    weChatLoginView = null;
  }
}
