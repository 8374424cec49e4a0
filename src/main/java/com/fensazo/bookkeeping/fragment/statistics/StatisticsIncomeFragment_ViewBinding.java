/*
 * Copies the fragment's six views out of the inflated layout into its fields, and clears them
 * again on unbind. The fragment's setData checks statisticsYes for null to tell whether these
 * bindings are in place.
 */
package com.fensazo.bookkeeping.fragment.statistics;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.fensazo.bookkeeping.R;

/**
 * Binds the views of StatisticsIncomeFragment; nothing here is clickable, so unbind has only
 * fields to clear.
 */
public class StatisticsIncomeFragment_ViewBinding implements Unbinder {
  private StatisticsIncomeFragment target;

  /**
   * findRequiredViewAsType throws, naming the field, when an id is missing or its view has a
   * different type, so a layout lacking any of these ids cannot be bound.
   */
  public StatisticsIncomeFragment_ViewBinding(StatisticsIncomeFragment target, View source) {
    this.target = target;

    target.statisticsIncomeTvAmount = Utils.findRequiredViewAsType(source, R.id.statistics_income_tv_amount, "field 'statisticsIncomeTvAmount'", TextView.class);
    target.statisticsIncomePieChart = Utils.findRequiredViewAsType(source, R.id.statistics_income_pie_chart, "field 'statisticsIncomePieChart'", PieChart.class);
    target.statisticsIncomeRecyclerview = Utils.findRequiredViewAsType(source, R.id.statistics_income_recyclerview, "field 'statisticsIncomeRecyclerview'", RecyclerView.class);
    target.statisticsIncomeNoAccountingRecord = Utils.findRequiredViewAsType(source, R.id.statistics_income_no_accounting_record, "field 'statisticsIncomeNoAccountingRecord'", LinearLayout.class);
    target.statisticsYes = Utils.findRequiredViewAsType(source, R.id.statistics_yes, "field 'statisticsYes'", LinearLayout.class);
    target.statisticsNo = Utils.findRequiredViewAsType(source, R.id.statistics_no, "field 'statisticsNo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StatisticsIncomeFragment target = this.target;
    // A second unbind throws. The target reference is dropped before the fields are cleared, so
    // the binding holds no link to the fragment afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statisticsIncomeTvAmount = null;
    target.statisticsIncomePieChart = null;
    target.statisticsIncomeRecyclerview = null;
    target.statisticsIncomeNoAccountingRecord = null;
    target.statisticsYes = null;
    target.statisticsNo = null;
  }
}
