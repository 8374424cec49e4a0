/*
 * Shows one month's income as a category list and a percentage pie. setNewData takes a "yyyy-MM"
 * month and skips it when it equals currentSelectedDate; otherwise it records the month and, once
 * views exist, queries that month's income bills. An empty month switches the screen to its
 * no-record layouts. Any other month gets one row and one pie slice per income category.
 * onCreateView and onResume clear currentSelectedDate before loading, so the equality guard cannot
 * skip those loads.
 */
package com.fensazo.bookkeeping.fragment.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.StatisticsExpenditureAdapter;
import com.fensazo.bookkeeping.bean.StatisticsExpenditureBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.bean.WritePenBean_Table;
import com.fensazo.bookkeeping.fragment.BaseFragment;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one month's income records (wp_type 0) as a per-category list and a percentage pie chart,
 * as StatisticsExpenditureFragment does for expenditure.
 */
public class StatisticsIncomeFragment extends BaseFragment {

    TextView statisticsIncomeTvAmount;
    PieChart statisticsIncomePieChart;
    RecyclerView statisticsIncomeRecyclerview;
    LinearLayout statisticsIncomeNoAccountingRecord;  //    无记账记录
    LinearLayout statisticsYes;
    LinearLayout statisticsNo;

    Unbinder unbinder;
    private StatisticsExpenditureAdapter statisticsIncomeAdapter;
    /**
     * The month last requested, in "yyyy-MM" form; null makes the next setData load whatever it is
     * given.
     */
    private String currentSelectedDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_statistics_income, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);
        statisticsIncomeRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        statisticsIncomeAdapter = new StatisticsExpenditureAdapter(getActivity(), R.layout.statistics_expenditure_item, new ArrayList<>());
        // SCALEIN with isFirstOnly(false) replays the scale animation each time a row comes into
        // view, not only the first time.
        statisticsIncomeAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        statisticsIncomeAdapter.isFirstOnly(false);
        statisticsIncomeAdapter.bindToRecyclerView(statisticsIncomeRecyclerview);
        statisticsIncomePieChart.getDescription().setEnabled(false);
        // With percent values on, the chart shows each slice as a share of the sum of all entries.
        // The entries are already whole percents, so a month whose shares add up to 99 is shown
        // relative to 99.
        statisticsIncomePieChart.setUsePercentValues(true);
        statisticsIncomePieChart.setDrawHoleEnabled(false);
        // The first slice starts at an angle of 0.
        statisticsIncomePieChart.setRotationAngle(0);
        // Each new view shows the current month, as the month label above it does.
        currentSelectedDate = null;
        setNewData(Utils.getDate("yyyy-MM"));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the shown month, so bills recorded while the screen was away are counted.
        String date = currentSelectedDate;
        // Clearing the field first stops setData's equality guard from skipping this reload.
        currentSelectedDate = null;
        setNewData(date);
    }

    /**
     * Entry point for picking another month ("yyyy-MM"); the same month again is ignored.
     */
    public void setNewData(String date) {
        // A ParseException from the month string is printed and swallowed. The parse happens
        // before any view is touched, so the previous figures stay on screen.
        try {
            setData(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    private void setData(String date) throws ParseException {
        if (date.equals(currentSelectedDate)) {
            return;
        }
        // The month is recorded before the view check and before parsing, so a later call with the
        // same month returns early even if this call loaded nothing.
        currentSelectedDate = date;
        if (statisticsYes == null) {
            // No view yet: onCreateView loads this month.
            return;
        }
        // Type 0 selects income. The bounds are the given month string and Utils.nextMonth of it,
        // both parsed with the "yyyy-MM" pattern.
        List<WritePenBean> writePenBeans = WritePenUtils.WritePenType(0, Utils.getStringTurnDate(date, "yyyy-MM"), Utils.getStringTurnDate(Utils.nextMonth(date), "yyyy-MM"));
        boolean empty = writePenBeans.isEmpty();
        // statisticsNo and the no-record layout show only for an empty month; statisticsYes, the
        // pie and the list show only otherwise.
        statisticsYes.setVisibility(empty ? View.GONE : View.VISIBLE);
        statisticsNo.setVisibility(empty ? View.VISIBLE : View.GONE);
        statisticsIncomePieChart.setVisibility(empty ? View.GONE : View.VISIBLE);
        statisticsIncomeRecyclerview.setVisibility(empty ? View.GONE : View.VISIBLE);
        statisticsIncomeNoAccountingRecord.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Returning here leaves the adapter and pie holding the previous month's data, now hidden.
        if (empty) {
            return;
        }
        double totalAmount = 0.00;
        for (WritePenBean writePenBean : writePenBeans) {
            totalAmount += writePenBean.getWp_amount_money();
        }
        // As on the expenditure page, every income category ever used gets a row, with count 0
        // and amount 0 when it is absent this month.
        List<WritePenBean> incomeList = SQLite.select()
                .from(WritePenBean.class)
                .where(WritePenBean_Table.wp_type.is(0))
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("wp_source_use")))
                .groupBy(NameAlias.of("wp_source_use"))
                .queryList();
        // The query above returns one record per distinct wp_source_use among all income records,
        // ordered by that name, so rows and slices follow name order rather than amount.
        List<StatisticsExpenditureBean> statisticsIncomeBeans = new ArrayList<>();
        ArrayList<PieEntry> values = new ArrayList<>();
        for (WritePenBean income : incomeList) {
            String item = income.getWp_source_use();
            double totalItem = 0.00;
            int totalItemSize = 0;
            // Each category scans the whole month list, so the work grows with categories times
            // bills.
            for (WritePenBean writePenBean : writePenBeans) {
                if (TextUtils.equals(item, writePenBean.getWp_source_use())) {
                    totalItemSize += 1;
                    totalItem += writePenBean.getWp_amount_money();
                }
            }
            StatisticsExpenditureBean statisticsIncomeBean = new StatisticsExpenditureBean();
            statisticsIncomeBean.setSe_size(totalItemSize);
            statisticsIncomeBean.setSe_total_amount(totalItem);
            statisticsIncomeBean.setSe_type(item);
            // The share is a truncated whole percent: 150 out of 400 gives 37. A category absent
            // this month gets 0 and still adds a zero-sized slice.
            statisticsIncomeBean.setSe_total_proportion((int) (totalItem * 100 / totalAmount));
            statisticsIncomeBeans.add(statisticsIncomeBean);
            // The slice value is the truncated percent, not the amount.
            values.add(new PieEntry(statisticsIncomeBean.getSe_total_proportion(), item));
        }
        statisticsIncomeAdapter.setNewData(statisticsIncomeBeans);
        // The sum is shown as Java's default text for a double, e.g. 150.5 as "150.5".
        statisticsIncomeTvAmount.setText(totalAmount + "");

        PieDataSet pieDataSet = new PieDataSet(values, "");
        ArrayList<Integer> colors = new ArrayList<>();
        // Three templates plus holo blue form one palette, which is reused in order once the
        // slices outnumber its colours.
        for (int[] template : new int[][]{ColorTemplate.JOYFUL_COLORS, ColorTemplate.COLORFUL_COLORS, ColorTemplate.PASTEL_COLORS}) {
            for (int c : template) {
                colors.add(c);
            }
        }
        colors.add(ColorTemplate.getHoloBlue());
        pieDataSet.setColors(colors);
        pieDataSet.setValueTextColor(Color.BLACK);
        statisticsIncomePieChart.setData(new PieData(pieDataSet));
        // Redraws the chart at once with the new data.
        statisticsIncomePieChart.invalidate();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
