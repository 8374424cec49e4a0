/*
 * Connects CalculatorActivity's six view fields to its layout and sends back-arrow clicks to
 * onViewClicked. The calculator keys are not bound here; the activity attaches their listeners
 * itself by walking calculatorLlKeys. unbind nulls the fields, detaches the listener and throws on
 * a second call.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class CalculatorActivity_ViewBinding implements Unbinder {
  private CalculatorActivity target;

  /**
   * The back arrow is kept so unbind can detach its listener once the target's field is null.
   */
  private View calculatorIvReturnView;

  @UiThread
  public CalculatorActivity_ViewBinding(CalculatorActivity target) {
    // The decor view is the lookup root, so the content view has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculatorActivity_ViewBinding(final CalculatorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout or the view is of the wrong
    // type, so layout changes surface at bind time.
    target.calculatorRlTitle = Utils.findRequiredViewAsType(source, R.id.calculator_rl_title, "field 'calculatorRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.calculator_iv_return, "field 'calculatorIvReturn' and method 'onViewClicked'");
    target.calculatorIvReturn = Utils.castView(view, R.id.calculator_iv_return, "field 'calculatorIvReturn'", ImageView.class);
    calculatorIvReturnView = view;
    // Debouncing drops a second click that arrives before the first has been handled, so a fast
    // double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.calculatorRlName = Utils.findRequiredViewAsType(source, R.id.calculator_rl_name, "field 'calculatorRlName'", TextView.class);
    target.calculatorTvExpression = Utils.findRequiredViewAsType(source, R.id.calculator_tv_expression, "field 'calculatorTvExpression'", TextView.class);
    target.calculatorTvResult = Utils.findRequiredViewAsType(source, R.id.calculator_tv_result, "field 'calculatorTvResult'", TextView.class);
    // Only the key container is bound. Its children are reached by index in
    // CalculatorActivity.init.
    target.calculatorLlKeys = Utils.findRequiredViewAsType(source, R.id.calculator_ll_keys, "field 'calculatorLlKeys'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorActivity target = this.target;
    // Clearing target before the fields makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calculatorRlTitle = null;
    target.calculatorIvReturn = null;
    target.calculatorRlName = null;
    target.calculatorTvExpression = null;
    target.calculatorTvResult = null;
    target.calculatorLlKeys = null;

    // Removing the listener releases the anonymous listener that captures the activity.
    calculatorIvReturnView.setOnClickListener(null);
    calculatorIvReturnView = null;
  }
}
