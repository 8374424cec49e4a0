/*
 * Shows monthly statistics as two pages, income and expenditure, in a ViewPager with a
 * SmartTabLayout above it. onCreateView binds the views, builds the pages through initView and
 * puts the current date into the header text. The arrow taps step that text back or forward one
 * month and pass the new value to both pages, while the other two taps open other activities. The
 * page list and child fragments outlive the view, but the bound view fields exist only between
 * onCreateView and onDestroyView.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.CalendarActivity;
import com.fensazo.bookkeeping.activity.MemberCentreActivity;
import com.fensazo.bookkeeping.adapter.BillFragmentAdapter;
import com.fensazo.bookkeeping.fragment.BaseFragment;
import com.fensazo.bookkeeping.fragment.statistics.StatisticsExpenditureFragment;
import com.fensazo.bookkeeping.fragment.statistics.StatisticsIncomeFragment;
import com.fensazo.bookkeeping.utils.Utils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class StatisticsFragment extends BaseFragment {
    /**
     * Set in onCreateView and used in onDestroyView; the view fields below hold values only
     * between those two calls.
     */
    Unbinder unbinder;

    @BindView(R.id.statistics_iv_vip)
    ImageView statisticsIvVip;
    @BindView(R.id.statistics_tv_left_time)
    ImageView statisticsTvLeftTime;
    @BindView(R.id.statistics_tv_time)
    TextView statisticsTvTime;
    @BindView(R.id.statistics_tv_right_time)
    ImageView statisticsTvRightTime;
    @BindView(R.id.statistics_iv_date)
    ImageView statisticsIvDate;
    @BindView(R.id.statistics_tl_smart_tab_layout)
    SmartTabLayout statisticsTlSmartTabLayout;
    @BindView(R.id.statistics_tl_view_pager)
    ViewPager statisticsTlViewPager;
    @BindView(R.id.statistics_ll)
    LinearLayout statisticsLl;
    /**
     * Rebuilt on each initView call around the same title and page lists.
     */
    private BillFragmentAdapter billFragmentAdapter;

    /**
     * The order matters: views must be bound before initView uses the pager and tab layout, and
     * before the date text is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_statistics, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        // The header text is the single source of the shown month; the arrow handlers and getDate
        // both read it back from here.
        statisticsTvTime.setText(Utils.getDate());
        return view;
    }

    /**
     * Instance field initializers run at construction, so these lists exist before the first
     * onCreateView even though they are declared below it.
     */
    private    List<String> titles = new ArrayList<String>();
    private    List<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Stay null until the first initView call; onViewClicked checks them before passing a new
     * date.
     */
    private StatisticsIncomeFragment statisticsIncomeFragment;
    private StatisticsExpenditureFragment statisticsExpenditureFragment;

    /**
     * Called on every onCreateView. The titles and pages are made on the first call only, so a
     * view made again shows the same two pages, which the arrows then reach.
     */
    private void initView() {
        if (fragments.isEmpty()) {
            statisticsIncomeFragment = new StatisticsIncomeFragment();
            statisticsExpenditureFragment=new StatisticsExpenditureFragment();

            // Titles are added in the same order as the pages below, so title i labels page i.
            titles.add("收入");
            titles.add("支出");

            fragments.add(statisticsIncomeFragment);
            fragments.add(statisticsExpenditureFragment);
        }

         // The adapter uses this fragment's child manager, so the pages belong to this fragment
         // and come back with its view.
         billFragmentAdapter = new BillFragmentAdapter(getChildFragmentManager(), titles, fragments);
        statisticsTlViewPager.setAdapter(billFragmentAdapter);
        statisticsTlSmartTabLayout.setViewPager(statisticsTlViewPager);
        statisticsTlSmartTabLayout.setOnPageChangeListener(mPageChangeListener);


    }
    /**
     * Built at construction, so it is ready before initView registers it. All three callbacks are
     * empty, so page changes do nothing beyond what the tab layout does itself.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(final int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * unbind nulls the bound views; after this call getDate and the click handler must not run
     * until the view is created again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    /**
     * Reads the month from the header view, so it needs a live view.
     */
    public String getDate() {
        return statisticsTvTime.getText().toString();
    }

    /**
     * A single handler serves all four ids; the switch below picks the action by the tapped view's
     * id.
     */
    @OnClick({R.id.statistics_iv_vip, R.id.statistics_tv_left_time, R.id.statistics_tv_right_time, R.id.statistics_iv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.statistics_iv_vip:
                startFragmentActivity(MemberCentreActivity.class);
                break;
            case R.id.statistics_tv_left_time:
                try {
                    // The new month is derived from the text on screen. If parsing fails,
                    // ParseException skips the setText and the updates below, so the header and
                    // the pages keep the old month.
                    String date = Utils.lessMonth(statisticsTvTime.getText().toString());
                    statisticsTvTime.setText(date);
                    // Both pages receive the same date, so income and expenditure always show the
                    // same month.
                    if (statisticsIncomeFragment!=null){
                        statisticsIncomeFragment.setNewData(date);
                    }
                    if (statisticsExpenditureFragment!=null){
                        statisticsExpenditureFragment.setNewData(date);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();                    }
                break;
            case R.id.statistics_tv_right_time:
                try {
                    // Mirrors the left-arrow case, with nextMonth in place of lessMonth.
                    String date = Utils.nextMonth(statisticsTvTime.getText().toString());
                    statisticsTvTime.setText(date);
                    if (statisticsIncomeFragment!=null){
                        statisticsIncomeFragment.setNewData(date);
                    }

                    if (statisticsExpenditureFragment!=null){
                        statisticsExpenditureFragment.setNewData(date);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            // Opens the calendar activity and does not change the header month.
            case R.id.statistics_iv_date:
                startFragmentActivity(CalendarActivity.class);
                break;
        }
    }
}
