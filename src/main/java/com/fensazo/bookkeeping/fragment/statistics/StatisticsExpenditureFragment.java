/*
 * Shows one month's expenditure (records of type 1) as a total, a list of categories and a pie
 * chart of category shares. onCreateView binds the layout, sets up the list and the chart, then
 * loads the current month; onResume reloads the month on screen, and setNewData switches to
 * another month. All loading goes through setData, which remembers the month in
 * currentSelectedDate and skips the work when asked for the month already shown, so callers force
 * a reload by clearing that field first. setData fills writePenBeans, wpSourceUse and
 * statisticsExpenditureBeans in place, and the adapter shares statisticsExpenditureBeans.
 */
package com.fensazo.bookkeeping.fragment.statistics;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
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

public class StatisticsExpenditureFragment extends BaseFragment implements OnChartValueSelectedListener {

    //    记账明细记录
    TextView statisticsExpenditureTvPrompt;
    /**
     * These fields are set by ButterKnife.bind in onCreateView and nulled by unbinder.unbind in
     * onDestroyView, so they are only valid between those two calls.
     */
    TextView statisticsExpenditureTvAmount;
    LinearLayout statisticsExpenditureLl1;
    PieChart statisticsExpenditurePieChart;
    RecyclerView statisticsExpenditureRecyclerview;
    LinearLayout statisticsExpenditureNoAccountingRecord;  //    无记账记录

    /**
     * statisticsYes and statisticsNo toggle together: one is VISIBLE while the other is GONE,
     * chosen by whether the month has records.
     */
    LinearLayout statisticsYes;

    LinearLayout statisticsNo;

    /**
     * Returned by ButterKnife.bind; onDestroyView calls unbind on it.
     */
    Unbinder unbinder;
    private StatisticsExpenditureAdapter statisticsExpenditureAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_statistics_expenditure, viewGroup, false);
        // Binding must come before initView and initPieChartView, which use the bound fields
        // directly.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initPieChartView();
        try {
            // Each new view loads the current month, even one already loaded into an earlier view;
            // a parse failure is only logged and the views keep their layout defaults.
            currentSelectedDate = null;
            setData(Utils.getDate("yyyy-MM"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return view;
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        statisticsExpenditureRecyclerview.setLayoutManager(linearLayoutManager);
        // The adapter is given statisticsExpenditureBeans itself, the list that setData clears and
        // refills.
        statisticsExpenditureAdapter = new StatisticsExpenditureAdapter(getActivity(), R.layout.statistics_expenditure_item, statisticsExpenditureBeans);
        statisticsExpenditureRecyclerview.setAdapter(statisticsExpenditureAdapter);

        // Rows scale in each time they are bound, not just the first time, because isFirstOnly is
        // false.
        statisticsExpenditureAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        statisticsExpenditureAdapter.isFirstOnly(false);
        statisticsExpenditureAdapter.bindToRecyclerView(statisticsExpenditureRecyclerview);
    }

    private void initPieChartView() {
        // Percent mode makes the chart show each slice as its share of the sum of entry values,
        // and PercentFormatter adds the percent sign to those labels.
        statisticsExpenditurePieChart.setUsePercentValues(true);
        statisticsExpenditurePieChart.getDescription().setEnabled(false);
        statisticsExpenditurePieChart.setExtraOffsets(5, 10, 5, 5);
        statisticsExpenditurePieChart.setDragDecelerationFrictionCoef(0.95f);
        statisticsExpenditurePieChart.setDrawCenterText(false);
        statisticsExpenditurePieChart.setDrawHoleEnabled(false);
        statisticsExpenditurePieChart.setTransparentCircleColor(Color.BLACK);
        statisticsExpenditurePieChart.setTransparentCircleAlpha(110);
        statisticsExpenditurePieChart.setHoleRadius(58f);
        statisticsExpenditurePieChart.setTransparentCircleRadius(61f);
        statisticsExpenditurePieChart.setRotationAngle(0);
        statisticsExpenditurePieChart.setRotationEnabled(true);
        statisticsExpenditurePieChart.setHighlightPerTapEnabled(true);
        Legend l = statisticsExpenditurePieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setWordWrapEnabled(true);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
        // Selection callbacks come to this fragment; both handlers are empty, so a tap only
        // highlights the slice.
        statisticsExpenditurePieChart.setOnChartValueSelectedListener(this);
        statisticsExpenditurePieChart.animateXY(1400, 1400);
        statisticsExpenditurePieChart.setDrawSliceText(false);
        statisticsExpenditurePieChart.setEntryLabelColor(Color.BLACK);
        statisticsExpenditurePieChart.setEntryLabelTextSize(12f);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloads the shown month, so bills recorded while the screen was away are counted.
            String date = currentSelectedDate;
            currentSelectedDate = null;
            setData(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a yyyy-MM month. Asking for the month already shown does nothing, and a ParseException
     * is only printed.
     */
    public void setNewData(String date) {
        try {
            setData(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Month last passed to setData, in yyyy-MM form; while it is null, the next setData call
     * always loads.
     */
    private String currentSelectedDate;
    /**
     * Records of the loaded month, reassigned from WritePenUtils on every load.
     */
    private List<WritePenBean> writePenBeans = new ArrayList<>();
    /**
     * Category names found among all type-1 records, in wp_source_use order.
     */
    private List<String> wpSourceUse = new ArrayList<>();
    /**
     * Sum of wp_amount_money over writePenBeans, and the denominator for every proportion.
     */
    private double totalAmount = 0;
    private List<StatisticsExpenditureBean> statisticsExpenditureBeans = new ArrayList<>();

    private void setData(String date) throws ParseException {
        // Early return keeps a repeated date from re-querying; a caller that wants the same month
        // reloaded clears currentSelectedDate first. A null date throws NullPointerException.
        if (date.equals(currentSelectedDate)) {
            return;
        }
        currentSelectedDate = date;
        statisticsExpenditureBeans.clear();
        wpSourceUse.clear();
        writePenBeans.clear();
        // Type 1 records between the parsed month and the month given by Utils.nextMonth(date),
        // both in yyyy-MM form.
        writePenBeans = WritePenUtils.WritePenType(1, Utils.getStringTurnDate(date, "yyyy-MM"), Utils.getStringTurnDate(Utils.nextMonth(date), "yyyy-MM"));
        // An empty month hides the chart and the list and shows the no-record views instead.
        if (writePenBeans.size() == 0) {
            statisticsYes.setVisibility(View.GONE);
            statisticsNo.setVisibility(View.VISIBLE);
            statisticsExpenditurePieChart.setVisibility(View.GONE);
            statisticsExpenditureRecyclerview.setVisibility(View.GONE);
            statisticsExpenditureNoAccountingRecord.setVisibility(View.VISIBLE);
        } else {
            // Reset before summing, since the field survives between loads; for example, bills of
            // 30 and 40 give 70.0.
            totalAmount = 0.00;
            for (int i = 0; i < writePenBeans.size(); i++) {
                totalAmount += writePenBeans.get(i).getWp_amount_money();
            }

            // The category list comes from every type-1 record in the table, not only this
            // month's. It is grouped so that each wp_source_use value appears once, and ordered by
            // that value.
            List<WritePenBean> payList = SQLite.select()
                    .from(WritePenBean.class)
                    .where(WritePenBean_Table.wp_type.is(1))
                    .orderBy(OrderBy.fromNameAlias(NameAlias.of("wp_source_use")))
                    .groupBy(NameAlias.of("wp_source_use"))
                    .queryList();
            if (payList.size() != 0) {
                for (int i = 0; i < payList.size(); i++) {
                    WritePenBean pay = payList.get(i);
                    wpSourceUse.add(pay.getWp_source_use());
                }
                // Each category is matched against the month's bills by wp_source_use. A category
                // with no bill this month still gets a bean, with size 0, amount 0 and proportion
                // 0.
                for (int i = 0; i < wpSourceUse.size(); i++) {
                    String category = wpSourceUse.get(i);
                    double totalItem = 0.00;
                    int totalItemSize = 0;
                    for (int j = 0; j < writePenBeans.size(); j++) {
                        WritePenBean bill = writePenBeans.get(j);
                        if (category.equals(bill.getWp_source_use())) {
                            totalItemSize += 1;
                            totalItem += bill.getWp_amount_money();
                        }
                    }
                    StatisticsExpenditureBean statisticsExpenditureBean = new StatisticsExpenditureBean();
                    statisticsExpenditureBean.setSe_size(totalItemSize);
                    statisticsExpenditureBean.setSe_total_amount(totalItem);
                    statisticsExpenditureBean.setSe_type(category);
                    // The cast truncates: 30 of 70 gives 42 (from 42.857), so the proportions can
                    // sum to less than 100.
                    int proportion = (int) (totalItem * 100 / totalAmount);
                    statisticsExpenditureBean.setSe_total_proportion(proportion);
                    statisticsExpenditureBeans.add(statisticsExpenditureBean);
                }
                statisticsExpenditureAdapter.setNewData(statisticsExpenditureBeans);
                statisticsExpenditureAdapter.notifyDataSetChanged();
                // Concatenation prints the double in Java's default form, so a total of 70 shows
                // as 70.0.
                statisticsExpenditureTvAmount.setText(totalAmount + "");

                statisticsYes.setVisibility(View.VISIBLE);
                statisticsNo.setVisibility(View.GONE);

                //                饼图
                ArrayList<PieEntry> values = new ArrayList<>();
                for (int k = 0; k < statisticsExpenditureBeans.size(); k++) {
                    StatisticsExpenditureBean expenditureBean = statisticsExpenditureBeans.get(k);
                    // Slices use the truncated integer proportions, and percent mode rescales them
                    // to their own sum; 42 and 57 are drawn as about 42.4% and 57.6%.
                    values.add(new PieEntry(expenditureBean.getSe_total_proportion(), expenditureBean.getSe_type()));
                }
                PieDataSet pieDataSet = new PieDataSet(values, "");
                pieDataSet.setSliceSpace(3f);
                pieDataSet.setSelectionShift(5f);
                // add a lot of colors
                ArrayList<Integer> colors = new ArrayList<>();
                for (int c : ColorTemplate.VORDIPLOM_COLORS) {
                    colors.add(c);
                }
                for (int c : ColorTemplate.JOYFUL_COLORS) {
                    colors.add(c);
                }
                for (int c : ColorTemplate.COLORFUL_COLORS) {
                    colors.add(c);
                }
                for (int c : ColorTemplate.LIBERTY_COLORS) {
                    colors.add(c);
                }
                for (int c : ColorTemplate.PASTEL_COLORS) {
                    colors.add(c);
                }
                colors.add(ColorTemplate.getHoloBlue());

                pieDataSet.setColors(colors);

                PieData data = new PieData(pieDataSet);
                data.setValueFormatter(new PercentFormatter());
                data.setValueTextSize(11f);
                data.setValueTextColor(Color.BLACK);
                pieDataSet.setValueLinePart1OffsetPercentage(80.f); //            一级标签位置偏移
                pieDataSet.setValueLinePart1Length(0.2f);
                pieDataSet.setValueLinePart2Length(0.4f);     //           二级标签位置偏移
                // Set after data.setValueTextColor, this red overrides the black that call applied
                // to the data set a few lines up.
                pieDataSet.setValueTextColor(Color.RED);
                statisticsExpenditurePieChart.setData(data);

                // undo all highlights
                statisticsExpenditurePieChart.highlightValues(null);

                statisticsExpenditurePieChart.invalidate();

                // These visibility changes are the reverse of the empty-month branch above.
                statisticsExpenditurePieChart.setVisibility(View.VISIBLE);
                statisticsExpenditureRecyclerview.setVisibility(View.VISIBLE);
                statisticsExpenditureNoAccountingRecord.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; setData must not run again until onCreateView binds a new
        // view.
        unbinder.unbind();
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
    }

    @Override
    public void onNothingSelected() {
    }
}
