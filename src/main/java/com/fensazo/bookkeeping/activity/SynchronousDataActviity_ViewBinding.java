/*
 * Connects SynchronousDataActviity's five annotated view fields to its layout and routes taps on
 * the return arrow and the sync button to onViewClicked. The activity-only constructor uses the
 * window's decor view as the lookup root, so it must run after the content view is set. The
 * two-argument constructor does every lookup, and each lookup throws with the field named when an
 * id is missing or has the wrong class. Both tappable views are remembered so that unbind can
 * detach their listeners. unbind nulls the activity's fields and throws if it is called twice.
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

public class SynchronousDataActviity_ViewBinding implements Unbinder {
  /**
   * A null value marks bindings that have already been cleared; unbind checks it first.
   */
  private SynchronousDataActviity target;

  private View synchronousDataIvReturnView;
  private View synchronousDataTvSynchronizeView;

  @UiThread
  public SynchronousDataActviity_ViewBinding(SynchronousDataActviity target) {
    // Searching the decor view finds every id that setContentView inflated into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SynchronousDataActviity_ViewBinding(final SynchronousDataActviity target, View source) {
    this.target = target;

    View view;
    // The title bar and the name and time labels have no click handler, so they are found and cast
    // in one call.
    target.synchronousDataRlTitle = Utils.findRequiredViewAsType(source, R.id.synchronous_data_rl_title, "field 'synchronousDataRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.synchronous_data_iv_return, "field 'synchronousDataIvReturn' and method 'onViewClicked'");
    target.synchronousDataIvReturn = Utils.castView(view, R.id.synchronous_data_iv_return, "field 'synchronousDataIvReturn'", ImageView.class);
    synchronousDataIvReturnView = view;
    // The debouncing listener ignores a tap that arrives while an earlier one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.synchronousDataRlName = Utils.findRequiredViewAsType(source, R.id.synchronous_data_rl_name, "field 'synchronousDataRlName'", TextView.class);
    target.synchronousDataTvTime = Utils.findRequiredViewAsType(source, R.id.synchronous_data_tv_time, "field 'synchronousDataTvTime'", TextView.class);
    // The sync button keeps its view in a field as well as in the activity's field, so that its
    // listener can be removed on unbind.
    view = Utils.findRequiredView(source, R.id.synchronous_data_tv_synchronize, "field 'synchronousDataTvSynchronize' and method 'onViewClicked'");
    target.synchronousDataTvSynchronize = Utils.castView(view, R.id.synchronous_data_tv_synchronize, "field 'synchronousDataTvSynchronize'", TextView.class);
    synchronousDataTvSynchronizeView = view;
    // This is the same onViewClicked as the return arrow's; the method returns early for the arrow
    // by checking the view id.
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
    SynchronousDataActviity target = this.target;
    // A repeated call throws before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields the constructor set are nulled, so the activity holds no views after
    // unbinding.
    target.synchronousDataRlTitle = null;
    target.synchronousDataIvReturn = null;
    target.synchronousDataRlName = null;
    target.synchronousDataTvTime = null;
    target.synchronousDataTvSynchronize = null;

    // Clearing both listeners breaks the link from the views back to the activity through the
    // anonymous listener classes.
    synchronousDataIvReturnView.setOnClickListener(null);
    synchronousDataIvReturnView = null;
    synchronousDataTvSynchronizeView.setOnClickListener(null);
    synchronousDataTvSynchronizeView = null;
  }
}
