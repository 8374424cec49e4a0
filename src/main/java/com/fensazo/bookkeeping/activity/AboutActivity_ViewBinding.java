/*
 * Generated ButterKnife binding for AboutActivity. It finds each view by id, stores it in the
 * activity's fields and connects the back arrow to onViewClicked. unbind later clears those fields
 * and the listener. One instance serves one activity and can be unbound only once.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View loginIvReturnView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_iv_return, "field 'loginIvReturn' and method 'onViewClicked'");
    target.loginIvReturn = Utils.castView(view, R.id.login_iv_return, "field 'loginIvReturn'", ImageView.class);
    loginIvReturnView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.loginRlTitle = Utils.findRequiredViewAsType(source, R.id.login_rl_title, "field 'loginRlTitle'", RelativeLayout.class);
    target.aboutTvVersion = Utils.findRequiredViewAsType(source, R.id.about_tv_version, "field 'aboutTvVersion'", TextView.class);
    target.loginRlName = Utils.findRequiredViewAsType(source, R.id.login_rl_name, "field 'loginRlName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Setting target to null first means a second unbind fails at once instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginIvReturn = null;
    target.loginRlTitle = null;
    target.aboutTvVersion = null;
    target.loginRlName = null;

    loginIvReturnView.setOnClickListener(null);
    loginIvReturnView = null;
  }
}
