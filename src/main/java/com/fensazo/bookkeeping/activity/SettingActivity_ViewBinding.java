/*
 * Connects SettingActivity's view fields to views in its layout and routes taps on six of them to
 * the activity's single onViewClicked handler. The constructor looks up each view by id, casts it
 * to the field's type and stores it on the activity. Views that take clicks are also kept in
 * private fields here. unbind reverses this by clearing the activity's fields and detaching each
 * stored listener, and it may be called only once per instance.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private SettingActivity target;

  /**
   * Clickable views are held here as plain View references so that unbind can still remove their
   * listeners after the activity's typed fields are cleared.
   */
  private View sIvReturnView;

  private View sHeadPortraitView;

  private View sChangePasswordView;

  private View sSignOutView;

  private View sRlWeChatNicknameView;

  private View sRlPhoneNumberView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not an ImageView, naming the field in the message. A layout change therefore fails at
    // bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.s_iv_return, "field 'sIvReturn' and method 'onViewClicked'");
    target.sIvReturn = Utils.castView(view, R.id.s_iv_return, "field 'sIvReturn'", ImageView.class);
    sIvReturnView = view;
    // The debouncing listener ignores a repeat tap until the current one has been handled on the
    // main thread, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view forwards to the same handler, which must tell them apart by the
        // clicked view's id.
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are found and cast in one step and are not remembered here,
    // since unbind has no listener to remove from them.
    target.sTitle = Utils.findRequiredViewAsType(source, R.id.s_title, "field 'sTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.s_head_portrait, "field 'sHeadPortrait' and method 'onViewClicked'");
    target.sHeadPortrait = Utils.castView(view, R.id.s_head_portrait, "field 'sHeadPortrait'", CircleImageView.class);
    sHeadPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.s_change_password, "field 'sChangePassword' and method 'onViewClicked'");
    target.sChangePassword = Utils.castView(view, R.id.s_change_password, "field 'sChangePassword'", RelativeLayout.class);
    sChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sLl = Utils.findRequiredViewAsType(source, R.id.s_ll, "field 'sLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.s_sign_out, "field 'sSignOut' and method 'onViewClicked'");
    target.sSignOut = Utils.castView(view, R.id.s_sign_out, "field 'sSignOut'", Button.class);
    sSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sName = Utils.findRequiredViewAsType(source, R.id.s_name, "field 'sName'", TextView.class);
    target.sWeChatNickname = Utils.findRequiredViewAsType(source, R.id.s_weChat_nickname, "field 'sWeChatNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.s_rl_weChat_nickname, "field 'sRlWeChatNickname' and method 'onViewClicked'");
    target.sRlWeChatNickname = Utils.castView(view, R.id.s_rl_weChat_nickname, "field 'sRlWeChatNickname'", RelativeLayout.class);
    sRlWeChatNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.sPhoneNumber = Utils.findRequiredViewAsType(source, R.id.s_phone_number, "field 'sPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.s_rl_phone_number, "field 'sRlPhoneNumber' and method 'onViewClicked'");
    target.sRlPhoneNumber = Utils.castView(view, R.id.s_rl_phone_number, "field 'sRlPhoneNumber'", RelativeLayout.class);
    sRlPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Taking a local copy and nulling the field first makes any second call throw instead of
    // repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sIvReturn = null;
    target.sTitle = null;
    target.sHeadPortrait = null;
    target.sChangePassword = null;
    target.sLl = null;
    target.sSignOut = null;
    target.sName = null;
    target.sWeChatNickname = null;
    target.sRlWeChatNickname = null;
    target.sPhoneNumber = null;
    target.sRlPhoneNumber = null;

    // The anonymous listeners capture the activity, so detaching them stops the views from keeping
    // the activity reachable.
    sIvReturnView.setOnClickListener(null);
    sIvReturnView = null;
    sHeadPortraitView.setOnClickListener(null);
    sHeadPortraitView = null;
    sChangePasswordView.setOnClickListener(null);
    sChangePasswordView = null;
    sSignOutView.setOnClickListener(null);
    sSignOutView = null;
    sRlWeChatNicknameView.setOnClickListener(null);
    sRlWeChatNicknameView = null;
    sRlPhoneNumberView.setOnClickListener(null);
    sRlPhoneNumberView = null;
  }
}
