/*
 * Binds the image viewer's views by id into its fields and routes the return button's clicks to
 * onViewClicked. unbind reverses this, and the binding can be unbound only once.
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
import com.fensazo.bookkeeping.widget.MutipleTouchViewPager;

public class ImagesVIewActivity_ViewBinding implements Unbinder {
  private ImagesVIewActivity target;

  private View sivReturnView;

  @UiThread
  public ImagesVIewActivity_ViewBinding(ImagesVIewActivity target) {
    // Uses the window's decor view as the root, so every id must be found within the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagesVIewActivity_ViewBinding(final ImagesVIewActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.vpImages = Utils.findRequiredViewAsType(source, R.id.vp_images, "field 'vpImages'", MutipleTouchViewPager.class);
    target.tvImagePage = Utils.findRequiredViewAsType(source, R.id.tv_image_page, "field 'tvImagePage'", TextView.class);
    target.sivName = Utils.findRequiredViewAsType(source, R.id.siv_name, "field 'sivName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.siv_return, "field 'sivReturn' and method 'onViewClicked'");
    target.sivReturn = Utils.castView(view, R.id.siv_return, "field 'sivReturn'", ImageView.class);
    sivReturnView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.sivTitle = Utils.findRequiredViewAsType(source, R.id.siv_title, "field 'sivTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagesVIewActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImages = null;
    target.tvImagePage = null;
    target.sivName = null;
    target.sivReturn = null;
    target.sivTitle = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    sivReturnView.setOnClickListener(null);
    sivReturnView = null;
  }
}
