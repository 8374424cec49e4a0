/*
 * Connects GesturePasswordActivity's fields to the views of its layout and sends clicks on the
 * return icon and the forget-password text to onViewClicked. The constructor resolves and
 * type-checks each required view by id. It keeps the two clickable views in fields so that unbind,
 * which may run only once, can clear the activity's fields and detach their listeners.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.GesturePassword.LockPatternViewGroup;

public class GesturePasswordActivity_ViewBinding implements Unbinder {
  private GesturePasswordActivity target;

  /**
   * Return icon, kept so that unbind can remove its listener after the activity's field has been
   * nulled.
   */
  private View gesturePasswordIvReturnView;

  /**
   * Forget-password text, kept for the same listener removal.
   */
  private View gpForgetPasswordView;

  public GesturePasswordActivity_ViewBinding(GesturePasswordActivity target) {
    // Uses the decor view as the search root, so the layout must already be set; the activity
    // binds right after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public GesturePasswordActivity_ViewBinding(final GesturePasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.gesture_password_iv_return, "field 'gesturePasswordIvReturn' and method 'onViewClicked'");
    target.gesturePasswordIvReturn = Utils.castView(view, R.id.gesture_password_iv_return, "field 'gesturePasswordIvReturn'", ImageView.class);
    gesturePasswordIvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.gesturePasswordSelectedDate = Utils.findRequiredViewAsType(source, R.id.gesture_password_selected_date, "field 'gesturePasswordSelectedDate'", TextView.class);
    target.gesturePasswordTitle = Utils.findRequiredViewAsType(source, R.id.gesture_password_title, "field 'gesturePasswordTitle'", RelativeLayout.class);
    target.gesturePasswordText = Utils.findRequiredViewAsType(source, R.id.gesture_password_text, "field 'gesturePasswordText'", TextView.class);
    // Throws IllegalStateException if the id is missing or the view is not a LockPatternViewGroup,
    // so a null pattern view never reaches the activity.
    target.gesturePasswordPwd = Utils.findRequiredViewAsType(source, R.id.gesture_password_pwd, "field 'gesturePasswordPwd'", LockPatternViewGroup.class);
    view = Utils.findRequiredView(source, R.id.gp_forget_password, "field 'gpForgetPassword' and method 'onViewClicked'");
    target.gpForgetPassword = Utils.castView(view, R.id.gp_forget_password, "field 'gpForgetPassword'", TextView.class);
    gpForgetPasswordView = view;
    // Uses the same debounced handler as the return icon; the activity tells the two apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GesturePasswordActivity target = this.target;
    // A repeated unbind fails here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gesturePasswordIvReturn = null;
    target.gesturePasswordSelectedDate = null;
    target.gesturePasswordTitle = null;
    target.gesturePasswordText = null;
    target.gesturePasswordPwd = null;
    target.gpForgetPassword = null;

    // Detaching the listeners releases the anonymous classes that capture target, so the views no
    // longer reference the activity.
    gesturePasswordIvReturnView.setOnClickListener(null);
    gesturePasswordIvReturnView = null;
    gpForgetPasswordView.setOnClickListener(null);
    gpForgetPasswordView = null;
  }
}
