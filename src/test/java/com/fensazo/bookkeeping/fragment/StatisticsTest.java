/*
 * Exercises the statistics tab and the monthly income and expenditure pages nested in it, against
 * bills recorded in two ledgers across two months of one year. The @Before step records six bills
 * for ledger 100 and one for ledger 200, leaves 100 selected, and adds the tab to a bare
 * FragmentActivity; the tests share the controller, activity and tab fields it fills. The tab
 * totals one type over a month or a year and splits it by category and account, with pie and line
 * charts, while the monthly pages sit in the child fragment at sb_statistics and step month by
 * month. Helpers build bill times, format expected month labels and read list rows.
 */
package com.fensazo.bookkeeping.fragment;

import static com.fensazo.bookkeeping.Ui.click;
import static com.fensazo.bookkeeping.Ui.idle;
import static com.fensazo.bookkeeping.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.TestServer;
import com.fensazo.bookkeeping.activity.BillsTest;
import com.fensazo.bookkeeping.activity.CalendarActivity;
import com.fensazo.bookkeeping.activity.MainActivity;
import com.fensazo.bookkeeping.activity.MemberCentreActivity;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineData;
import com.fensazo.bookkeeping.fragment.main.StatisticalBillFragment;
import com.fensazo.bookkeeping.fragment.statistics.StatisticsExpenditureFragment;
import com.fensazo.bookkeeping.fragment.statistics.StatisticsIncomeFragment;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The statistics tab: its spans, types and charts, and the monthly income and expenditure pages below it. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    /** This month, and another month of the same year (the one before, or after in January). */
    private final Calendar thisMonth = Calendar.getInstance();
    private final Calendar otherMonth = Calendar.getInstance();
    /**
     * Kept so a test can pause and resume the host activity.
     */
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity activity;
    private StatisticalBillFragment tab;

    @Before
    public void billsInTwoMonths() {
        thisMonth.set(Calendar.DAY_OF_MONTH, 1);
        otherMonth.set(Calendar.DAY_OF_MONTH, 1);
        // January moves forward to February and any other month back by one, keeping both in one
        // year, which the year span in the first test needs to cover both months.
        otherMonth.add(Calendar.MONTH, thisMonth.get(Calendar.MONTH) == Calendar.JANUARY ? 1 : -1);
        // Ledger 100 gets this month's 60 of expense (30+20+10) and 1000 of income, and the other
        // month's 200 of expense with no account and 300 of income.
        SharedPreferenceUtils.getInstance().setBookId("100");
        WritePenUtils.newWritePen(1, 30, "餐饮", "现金", day(thisMonth, 2), "");
        WritePenUtils.newWritePen(1, 20, "餐饮", "微信", day(thisMonth, 3), "");
        WritePenUtils.newWritePen(1, 10, "交通", "现金", day(thisMonth, 3), "");
        WritePenUtils.newWritePen(0, 1000, "工资", "银行卡", day(thisMonth, 2), "");
        WritePenUtils.newWritePen(1, 200, "购物", "", day(otherMonth, 5), "");
        WritePenUtils.newWritePen(0, 300, "奖金", "微信", day(otherMonth, 5), "");
        // Ledger 200's single expense of 5 checks that other ledgers are left out, until a test
        // selects it.
        SharedPreferenceUtils.getInstance().setBookId("200");
        WritePenUtils.newWritePen(1, 5, "餐饮", "现金", day(thisMonth, 2), "");
        // Ledger 100 is selected again before the tab loads, so every test starts from its bills.
        SharedPreferenceUtils.getInstance().setBookId("100");

        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        activity = controller.get();
        tab = new StatisticalBillFragment();
        tab.refreshData(); // MainActivity may call it before the tab is ever added
        // commitNow adds the tab synchronously, so its view exists when a test begins.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
    }

    @Test
    public void tabTotalsATypeBySpanCategoryAndAccount() {
        View view = tab.getView();
        assertEquals(month("yyyy年MM月", thisMonth), text(view, R.id.sb_select_date));
        assertEquals("支出", text(view, R.id.sb_typr));
        // This month's expense: 30+20+10 = 60.00.
        assertEquals("60.00", text(view, R.id.sb_amount));
        // Shares are truncated, not rounded: 50/60 is 83.3% and 10/60 is 16.7%, shown as 83% and
        // 16%; rows come in descending amount.
        assertEquals(Arrays.asList("餐饮 2笔 50.00 83%", "交通 1笔 10.00 16%"), rows(view, R.id.sb_recyclerview));
        // By account the same three bills split 40 and 20: 40/60 is 66.7%, shown as 66%.
        assertEquals(Arrays.asList("现金 2笔 40.00 66%", "微信 1笔 20.00 33%"), rows(view, R.id.sb_account_recyclerview));
        // One pie entry per category with spending this month.
        assertEquals(2, ((PieChart) view.findViewById(R.id.sb_pie_chart)).getData().getDataSet().getEntryCount());

        // Toggling the type keeps the month and shows income, here the single 1000 bill.
        click(view.findViewById(R.id.sb_select_typr));
        assertEquals("收入", text(view, R.id.sb_typr));
        assertEquals("1000.00", text(view, R.id.sb_amount));
        assertEquals(Arrays.asList("工资 1笔 1000.00 100%"), rows(view, R.id.sb_recyclerview));

        // The picked date's month, then its year, which holds both months.
        click(view.findViewById(R.id.sb_select_date));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The label shows only year and month, so the picked day does not matter.
        picker.updateDate(otherMonth.get(Calendar.YEAR), otherMonth.get(Calendar.MONTH), 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(month("yyyy年MM月", otherMonth), text(view, R.id.sb_select_date));
        // The type is still income, so the other month's only income bill, 300, fills the list.
        assertEquals(Arrays.asList("奖金 1笔 300.00 100%"), rows(view, R.id.sb_recyclerview));
        // Switching to the year span keeps the picked year and the chosen type.
        click(view.findViewById(R.id.sb_tv_year));
        assertEquals(month("yyyy年", otherMonth), text(view, R.id.sb_select_date));
        // The selected span's label is drawn in the theme colour.
        assertEquals(Color.parseColor(SharedPreferenceUtils.getInstance().getThemeColor()), ((TextView) view.findViewById(R.id.sb_tv_year)).getCurrentTextColor());
        assertEquals("1300.00", text(view, R.id.sb_amount));
        // The year's income is 1000+300 = 1300, split 76.9% and 23.1%, truncated to 76% and 23%.
        assertEquals(Arrays.asList("工资 1笔 1000.00 76%", "奖金 1笔 300.00 23%"), rows(view, R.id.sb_recyclerview));
        click(view.findViewById(R.id.sb_select_typr));
        // Back to expense for the year: 60+200 = 260.
        assertEquals("260.00", text(view, R.id.sb_amount));
        // The bill recorded with an empty account groups under its own label; 200/260, 40/260 and
        // 20/260 truncate to 76%, 15% and 7%.
        assertEquals(Arrays.asList("未选择账户 1笔 200.00 76%", "现金 2笔 40.00 15%", "微信 1笔 20.00 7%"), rows(view, R.id.sb_account_recyclerview));

        // By day: the line ends on the span's total.
        click(view.findViewById(R.id.sb_switch_graphics));
        assertEquals(View.GONE, view.findViewById(R.id.sb_pie_chart).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.sb_bar_chart).getVisibility());
        LineData line = ((LineChart) view.findViewById(R.id.sb_line_chart)).getData();
        // The last value, 260, is the other month's 200 plus this month's 60.
        assertEquals(260f, line.getDataSets().get(0).getEntryForIndex(line.getEntryCount() - 1).getY(), 0.001);

        // Another ledger selected.
        SharedPreferenceUtils.getInstance().setBookId("200");
        // refreshData rereads the selected ledger but keeps the year span and expense type, so
        // ledger 200's one expense of 5 shows.
        tab.refreshData();
        assertEquals("5.00", text(view, R.id.sb_amount));

        click(view.findViewById(R.id.sb_hb_close));
        assertEquals(View.GONE, view.findViewById(R.id.sb_hd).getVisibility());
    }

    @Test
    public void monthlyPagesShowTheirMonthsCategoriesAndMoveWithTheArrows() {
        // page finds the two fragments inside the monthly fragment; their views are kept, so later
        // assertions see the updates made to them in place.
        View income = page(StatisticsIncomeFragment.class).getView();
        View expenditure = page(StatisticsExpenditureFragment.class).getView();
        View statistics = tab.getView().findViewById(R.id.sb_statistics);
        // The monthly view starts on the current month, labelled year-month.
        assertEquals(month("yyyy-MM", thisMonth), text(statistics, R.id.statistics_tv_time));
        // Every category of the type gets a row, with nothing in it when absent this month.
        assertEquals(Arrays.asList("工资 1笔 1000.00 100%", "奖金 0笔 0.00 0%"), rows(income, R.id.statistics_income_recyclerview));
        // Rows keep the category order, not amount order, since the empty row sits between the
        // others; ledger 200's bill adds nothing.
        assertEquals(Arrays.asList("餐饮 2笔 50.00 83%", "购物 0笔 0.00 0%", "交通 1笔 10.00 16%"), rows(expenditure, R.id.statistics_expenditure_recyclerview));
        // The page's total has one decimal, unlike the tab's two.
        assertEquals("60.0", text(expenditure, R.id.statistics_expenditure_tv_amount));

        // The arrow toward the other month is picked by whether it lies before or after this one.
        boolean before = otherMonth.before(thisMonth);
        click(statistics.findViewById(before ? R.id.statistics_tv_left_time : R.id.statistics_tv_right_time));
        assertEquals(month("yyyy-MM", otherMonth), text(statistics, R.id.statistics_tv_time));
        assertEquals(Arrays.asList("工资 0笔 0.00 0%", "奖金 1笔 300.00 100%"), rows(income, R.id.statistics_income_recyclerview));
        assertEquals(Arrays.asList("餐饮 0笔 0.00 0%", "购物 1笔 200.00 100%", "交通 0笔 0.00 0%"), rows(expenditure, R.id.statistics_expenditure_recyclerview));

        // A month with no bills.
        click(statistics.findViewById(before ? R.id.statistics_tv_left_time : R.id.statistics_tv_right_time));
        // A second step the same way reaches a month with no bills, where the empty-state view
        // replaces the list.
        assertEquals(View.VISIBLE, income.findViewById(R.id.statistics_income_no_accounting_record).getVisibility());
        assertEquals(View.GONE, income.findViewById(R.id.statistics_income_recyclerview).getVisibility());

        // The VIP and date icons each start another screen.
        click(statistics.findViewById(R.id.statistics_iv_vip));
        assertEquals(MemberCentreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(statistics.findViewById(R.id.statistics_iv_date));
        assertEquals(CalendarActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void monthlyPagesReloadOnResumeAndComeBackWithTheirView() {
        View statistics = tab.getView().findViewById(R.id.sb_statistics);
        // Two more bills reach ledger 100 this month after the pages have loaded.
        WritePenUtils.newWritePen(1, 40, "交通", "现金", day(thisMonth, 4), "");
        WritePenUtils.newWritePen(0, 500, "工资", "现金", day(thisMonth, 4), "");
        // A pause and resume of the host reloads the pages: expense becomes 60+40 = 100, and
        // income 1000+500 = 1500 over two bills.
        controller.pause().resume();
        idle();
        assertEquals("100.0", text(statistics, R.id.statistics_expenditure_tv_amount));
        // Both pages sit under sb_statistics, so either list can be read from it.
        assertEquals(Arrays.asList("工资 2笔 1500.00 100%", "奖金 0笔 0.00 0%"), rows(statistics, R.id.statistics_income_recyclerview));

        // The pages' view made again, as when coming back from the back stack.
        Fragment monthly = tab.getChildFragmentManager().findFragmentById(R.id.sb_statistics);
        // Detach then attach destroys and rebuilds the monthly fragment's view while the fragment
        // itself is kept.
        tab.getChildFragmentManager().beginTransaction().detach(monthly).commitNow();
        tab.getChildFragmentManager().beginTransaction().attach(monthly).commitNow();
        idle();
        // The earlier view reference is stale after the rebuild, so it is looked up again.
        statistics = tab.getView().findViewById(R.id.sb_statistics);
        // The rebuilt view must get an adapter with both pages, the reloaded total, and arrows
        // that still work.
        assertEquals(2, ((ViewPager) statistics.findViewById(R.id.statistics_tl_view_pager)).getAdapter().getCount());
        assertEquals("100.0", text(statistics, R.id.statistics_expenditure_tv_amount));
        click(statistics.findViewById(otherMonth.before(thisMonth) ? R.id.statistics_tv_left_time : R.id.statistics_tv_right_time));
        assertEquals(Arrays.asList("餐饮 0笔 0.00 0%", "购物 1笔 200.00 100%", "交通 0笔 0.00 0%"), rows(statistics, R.id.statistics_expenditure_recyclerview));
    }

    @Test
    public void tabShownAgainShowsTheBillsRecordedMeanwhile() {
        TestServer.fresh();
        SharedPreferenceUtils.getInstance().setBookId(""); // none selected: the main screen selects the synced one
        MainActivity main = BillsTest.mainScreen();
        click(main.findViewById(R.id.main_layout_statistics));
        // Nothing is recorded yet, so the tab's total is zero.
        assertEquals("0.00", text(main, R.id.sb_amount));
        click(main.findViewById(R.id.main_layout_bill));
        BillsTest.record(main, false, "30.5", "餐饮");
        BillsTest.record(main, true, "1000", "工资");
        click(main.findViewById(R.id.main_layout_statistics));
        // Coming back to the tab reloads it; it shows the expense type, so only the 30.5 bill
        // counts, as 30.50 on the tab and 30.5 on the monthly page, and the 1000 income does not.
        assertEquals("30.50", text(main, R.id.sb_amount));
        assertEquals("30.5", text(main, R.id.statistics_expenditure_tv_amount));
    }

    /**
     * Searches the child fragments of the monthly fragment at sb_statistics for the first instance
     * of the given class, failing the test if there is none.
     */
    private Fragment page(Class<? extends Fragment> type) {
        for (Fragment fragment : tab.getChildFragmentManager().findFragmentById(R.id.sb_statistics).getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /**
     * Clones the month so the shared field is not changed, then sets the day and noon, keeping the
     * time well inside that date.
     */
    private static long day(Calendar month, int day) {
        Calendar calendar = (Calendar) month.clone();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        return calendar.getTimeInMillis();
    }

    /**
     * Formats a month label in the default locale, for comparison with the text on screen.
     */
    private static String month(String pattern, Calendar month) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(month.getTime());
    }

    /** Each row of a category list as "category count amount share". */
    private static List<String> rows(View parent, int id) {
        RecyclerView list = parent.findViewById(id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(text(row, R.id.sei_type) + " " + text(row, R.id.sei_size) + " " + text(row, R.id.sei_amount) + " " + text(row, R.id.sei_proportion));
        }
        return rows;
    }
}
