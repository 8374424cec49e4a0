/*
 * Builds the statistics tab. For the span chosen by period (a year, a month, a Monday-to-Sunday
 * week or a day) around the selected date, it loads the bills of the chosen type through
 * WritePenUtils and shows their sum. It then groups them into a category list and an account list,
 * and draws either a category pie or a per-day bar chart with a running-total line. Every control
 * on the tab changes one of period, type, selected or showPie and then calls setData, which
 * rebuilds every figure from those fields, so nothing is carried over between calls. setData
 * writes into the bound views, so it runs from onCreateView and, through refreshData, only while
 * the view exists. A StatisticsFragment child fills the lower area.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.StatisticsExpenditureAdapter;
import com.fensazo.bookkeeping.bean.StatisticsExpenditureBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.fragment.BaseFragment;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 统计：所选账本在一年、一月、一周或一天里的支出或收入，按类别（饼图或按天的柱状图和累计折线）和按资金账户；
 * 下方是按月的收入和支出页（StatisticsFragment）。
 */
public class StatisticalBillFragment extends BaseFragment {
    /**
     * These values double as indices into the year, month, week and day labels that setData
     * colours, so their order must match that array.
     */
    private static final int YEAR = 0, MONTH = 1, WEEK = 2, DAY = 3;

    LinearLayout sbLl;
    ConstraintLayout sbLl2;
    TextView sbAmount;
    ImageView sbSwitchGraphics;
    PieChart sbPieChart;
    RecyclerView sbRecyclerview;
    TextView sbSelectDate;
    BarChart sbBarChart;
    TextView sbTypr;
    LinearLayout sbSelectTypr;
    LineChart sbLineChart;
    TextView sbTvYear;
    TextView sbTvMonth;
    TextView sbTvWeek;
    TextView sbTvDay;
    LinearLayout sbLl5;
    RecyclerView sbAccountRecyclerview;
    ImageView sbXia;
    ImageView sbRqxia;
    LinearLayout sbQrxz;
    View sbVi1;
    View sbVi2;
    View sbVi3;
    ImageView sbHd;
    ImageView sbHbClose;
    Unbinder unbinder;

    /**
     * Holds one of the four span constants; the tab opens on a month.
     */
    private int period = MONTH;
    /** 1 支出, 0 收入. */
    private int type = 1;
    /** The span shown is the one of this kind that holds this day; today at first. */
    private final Calendar selected = Calendar.getInstance();
    /**
     * Both the pie and the bar-plus-line pair are filled on every setData; this flag only decides
     * which of them is visible.
     */
    private boolean showPie = true;
    /**
     * Both adapters are created in onCreateView and get a fresh list from group on every setData.
     */
    private StatisticsExpenditureAdapter categoryAdapter;
    private StatisticsExpenditureAdapter accountAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_statistical_bill, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The same helper sets up both lists, so the category and account rows share one item
        // layout.
        categoryAdapter = newList(sbRecyclerview);
        accountAdapter = newList(sbAccountRecyclerview);
        // The description and centre hole are turned off once here; setData later only swaps the
        // data.
        sbPieChart.getDescription().setEnabled(false);
        sbPieChart.setDrawHoleEnabled(false);
        // After a configuration change the child manager restores the earlier StatisticsFragment,
        // so a new one is added only while the container is still empty; adding it regardless
        // would stack a second one.
        if (getChildFragmentManager().findFragmentById(R.id.sb_statistics) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.sb_statistics, new StatisticsFragment()).commit();
        }
        // This must come after binding and adapter setup, because setData writes into all of them.
        setData();
        return view;
    }

    /**
     * Gives a list a vertical layout manager and binds an empty adapter to it.
     */
    private StatisticsExpenditureAdapter newList(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        StatisticsExpenditureAdapter adapter = new StatisticsExpenditureAdapter(getActivity(), R.layout.statistics_expenditure_item, new ArrayList<>());
        adapter.bindToRecyclerView(recyclerView);
        return adapter;
    }

    /**
     * Reloads for the selected ledger; before the view exists (or after it is gone) there is
     * nothing to show, and onCreateView loads anyway.
     */
    public void refreshData() {
        if (sbAmount != null) {
            setData();
        }
    }

    /**
     * MainActivity hides and shows the tabs: shown again, the tab reloads its figures, and the
     * monthly pages, which reload only when resumed, are made afresh with a new StatisticsFragment.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshData();
            // The call uses replace rather than add, so the old child is dropped instead of being
            // stacked under the new one.
            getChildFragmentManager().beginTransaction().replace(R.id.sb_statistics, new StatisticsFragment()).commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
        switch (view.getId()) {
            case R.id.sb_tv_year:
                period = YEAR;
                setData();
                break;
            case R.id.sb_tv_month:
                period = MONTH;
                setData();
                break;
            case R.id.sb_tv_week:
                period = WEEK;
                setData();
                break;
            case R.id.sb_tv_day:
                period = DAY;
                setData();
                break;
            case R.id.sb_select_date:
                // The picker's months are zero-based like Calendar.MONTH, so the picked values go
                // straight into selected; the time of day they leave does not matter, because
                // setData zeroes it.
                new DatePickerDialog(getActivity(), (picker, year, month, dayOfMonth) -> {
                    selected.set(year, month, dayOfMonth);
                    refreshData();
                }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH)).show();
                break;
            case R.id.sb_select_typr:
                // Flips between 1 and 0, so the type label swaps between 支出 and 收入.
                type = type == 1 ? 0 : 1;
                setData();
                break;
            case R.id.sb_switch_graphics:
                showPie = !showPie;
                setData();
                break;
            // Hides both the banner image and its own close button.
            case R.id.sb_hb_close:
                sbHd.setVisibility(View.GONE);
                sbHbClose.setVisibility(View.GONE);
                break;
            case R.id.sb_hd:
                break;
        }
    }

    private void setData() {
        // A clone is used so that selected keeps the user's day. from becomes that day's midnight
        // and, after the switch, to is the first midnight past the span, so the span runs from
        // from up to but not including to.
        Calendar from = (Calendar) selected.clone();
        from.set(Calendar.HOUR_OF_DAY, 0);
        from.set(Calendar.MINUTE, 0);
        from.set(Calendar.SECOND, 0);
        from.set(Calendar.MILLISECOND, 0);
        Calendar to = (Calendar) from.clone();
        String span;
        switch (period) {
            // from is moved to the first day of the selected year, and to to the first day of the
            // next year.
            case YEAR:
                from.set(Calendar.DAY_OF_YEAR, 1);
                to = (Calendar) from.clone();
                to.add(Calendar.YEAR, 1);
                span = format("yyyy年", from);
                break;
            case MONTH:
                from.set(Calendar.DAY_OF_MONTH, 1);
                to = (Calendar) from.clone();
                to.add(Calendar.MONTH, 1);
                span = format("yyyy年MM月", from);
                break;
            // DAY_OF_WEEK counts Sunday as 1 through Saturday as 7, so (d + 5) % 7 is the number
            // of days back to Monday: Monday (2) gives 0, Wednesday (4) gives 2 and Sunday (1)
            // gives 6.
            case WEEK:
                // Weeks run from Monday to Sunday.
                from.add(Calendar.DAY_OF_MONTH, -((from.get(Calendar.DAY_OF_WEEK) + 5) % 7));
                to = (Calendar) from.clone();
                to.add(Calendar.DAY_OF_MONTH, 6);
                span = format("yyyy-MM-dd", from) + " ~ " + format("MM-dd", to);
                // The label is formatted while to is still the Sunday; only afterwards is to moved
                // to the following midnight. The label therefore names the last day, while the
                // bounds end just after it.
                to.add(Calendar.DAY_OF_MONTH, 1);
                break;
            default:
                // For a day, to is the next midnight, so the span is exactly one day.
                to.add(Calendar.DAY_OF_MONTH, 1);
                span = format("yyyy-MM-dd", from);
                break;
        }
        // The theme colour string from preferences is parsed once here and used for the active
        // label, the bars and the line.
        int theme = Color.parseColor(SharedPreferenceUtils.getInstance().getThemeColor());
        TextView[] kinds = {sbTvYear, sbTvMonth, sbTvWeek, sbTvDay};
        for (int i = 0; i < kinds.length; i++) {
            kinds[i].setTextColor(i == period ? theme : getResources().getColor(R.color.black));
        }
        sbSelectDate.setText(span);
        sbTypr.setText(type == 1 ? "支出" : "收入");

        // Every figure below, including the sum, both lists, the pie and the per-day charts, comes
        // from this one list.
        List<WritePenBean> bills = WritePenUtils.WritePenType(type, from.getTime(), to.getTime());
        double total = 0;
        for (WritePenBean bill : bills) {
            total += bill.getWp_amount_money();
        }
        sbAmount.setText(Utils.df2().format(total));
        // Both groupings take the same total, so the category and account percentages are shares
        // of the same sum.
        List<StatisticsExpenditureBean> categories = group(bills, false, total);
        categoryAdapter.setNewData(categories);
        accountAdapter.setNewData(group(bills, true, total));

        // Slices follow the category list's order, largest first, and each slice is labelled with
        // its category.
        ArrayList<PieEntry> slices = new ArrayList<>();
        for (StatisticsExpenditureBean category : categories) {
            slices.add(new PieEntry((float) category.getSe_total_amount(), category.getSe_type()));
        }
        PieDataSet pieDataSet = new PieDataSet(slices, "");
        ArrayList<Integer> colors = new ArrayList<>();
        // Three chart templates are joined into one palette, and the data set reuses these colours
        // in order once there are more slices than colours.
        for (int[] template : new int[][]{ColorTemplate.VORDIPLOM_COLORS, ColorTemplate.JOYFUL_COLORS, ColorTemplate.COLORFUL_COLORS}) {
            for (int c : template) {
                colors.add(c);
            }
        }
        pieDataSet.setColors(colors);
        sbPieChart.setData(new PieData(pieDataSet));

        // By day: the day's total as a bar, the total so far as the line.
        int days = Utils.differentDaysByMillisecond(from.getTime(), to.getTime());
        // The slot count and each bill's slot index come from the same helper, applied to
        // midnights in both cases, so bills from the same day add into the same slot.
        float[] perDay = new float[days];
        for (WritePenBean bill : bills) {
            // Each bill's time is cut back to its midnight, so a late bill and an early one on the
            // same day land in one slot.
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(bill.getWp_date());
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
            perDay[Utils.differentDaysByMillisecond(from.getTime(), day.getTime())] += bill.getWp_amount_money();
        }
        List<BarEntry> bars = new ArrayList<>();
        List<Entry> line = new ArrayList<>();
        float runningTotal = 0;
        // Bars show each slot's own sum, and the line adds the slots up in order: slots of 10, 0
        // and 5 give bars of 10, 0 and 5 and a line of 10, 10 and 15.
        for (int i = 0; i < days; i++) {
            runningTotal += perDay[i];
            bars.add(new BarEntry(i, perDay[i]));
            line.add(new Entry(i, runningTotal));
        }
        BarDataSet barDataSet = new BarDataSet(bars, "");
        barDataSet.setColor(theme);
        sbBarChart.setData(new BarData(barDataSet));
        LineDataSet lineDataSet = new LineDataSet(line, "");
        lineDataSet.setColor(theme);
        sbLineChart.setData(new LineData(lineDataSet));

        // The line chart and bar chart are shown and hidden together, always opposite to the pie.
        sbPieChart.setVisibility(showPie ? View.VISIBLE : View.GONE);
        sbBarChart.setVisibility(showPie ? View.GONE : View.VISIBLE);
        sbLineChart.setVisibility(showPie ? View.GONE : View.VISIBLE);
    }

    /**
     * A new formatter is made on each call, in the default locale.
     */
    private static String format(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * One row per category (or per asset account) with its count, amount and whole-percent share
     * of the total, the largest amount first.
     */
    private static List<StatisticsExpenditureBean> group(List<WritePenBean> bills, boolean byAccount, double total) {
        // LinkedHashMap keeps keys in the order they first appear. Because Collections.sort is
        // stable, rows with equal amounts keep that order after sorting.
        Map<String, StatisticsExpenditureBean> rows = new LinkedHashMap<>();
        for (WritePenBean bill : bills) {
            // Bills with an empty or null account name share one 未选择账户 row. The category key is
            // the stored source name as it is.
            String key = byAccount ? (TextUtils.isEmpty(bill.getAs_name()) ? "未选择账户" : bill.getAs_name()) : bill.getWp_source_use();
            StatisticsExpenditureBean row = rows.get(key);
            if (row == null) {
                row = new StatisticsExpenditureBean();
                row.setSe_type(key);
                rows.put(key, row);
            }
            row.setSe_size(row.getSe_size() + 1);
            row.setSe_total_amount(row.getSe_total_amount() + bill.getWp_amount_money());
        }
        List<StatisticsExpenditureBean> list = new ArrayList<>(rows.values());
        for (StatisticsExpenditureBean row : list) {
            // The cast truncates the share: amounts of 200 and 100 out of 300 give 66 and 33, so
            // the shares can sum to less than 100. If every amount is zero, 0/0 is NaN and the
            // cast turns it into 0.
            row.setSe_total_proportion((int) (row.getSe_total_amount() * 100 / total));
        }
        // Comparing b to a puts the largest amount first.
        Collections.sort(list, (a, b) -> Double.compare(b.getSe_total_amount(), a.getSe_total_amount()));
        return list;
    }
}
