/*
 * Connects FeedbackListActivity's fields to its layout the way ButterKnife does. The constructor
 * looks each view up by id, checks its type and stores it in the activity's field, then wires the
 * return, add-picture and submit views to onViewClicked. unbind undoes this once, clearing the
 * fields and the three listeners, and a second call throws.
 */
package com.fensazo.bookkeeping.feed;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class FeedbackListActivity_ViewBinding implements Unbinder {
  private FeedbackListActivity target;

  private View feedbackIvReturnView;
  private View feedbackTvAddImageView;
  private View feedbackTvSubmitView;

  @UiThread
  public FeedbackListActivity_ViewBinding(FeedbackListActivity target) {
    // The decor view is the search root, so setContentView must have run first; init calls it
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackListActivity_ViewBinding(final FeedbackListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming this field when the id is absent
    // from the layout or the view has another type.
    target.feedbackRlTitle = Utils.findRequiredViewAsType(source, R.id.feedback_rl_title, "field 'feedbackRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback_iv_return, "field 'feedbackIvReturn' and method 'onViewClicked'");
    target.feedbackIvReturn = Utils.castView(view, R.id.feedback_iv_return, "field 'feedbackIvReturn'", ImageView.class);
    // Kept so unbind can still remove the listener from the view after the field is cleared.
    feedbackIvReturnView = view;
    // DebouncingOnClickListener lets one click through and ignores further clicks until the main
    // thread has handled it, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.feedbackRlName = Utils.findRequiredViewAsType(source, R.id.feedback_rl_name, "field 'feedbackRlName'", TextView.class);
    target.feedbackRvList = Utils.findRequiredViewAsType(source, R.id.feedback_rv_list, "field 'feedbackRvList'", RecyclerView.class);
    target.feedbackEtContent = Utils.findRequiredViewAsType(source, R.id.feedback_et_content, "field 'feedbackEtContent'", EditText.class);
    target.feedbackEtContact = Utils.findRequiredViewAsType(source, R.id.feedback_et_contact, "field 'feedbackEtContact'", EditText.class);
    target.feedbackLlImages = Utils.findRequiredViewAsType(source, R.id.feedback_ll_images, "field 'feedbackLlImages'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.feedback_tv_add_image, "field 'feedbackTvAddImage' and method 'onViewClicked'");
    target.feedbackTvAddImage = Utils.castView(view, R.id.feedback_tv_add_image, "field 'feedbackTvAddImage'", TextView.class);
    feedbackTvAddImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_tv_submit, "field 'feedbackTvSubmit' and method 'onViewClicked'");
    target.feedbackTvSubmit = Utils.castView(view, R.id.feedback_tv_submit, "field 'feedbackTvSubmit'", TextView.class);
    feedbackTvSubmitView = view;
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
    FeedbackListActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackRlTitle = null;
    target.feedbackIvReturn = null;
    target.feedbackRlName = null;
    target.feedbackRvList = null;
    target.feedbackEtContent = null;
    target.feedbackEtContact = null;
    target.feedbackLlImages = null;
    target.feedbackTvAddImage = null;
    target.feedbackTvSubmit = null;

    // Removing the listeners drops the references to the activity that the anonymous classes hold
    // through the views.
    feedbackIvReturnView.setOnClickListener(null);
    feedbackIvReturnView = null;
    feedbackTvAddImageView.setOnClickListener(null);
    feedbackTvAddImageView = null;
    feedbackTvSubmitView.setOnClickListener(null);
    feedbackTvSubmitView = null;
  }
}
