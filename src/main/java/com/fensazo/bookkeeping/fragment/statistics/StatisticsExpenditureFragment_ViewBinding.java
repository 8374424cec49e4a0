/*
 * Binds the eight layout views of a StatisticsExpenditureFragment to its package-visible fields.
 * None of them has a click handler, so unbind only has to null those fields, and a second unbind
 * throws IllegalStateException.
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

public class StatisticsExpenditureFragment_ViewBinding implements Unbinder {
  private StatisticsExpenditureFragment target;

  /**
   * Every lookup is required. An id missing from source, or a view of another class, makes
   * findRequiredViewAsType throw IllegalStateException, and the fields assigned before that point
   * stay set.
   */
  public StatisticsExpenditureFragment_ViewBinding(StatisticsExpenditureFragment target,
      View source) {
    this.target = target;

    target.statisticsExpenditureTvPrompt = Utils.findRequiredViewAsType(source, R.id.statistics_expenditure_tv_prompt, "field 'statisticsExpenditureTvPrompt'", TextView.class);
    target.statisticsExpenditureTvAmount = Utils.findRequiredViewAsType(source, R.id.statistics_expenditure_tv_amount, "field 'statisticsExpenditureTvAmount'", TextView.class);
    target.statisticsExpenditureLl1 = Utils.findRequiredViewAsType(source, R.id.statistics_expenditure_ll1, "field 'statisticsExpenditureLl1'", LinearLayout.class);
    target.statisticsExpenditurePieChart = Utils.findRequiredViewAsType(source, R.id.statistics_expenditure_pie_chart, "field 'statisticsExpenditurePieChart'", PieChart.class);
    target.statisticsExpenditureRecyclerview = Utils.findRequiredViewAsType(source, R.id.statistics_expenditure_recyclerview, "field 'statisticsExpenditureRecyclerview'", RecyclerView.class);
    target.statisticsExpenditureNoAccountingRecord = Utils.findRequiredViewAsType(source, R.id.statistics_expenditure_no_accounting_record, "field 'statisticsExpenditureNoAccountingRecord'", LinearLayout.class);
    target.statisticsYes = Utils.findRequiredViewAsType(source, R.id.statistics_yes, "field 'statisticsYes'", LinearLayout.class);
    target.statisticsNo = Utils.findRequiredViewAsType(source, R.id.statistics_no, "field 'statisticsNo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StatisticsExpenditureFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later call sees null and throws at the check
    // above.
    this.target = null;

    // The fragment's fields become null, so its code must not touch them until a new binding
    // assigns them again.
    target.statisticsExpenditureTvPrompt = null;
    target.statisticsExpenditureTvAmount = null;
    target.statisticsExpenditureLl1 = null;
    target.statisticsExpenditurePieChart = null;
    target.statisticsExpenditureRecyclerview = null;
    target.statisticsExpenditureNoAccountingRecord = null;
    target.statisticsYes = null;
    target.statisticsNo = null;
  }
}
