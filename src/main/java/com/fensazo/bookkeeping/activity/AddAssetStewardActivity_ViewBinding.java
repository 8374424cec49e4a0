/*
 * Generated ButterKnife binding for AddAssetStewardActivity. It finds each required view by id,
 * casts it to its field type and stores it on the activity. Clicks from the back arrow and from
 * the confirm button both go to the same onViewClicked, which tells them apart by view id. unbind
 * undoes all of this, once.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class AddAssetStewardActivity_ViewBinding implements Unbinder {
  private AddAssetStewardActivity target;

  /**
   * Kept here so unbind can remove the click listeners after the activity's own fields have been
   * set to null.
   */
  private View addAsIvReturnView;

  private View addAsOkView;

  @UiThread
  public AddAssetStewardActivity_ViewBinding(AddAssetStewardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAssetStewardActivity_ViewBinding(final AddAssetStewardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // missing from the layout, so a renamed id fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.add_as_iv_return, "field 'addAsIvReturn' and method 'onViewClicked'");
    target.addAsIvReturn = Utils.castView(view, R.id.add_as_iv_return, "field 'addAsIvReturn'", ImageView.class);
    addAsIvReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.addAsTitle = Utils.findRequiredViewAsType(source, R.id.add_as_title, "field 'addAsTitle'", TextView.class);
    target.addAsRlTitle = Utils.findRequiredViewAsType(source, R.id.add_as_rl_title, "field 'addAsRlTitle'", RelativeLayout.class);
    target.addAsName = Utils.findRequiredViewAsType(source, R.id.add_as_name, "field 'addAsName'", EditText.class);
    target.addAsLlName = Utils.findRequiredViewAsType(source, R.id.add_as_ll_name, "field 'addAsLlName'", LinearLayout.class);
    // addBookVi01 is stored as a plain View, so no cast is needed.
    target.addBookVi01 = Utils.findRequiredView(source, R.id.add_book_vi01, "field 'addBookVi01'");
    target.addAsAmount = Utils.findRequiredViewAsType(source, R.id.add_as_amount, "field 'addAsAmount'", EditText.class);
    target.addAsLlAmount = Utils.findRequiredViewAsType(source, R.id.add_as_ll_amount, "field 'addAsLlAmount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.add_as_ok, "field 'addAsOk' and method 'onViewClicked'");
    target.addAsOk = Utils.castView(view, R.id.add_as_ok, "field 'addAsOk'", Button.class);
    addAsOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addAsLl = Utils.findRequiredViewAsType(source, R.id.add_as_ll, "field 'addAsLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAssetStewardActivity target = this.target;
    // A second unbind throws, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addAsIvReturn = null;
    target.addAsTitle = null;
    target.addAsRlTitle = null;
    target.addAsName = null;
    target.addAsLlName = null;
    target.addBookVi01 = null;
    target.addAsAmount = null;
    target.addAsLlAmount = null;
    target.addAsOk = null;
    target.addAsLl = null;

    // Clearing the listeners drops the reference to the activity that each anonymous listener
    // holds through the captured final target.
    addAsIvReturnView.setOnClickListener(null);
    addAsIvReturnView = null;
    addAsOkView.setOnClickListener(null);
    addAsOkView = null;
  }
}
