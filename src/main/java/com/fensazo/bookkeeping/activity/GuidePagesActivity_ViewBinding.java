package com.fensazo.bookkeeping.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

/**
 * Binds the splash's ad container, into which the splash ad is loaded when the ad switch is on.
 */
public class GuidePagesActivity_ViewBinding implements Unbinder {
  private GuidePagesActivity target;

  public GuidePagesActivity_ViewBinding(GuidePagesActivity target, View source) {
    this.target = target;
    target.splashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splashContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    GuidePagesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashContainer = null;
  }
}
