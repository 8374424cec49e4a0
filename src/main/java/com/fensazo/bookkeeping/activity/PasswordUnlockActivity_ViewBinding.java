/*
 * Connects PasswordUnlockActivity's fields to the views of its layout and later removes those
 * links. The constructor looks up each id under the given root, casts it to the field's type and
 * writes it into the activity's fields. The back arrow and the two modify rows also get a
 * debouncing click listener that forwards to onViewClicked, and those three views are kept here so
 * unbind can detach the listeners. unbind nulls every field and listener it set, and a second call
 * throws.
 */
package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class PasswordUnlockActivity_ViewBinding implements Unbinder {
  private PasswordUnlockActivity target;

  /**
   * Kept only so unbind can clear the click listener set on it; views without a listener are not
   * stored here.
   */
  private View viewPasswordUnlockIvReturn;

  private View viewPuModifyGesturePassword;

  private View viewPuModifyNumericPassword;

  /**
   * The window's decor view is the search root, so the content view must already be set before
   * this runs.
   */
  public PasswordUnlockActivity_ViewBinding(PasswordUnlockActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PasswordUnlockActivity_ViewBinding(final PasswordUnlockActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception carrying this description when the id is missing.
    // The lookup and the cast are split because the same view also needs the click listener.
    view = Utils.findRequiredView(source, R.id.password_unlock_iv_return, "field 'passwordUnlockIvReturn' and method 'onViewClicked'");
    target.passwordUnlockIvReturn = Utils.castView(view, R.id.password_unlock_iv_return, "field 'passwordUnlockIvReturn'", ImageView.class);
    viewPasswordUnlockIvReturn = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.passwordUnlockSelectedDate = Utils.findRequiredViewAsType(source, R.id.password_unlock_selected_date, "field 'passwordUnlockSelectedDate'", TextView.class);
    target.passwordUnlockTitle = Utils.findRequiredViewAsType(source, R.id.password_unlock_title, "field 'passwordUnlockTitle'", RelativeLayout.class);
    // The switches are bound without listeners because PasswordUnlockActivity attaches their click
    // handling itself.
    target.puFingerprintSwitch = Utils.findRequiredViewAsType(source, R.id.pu_fingerprint_switch, "field 'puFingerprintSwitch'", Switch.class);
    target.puFingerprint = Utils.findRequiredViewAsType(source, R.id.pu_fingerprint, "field 'puFingerprint'", LinearLayout.class);
    target.puGesturePasswordSwitch = Utils.findRequiredViewAsType(source, R.id.pu_gesture_password_switch, "field 'puGesturePasswordSwitch'", Switch.class);
    target.puGesturePassword = Utils.findRequiredViewAsType(source, R.id.pu_gesture_password, "field 'puGesturePassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pu_modify_gesture_password, "field 'puModifyGesturePassword' and method 'onViewClicked'");
    target.puModifyGesturePassword = Utils.castView(view, R.id.pu_modify_gesture_password, "field 'puModifyGesturePassword'", LinearLayout.class);
    viewPuModifyGesturePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.puGestureNumericSwitch = Utils.findRequiredViewAsType(source, R.id.pu_gesture_numeric_switch, "field 'puGestureNumericSwitch'", Switch.class);
    target.puNumericPassword = Utils.findRequiredViewAsType(source, R.id.pu_numeric_password, "field 'puNumericPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pu_modify_numeric_password, "field 'puModifyNumericPassword' and method 'onViewClicked'");
    target.puModifyNumericPassword = Utils.castView(view, R.id.pu_modify_numeric_password, "field 'puModifyNumericPassword'", LinearLayout.class);
    viewPuModifyNumericPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PasswordUnlockActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passwordUnlockIvReturn = null;
    target.passwordUnlockSelectedDate = null;
    target.passwordUnlockTitle = null;
    target.puFingerprintSwitch = null;
    target.puFingerprint = null;
    target.puGesturePasswordSwitch = null;
    target.puGesturePassword = null;
    target.puModifyGesturePassword = null;
    target.puGestureNumericSwitch = null;
    target.puNumericPassword = null;
    target.puModifyNumericPassword = null;

    // Detaching the listeners drops their reference to the activity, which each listener holds
    // through the captured target.
    viewPasswordUnlockIvReturn.setOnClickListener(null);
    viewPasswordUnlockIvReturn = null;
    viewPuModifyGesturePassword.setOnClickListener(null);
    viewPuModifyGesturePassword = null;
    viewPuModifyNumericPassword.setOnClickListener(null);
    viewPuModifyNumericPassword = null;
  }
}
