/*
 * Exercises recording bills through the main screen's dialog and reading them back in its bills
 * tab, on the asset screen and in the calendar. mainScreen signs in through TestServer and waits
 * until MainActivity has synced and selected the ledger, record drives the dialog, and tab, bills
 * and format turn screens into strings to compare. Expected months and days are built from the
 * current date, so the tests follow whatever month they run in. Bills written straight through
 * WritePenUtils belong to the ledger id held in SharedPreferenceUtils when they are written.
 */
package com.fensazo.bookkeeping.activity;

import static com.fensazo.bookkeeping.Ui.click;
import static com.fensazo.bookkeeping.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.TestServer;
import com.fensazo.bookkeeping.Ui;
import com.fensazo.bookkeeping.utils.ConstantUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.sql.BookUtils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The bills: the bills tab of the main screen and the calendar's days. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BillsTest {

    @Before
    public void setUp() {
        // Each test starts from TestServer.fresh() before anything signs in or writes.
        TestServer.fresh();
    }

    /** Signs in with a ledger on the server and opens the main screen, which syncs and selects it. */
    public static MainActivity mainScreen() {
        // The server ledger is created before the main screen is built; the test then waits until
        // BookUtils lists exactly one ledger and checks that the created id is the selected one.
        TestServer.signIn(41);
        String created = TestServer.createBook("日常", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> BookUtils.getBookList(1).size() == 1);
        Ui.idle();
        assertEquals(created, SharedPreferenceUtils.getInstance().getBookId());
        return main;
    }

    /** Opens the bill dialog, fills it in and saves; returns the dialog. */
    public static Dialog record(MainActivity main, boolean income, String amount, String category) {
        // Expense is the dialog's starting type, so only income needs the extra tap; the account
        // spinner is left on its starting entry.
        click(main.findViewById(R.id.recent_bill_write_note));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (income) {
            click(dialog.findViewById(R.id.wn_income));
        }
        ((EditText) dialog.findViewById(R.id.wn_amount)).setText(amount);
        ((EditText) dialog.findViewById(R.id.wn_source_use)).setText(category);
        click(dialog.findViewById(R.id.wn_submit));
        // Lets the totals count up to their figures (and the clock move on).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The dialog is returned because if it is still showing, the save was refused.
        return dialog;
    }

    /** The tab's month, its bills as in the calendar, then income, expenditure and balance. */
    private static String tab(MainActivity main) {
        // For an empty month this reads as the month, "[]", the month's income and expenditure
        // labels each with 0.00, and a 0.00 balance.
        return text(main.findViewById(R.id.recent_bill_tv_time)) + " " + bills(main.findViewById(R.id.recent_bill_recycler_view))
                + " " + text(main.findViewById(R.id.recent_bill_income_month)) + " " + text(main.findViewById(R.id.recent_bill_income_amount))
                + " " + text(main.findViewById(R.id.recent_bill_expenditure_month)) + " " + text(main.findViewById(R.id.recent_bill_expenditure_amount))
                + " " + text(main.findViewById(R.id.recent_bill_tv_budget));
    }

    @Test
    public void theDialogOffersTheBuiltInAccountsRecordsIntoTheMonthAndTheAccountAndRefusesABadAmount() {
        MainActivity main = mainScreen();
        // substring(5) keeps the two-digit month after "yyyy-", which is what the income and
        // expenditure labels carry.
        String month = format("yyyy-MM", Calendar.getInstance());
        String number = month.substring(5);
        assertEquals(month + " [] " + number + "月收入 0.00 " + number + "月支出 0.00 0.00", tab(main));

        // An empty amount keeps the dialog open.
        Dialog dialog = record(main, false, "", "餐饮");
        assertTrue(dialog.isShowing());
        assertEquals("金额不能为空", ShadowToast.getTextOfLatestToast());
        // The spinner offers exactly ConstantUtils.assets, in the same order.
        Spinner accounts = dialog.findViewById(R.id.wn_account);
        List<Object> offered = new ArrayList<>();
        for (int i = 0; i < accounts.getCount(); i++) {
            offered.add(accounts.getItemAtPosition(i));
        }
        assertEquals(Arrays.asList(ConstantUtils.assets), offered);
        // A malformed amount is refused too, and neither refused attempt stored a bill under cash.
        assertTrue(record(main, false, "1.2.3", "餐饮").isShowing());
        assertEquals("金额格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, WritePenUtils.getWritePenListByAsName("现金").size());

        // Neither saved bill picks an account, yet both land under 现金, the spinner's starting
        // entry.
        assertFalse(record(main, false, "30.5", "餐饮").isShowing());
        assertEquals("记账成功", ShadowToast.getTextOfLatestToast());
        record(main, true, "1000", "工资");
        // Rows come newest first, and the balance is 1000 - 30.50 = 969.50.
        assertEquals(month + " [工资 +1000.00, 餐饮 -30.50] " + number + "月收入 1000.00 " + number + "月支出 30.50 969.50", tab(main));
        assertEquals(2, WritePenUtils.getWritePenListByAsName("现金").size());
        // A new asset screen counts the same two bills in its totals once the looper has run.
        AssetStewardActivity assets = Robolectric.buildActivity(AssetStewardActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("1000.00", text(assets.findViewById(R.id.asset_steward_total_revenue)));
        assertEquals("30.50", text(assets.findViewById(R.id.asset_steward_total_expenses)));
    }

    @Test
    public void theLeftArrowShowsThePreviousMonthsBillsOnly() {
        MainActivity main = mainScreen();
        // The earlier bill is a 200 expense with no account, dated day 5 of the previous month;
        // this month's income must drop out of the tab after the left arrow is tapped.
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        WritePenUtils.newWritePen(1, 200, "购物", "", day(lastMonth, 5), "");
        record(main, true, "1000", "工资");
        click(main.findViewById(R.id.recent_bill_tv_left_time));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        String number = format("MM", lastMonth);
        // Last month shows only the 200 expense, so its income is 0.00 and its balance is 0 - 200
        // = -200.00.
        assertEquals(format("yyyy-MM", lastMonth) + " [购物 -200.00] " + number + "月收入 0.00 " + number + "月支出 200.00 -200.00", tab(main));
    }

    @Test
    public void calendarListsThePickedDaysBillsOfTheSelectedLedger() {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // The bill written while ledger 200 is selected must not appear, because the calendar
        // opens with ledger 100.
        SharedPreferenceUtils.getInstance().setBookId("200");
        WritePenUtils.newWritePen(1, 5, "餐饮", "现金", day(Calendar.getInstance(), 2), "");
        SharedPreferenceUtils.getInstance().setBookId("100");
        // This bill is one minute after noon on day 2, so it sorts above the noon income on that
        // day.
        WritePenUtils.newWritePen(1, 30, "餐饮", "现金", day(Calendar.getInstance(), 2) + 60000, "午饭");
        WritePenUtils.newWritePen(0, 1000, "工资", "银行卡", day(Calendar.getInstance(), 2), "");
        WritePenUtils.newWritePen(1, 10, "交通", "现金", day(Calendar.getInstance(), 3), "");
        WritePenUtils.newWritePen(1, 200, "购物", "", day(lastMonth, 5), "");

        // The calendar opens on the current month with today's bills heading selected.
        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        assertEquals(format("yyyy-MM", Calendar.getInstance()), text(calendar.findViewById(R.id.calendar_month)));
        assertEquals(format("yyyy-MM-dd", Calendar.getInstance()) + " 的账单", text(calendar.findViewById(R.id.calendar_selected_day)));
        pick(calendar, "2");
        assertEquals(Arrays.asList("餐饮 -30.00", "工资 +1000.00"), bills(calendar.findViewById(R.id.calendar_bills)));
        pick(calendar, "3");
        assertEquals(Arrays.asList("交通 -10.00"), bills(calendar.findViewById(R.id.calendar_bills)));

        // The previous-month arrow switches the grid, after which day 5 lists the bill that has no
        // account.
        click(calendar.findViewById(R.id.calendar_last_month));
        assertEquals(format("yyyy-MM", lastMonth), text(calendar.findViewById(R.id.calendar_month)));
        pick(calendar, "5");
        assertEquals(Arrays.asList("购物 -200.00"), bills(calendar.findViewById(R.id.calendar_bills)));
    }

    /**
     * Clicks the first attached day cell whose text equals day; a missing day fails the test.
     */
    private static void pick(CalendarActivity calendar, String day) {
        RecyclerView days = calendar.findViewById(R.id.calendar_days);
        for (int i = 0; i < days.getChildCount(); i++) {
            if (day.equals(text(days.getChildAt(i)))) {
                click(days.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** Each bill row as "category signed amount". */
    private static List<String> bills(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows without a category view are skipped, so only bill rows are read.
            if (row.findViewById(R.id.fdi_source_use) != null) {
                rows.add(text(row.findViewById(R.id.fdi_source_use)) + " " + text(row.findViewById(R.id.fdi_amount)));
            }
        }
        return rows;
    }

    /**
     * Works on a clone so the caller's calendar is left unchanged, and sets the given day at hour
     * 12; minutes and seconds stay as they were in the source calendar.
     */
    private static long day(Calendar month, int day) {
        Calendar calendar = (Calendar) month.clone();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        return calendar.getTimeInMillis();
    }

    private static String format(String pattern, Calendar calendar) {
        // Formats with the default locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
