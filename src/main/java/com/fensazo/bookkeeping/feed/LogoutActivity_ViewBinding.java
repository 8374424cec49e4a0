/*
 * Binds LogoutActivity's five fields to views found under the given root and sends clicks on the
 * return arrow and the logout button to onViewClicked through debounced listeners. unbind clears
 * both and may run only once.
 */
package com.fensazo.bookkeeping.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  private View loIvReturnView;

  private View loBtnLogoutView;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws IllegalStateException with the quoted field
    // name.
    target.loRlTitle = Utils.findRequiredViewAsType(source, R.id.lo_rl_title, "field 'loRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lo_iv_return, "field 'loIvReturn' and method 'onViewClicked'");
    target.loIvReturn = Utils.castView(view, R.id.lo_iv_return, "field 'loIvReturn'", ImageView.class);
    // The views are kept apart from the fields so unbind can still reach them to remove the
    // listeners.
    loIvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loTvName = Utils.findRequiredViewAsType(source, R.id.lo_tv_name, "field 'loTvName'", TextView.class);
    target.loTvAccount = Utils.findRequiredViewAsType(source, R.id.lo_tv_account, "field 'loTvAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lo_btn_logout, "field 'loBtnLogout' and method 'onViewClicked'");
    target.loBtnLogout = Utils.castView(view, R.id.lo_btn_logout, "field 'loBtnLogout'", Button.class);
    loBtnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loRlTitle = null;
    target.loIvReturn = null;
    target.loTvName = null;
    target.loTvAccount = null;
    target.loBtnLogout = null;

    // Clearing the listeners drops their hold on the activity.
    loIvReturnView.setOnClickListener(null);
    loIvReturnView = null;
    loBtnLogoutView.setOnClickListener(null);
    loBtnLogoutView = null;
  }
}
