package com.fensazo.bookkeeping.activity;

import static com.fensazo.bookkeeping.Ui.click;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The bills: the calendar's days. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class BillsTest {

    @Test
    public void calendarListsThePickedDaysBillsOfTheSelectedLedger() {
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        SharedPreferenceUtils.getInstance().setBookId("200");
        WritePenUtils.newWritePen(1, 5, "餐饮", "现金", day(Calendar.getInstance(), 2), "");
        SharedPreferenceUtils.getInstance().setBookId("100");
        WritePenUtils.newWritePen(1, 30, "餐饮", "现金", day(Calendar.getInstance(), 2) + 60000, "午饭");
        WritePenUtils.newWritePen(0, 1000, "工资", "银行卡", day(Calendar.getInstance(), 2), "");
        WritePenUtils.newWritePen(1, 10, "交通", "现金", day(Calendar.getInstance(), 3), "");
        WritePenUtils.newWritePen(1, 200, "购物", "", day(lastMonth, 5), "");

        CalendarActivity calendar = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        assertEquals(format("yyyy-MM", Calendar.getInstance()), text(calendar.findViewById(R.id.calendar_month)));
        assertEquals(format("yyyy-MM-dd", Calendar.getInstance()) + " 的账单", text(calendar.findViewById(R.id.calendar_selected_day)));
        pick(calendar, "2");
        assertEquals(Arrays.asList("餐饮 -30.00", "工资 +1000.00"), bills(calendar));
        pick(calendar, "3");
        assertEquals(Arrays.asList("交通 -10.00"), bills(calendar));

        click(calendar.findViewById(R.id.calendar_last_month));
        assertEquals(format("yyyy-MM", lastMonth), text(calendar.findViewById(R.id.calendar_month)));
        pick(calendar, "5");
        assertEquals(Arrays.asList("购物 -200.00"), bills(calendar));
    }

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
    private static List<String> bills(CalendarActivity calendar) {
        RecyclerView list = calendar.findViewById(R.id.calendar_bills);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.fdi_source_use) != null) {
                rows.add(text(row.findViewById(R.id.fdi_source_use)) + " " + text(row.findViewById(R.id.fdi_amount)));
            }
        }
        return rows;
    }

    private static long day(Calendar month, int day) {
        Calendar calendar = (Calendar) month.clone();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        return calendar.getTimeInMillis();
    }

    private static String format(String pattern, Calendar calendar) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
