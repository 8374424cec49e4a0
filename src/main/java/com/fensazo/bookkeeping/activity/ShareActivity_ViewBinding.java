/*
 * Connects ShareActivity's eight view fields to views in its layout and routes taps on five of
 * them to the activity's onViewClicked. The constructor finds each view by id from the given root,
 * casts it to the field's type and assigns it, and it also stores the clickable views here. unbind
 * clears the activity's fields and detaches the stored listeners, and it may run only once.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  private View shareIvReturnView;

  private View shareRuleActivityView;

  private View shareSuccessfulInvitationView;

  private View shareInvitationFailedView;

  private View shareGetRightNowView;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // The single-argument form searches the decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws at bind time with the field name in the
    // message, so layout edits to these ids must keep the same view types.
    view = Utils.findRequiredView(source, R.id.share_iv_return, "field 'shareIvReturn' and method 'onViewClicked'");
    target.shareIvReturn = Utils.castView(view, R.id.share_iv_return, "field 'shareIvReturn'", ImageView.class);
    shareIvReturnView = view;
    // Debounced so that a repeat tap is ignored until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The ids routed here match the five cases in ShareActivity.onViewClicked. A new clickable
        // view needs both a binding here and a case there.
        target.onViewClicked(clicked);
      }
    });
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.share_rule_activity, "field 'shareRuleActivity' and method 'onViewClicked'");
    target.shareRuleActivity = Utils.castView(view, R.id.share_rule_activity, "field 'shareRuleActivity'", TextView.class);
    shareRuleActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_successful_invitation, "field 'shareSuccessfulInvitation' and method 'onViewClicked'");
    target.shareSuccessfulInvitation = Utils.castView(view, R.id.share_successful_invitation, "field 'shareSuccessfulInvitation'", TextView.class);
    shareSuccessfulInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_invitation_failed, "field 'shareInvitationFailed' and method 'onViewClicked'");
    target.shareInvitationFailed = Utils.castView(view, R.id.share_invitation_failed, "field 'shareInvitationFailed'", TextView.class);
    shareInvitationFailedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list, the title and the scroll view have no click handler, so they are not stored here.
    target.shareRsRecycleview = Utils.findRequiredViewAsType(source, R.id.share_rs_recycleview, "field 'shareRsRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.share_get_right_now, "field 'shareGetRightNow' and method 'onViewClicked'");
    target.shareGetRightNow = Utils.castView(view, R.id.share_get_right_now, "field 'shareGetRightNow'", ImageView.class);
    shareGetRightNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.shareBsl = Utils.findRequiredViewAsType(source, R.id.share_bsl, "field 'shareBsl'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // The field is cleared first so that a second call throws rather than running the teardown
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareIvReturn = null;
    target.shareTitle = null;
    target.shareRuleActivity = null;
    target.shareSuccessfulInvitation = null;
    target.shareInvitationFailed = null;
    target.shareRsRecycleview = null;
    target.shareGetRightNow = null;
    target.shareBsl = null;

    // Removing the listeners drops their captured reference to the activity from the views.
    shareIvReturnView.setOnClickListener(null);
    shareIvReturnView = null;
    shareRuleActivityView.setOnClickListener(null);
    shareRuleActivityView = null;
    shareSuccessfulInvitationView.setOnClickListener(null);
    shareSuccessfulInvitationView = null;
    shareInvitationFailedView.setOnClickListener(null);
    shareInvitationFailedView = null;
    shareGetRightNowView.setOnClickListener(null);
    shareGetRightNowView = null;
  }
}
