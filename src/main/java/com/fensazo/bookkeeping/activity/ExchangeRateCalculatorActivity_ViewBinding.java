/*
 * Connects ExchangeRateCalculatorActivity's seven view fields to its layout and sends back-arrow
 * clicks to onViewClicked. The spinners and amount field are only found here; the activity
 * attaches their listeners in init. unbind nulls the fields, detaches the one listener and throws
 * if called twice.
 */
package com.fensazo.bookkeeping.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;

public class ExchangeRateCalculatorActivity_ViewBinding implements Unbinder {
  private ExchangeRateCalculatorActivity target;

  /**
   * The back arrow is kept so unbind can still reach it after the target's field is nulled.
   */
  private View exchangeRateIvReturnView;

  @UiThread
  public ExchangeRateCalculatorActivity_ViewBinding(ExchangeRateCalculatorActivity target) {
    // Lookups start at the decor view, so this must follow setContentView, as init does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeRateCalculatorActivity_ViewBinding(final ExchangeRateCalculatorActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing or the view is of another type, so a
    // mismatched layout fails at bind time.
    target.exchangeRateRlTitle = Utils.findRequiredViewAsType(source, R.id.exchange_rate_rl_title, "field 'exchangeRateRlTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.exchange_rate_iv_return, "field 'exchangeRateIvReturn' and method 'onViewClicked'");
    target.exchangeRateIvReturn = Utils.castView(view, R.id.exchange_rate_iv_return, "field 'exchangeRateIvReturn'", ImageView.class);
    exchangeRateIvReturnView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.exchangeRateRlName = Utils.findRequiredViewAsType(source, R.id.exchange_rate_rl_name, "field 'exchangeRateRlName'", TextView.class);
    // The EditText is only found here. Its text watcher is added by the activity after binding.
    target.exchangeRateEtAmount = Utils.findRequiredViewAsType(source, R.id.exchange_rate_et_amount, "field 'exchangeRateEtAmount'", EditText.class);
    target.exchangeRateSpFrom = Utils.findRequiredViewAsType(source, R.id.exchange_rate_sp_from, "field 'exchangeRateSpFrom'", Spinner.class);
    target.exchangeRateSpTo = Utils.findRequiredViewAsType(source, R.id.exchange_rate_sp_to, "field 'exchangeRateSpTo'", Spinner.class);
    target.exchangeRateTvResult = Utils.findRequiredViewAsType(source, R.id.exchange_rate_tv_result, "field 'exchangeRateTvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeRateCalculatorActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails at this check instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchangeRateRlTitle = null;
    target.exchangeRateIvReturn = null;
    target.exchangeRateRlName = null;
    target.exchangeRateEtAmount = null;
    target.exchangeRateSpFrom = null;
    target.exchangeRateSpTo = null;
    target.exchangeRateTvResult = null;

    // Detaching the listener drops the anonymous listener, which holds the activity.
    exchangeRateIvReturnView.setOnClickListener(null);
    exchangeRateIvReturnView = null;
  }
}
