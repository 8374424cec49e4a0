/*
 * Drives a month grid and a bill list from two pieces of state: month, which always sits on the
 * 1st, and selectedDay. init finds the views, wires the grid, list and buttons, and then selects
 * today in the current month. Moving months rebuilds the grid through showMonth and selects the
 * 1st. selectDay redraws the grid so DayAdapter moves the highlight, then loads the bills dated
 * from that day up to the next day through WritePenUtils.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.FundDetailsAdapter;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日历：一个月的日期，选中一天即列出所选账本在这一天的账单。
 */
public class CalendarActivity extends BaseActivity {
    /**
     * Header cells start on Monday. The list also tells header cells apart from day cells, both
     * for clicks and for colouring.
     */
    private static final List<String> WEEK = Arrays.asList("一", "二", "三", "四", "五", "六", "日");

    private RelativeLayout calendarTitle;
    private ImageView calendarIvReturn;
    private TextView calendarName;
    private TextView calendarMonth;
    private TextView calendarSelectedDay;
    private DayAdapter dayAdapter;
    private FundDetailsAdapter billAdapter;
    /** The first day of the month shown. */
    private final Calendar month = Calendar.getInstance();
    /**
     * Holds a day of the month. DayAdapter compares it with cell text, so blanks and week names
     * never match.
     */
    private int selectedDay;

    @Override
    protected void init() {
        setContentView(R.layout.activity_calendar);
        calendarTitle = findViewById(R.id.calendar_title);
        calendarIvReturn = findViewById(R.id.calendar_iv_return);
        calendarName = findViewById(R.id.calendar_name);
        calendarMonth = findViewById(R.id.calendar_month);
        calendarSelectedDay = findViewById(R.id.calendar_selected_day);

        RecyclerView days = findViewById(R.id.calendar_days);
        // Seven columns, so the week names fill the first row and each later row is one week.
        days.setLayoutManager(new GridLayoutManager(this, 7));
        dayAdapter = new DayAdapter();
        dayAdapter.bindToRecyclerView(days);
        dayAdapter.setOnItemClickListener((adapter, view, position) -> {
            String day = dayAdapter.getItem(position);
            // The week names and the blanks before the 1st are not days.
            if (!WEEK.contains(day) && !day.isEmpty()) {
                // Cells hold plain day numbers, so parsing is only reached for real days.
                selectDay(Integer.parseInt(day));
            }
        });

        RecyclerView bills = findViewById(R.id.calendar_bills);
        bills.setLayoutManager(new LinearLayoutManager(this));
        billAdapter = new FundDetailsAdapter(this, R.layout.fund_details_item, new ArrayList<>());
        billAdapter.bindToRecyclerView(bills);
        // This view shows in place of the list when the selected day has no bills.
        billAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.fund_details_layout, null));

        calendarIvReturn.setOnClickListener(v -> {
            ClickSoundEffectUtils.getInstance(this).PlayClick();
            finish();
        });
        findViewById(R.id.calendar_last_month).setOnClickListener(v -> moveMonth(-1));
        findViewById(R.id.calendar_next_month).setOnClickListener(v -> moveMonth(1));

        // today is read before month moves to the 1st; reading it after the move would always give
        // 1.
        month.setTime(Utils.getYearMonthDayDate());
        int today = month.get(Calendar.DAY_OF_MONTH);
        month.set(Calendar.DAY_OF_MONTH, 1);
        showMonth();
        selectDay(today);
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        calendarTitle.setBackgroundColor(Color.parseColor(color));
        calendarName.setTextColor(getResources().getColor(isLight ? R.color.black : R.color.white));
        calendarIvReturn.setImageResource(isLight ? R.mipmap.albb_black_left_arrow : R.mipmap.albb_left);
    }

    private void moveMonth(int count) {
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        month.add(Calendar.MONTH, count);
        showMonth();
        // Moving selects the 1st because the old day may not exist in the new month, such as the
        // 31st in a 30-day month.
        selectDay(1);
    }

    /** The week names, a blank for each weekday before the 1st (weeks start on Monday), then the days. */
    private void showMonth() {
        calendarMonth.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(month.getTime()));
        List<String> cells = new ArrayList<>(WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so (d+5)%7 counts the days since
        // Monday. A month starting on Monday gets 0 blanks, on Saturday 5 blanks, and on Sunday 6
        // blanks.
        for (int i = (month.get(Calendar.DAY_OF_WEEK) + 5) % 7; i > 0; i--) {
            cells.add("");
        }
        // getActualMaximum gives this month's length, from 28 to 31.
        for (int day = 1; day <= month.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
            cells.add(String.valueOf(day));
        }
        dayAdapter.setNewData(cells);
    }

    private void selectDay(int day) {
        selectedDay = day;
        // Rebinding every cell lets convert move the highlight to the new day.
        dayAdapter.notifyDataSetChanged();
        // Working on clones keeps month on the 1st for showMonth and later selections.
        Calendar from = (Calendar) month.clone();
        from.set(Calendar.DAY_OF_MONTH, day);
        Calendar to = (Calendar) from.clone();
        // Adding one day rolls over the month end: the 31st gives the 1st of the next month, so
        // the range spans one day.
        to.add(Calendar.DAY_OF_MONTH, 1);
        calendarSelectedDay.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(from.getTime()) + " 的账单");
        List<WritePenBean> writePenBeans = WritePenUtils.getWritePenList(from.getTime(), to.getTime());
        billAdapter.setNewData(writePenBeans);
    }

    /** A day cell; the selected day is marked in the theme colour. */
    private class DayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        DayAdapter() {
            super(R.layout.calendar_day_item, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            // The check is an exact text match, so "1" matches only the cell for day 1.
            boolean selected = item.equals(String.valueOf(selectedDay));
            TextView cell = helper.getView(R.id.cd_day);
            cell.setText(item);
            cell.setBackgroundColor(selected ? Color.parseColor(themeColor) : Color.TRANSPARENT);
            // The selected cell gets white text on the theme colour, week names are gray, and
            // other days are black.
            cell.setTextColor(selected ? Color.WHITE : getResources().getColor(WEEK.contains(item) ? R.color.gray : R.color.black));
        }
    }
}
