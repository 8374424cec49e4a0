/*
 * Connects BrowserUsActivity's four view fields to its layout and sends clicks on the back arrow
 * to onViewClicked. unbind nulls the fields, removes that one listener and throws if it is called
 * a second time.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class BrowserUsActivity_ViewBinding implements Unbinder {
  private BrowserUsActivity target;

  /**
   * The back arrow is kept here so unbind can still detach its listener after the target's field
   * has been nulled.
   */
  private View buIvReturnView;

  @UiThread
  public BrowserUsActivity_ViewBinding(BrowserUsActivity target) {
    // Lookups start from the window's decor view, so this must run after setContentView, as
    // BrowserUsActivity.init does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrowserUsActivity_ViewBinding(final BrowserUsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view is of the wrong
    // type.
    target.buRlTitle = Utils.findRequiredViewAsType(source, R.id.bu_rl_title, "field 'buRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bu_iv_return, "field 'buIvReturn' and method 'onViewClicked'");
    target.buIvReturn = Utils.castView(view, R.id.bu_iv_return, "field 'buIvReturn'", ImageView.class);
    buIvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.buTvName = Utils.findRequiredViewAsType(source, R.id.bu_tv_name, "field 'buTvName'", TextView.class);
    target.buWebView = Utils.findRequiredViewAsType(source, R.id.bu_web_view, "field 'buWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowserUsActivity target = this.target;
    // Clearing target before the fields makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buRlTitle = null;
    target.buIvReturn = null;
    target.buTvName = null;
    target.buWebView = null;

    // Detaching the listener releases the anonymous listener, which holds the activity.
    buIvReturnView.setOnClickListener(null);
    buIvReturnView = null;
  }
}
