/*
 * Connects a StatisticsFragment to its inflated layout. The constructor looks up each required
 * view by id and stores it in the fragment's fields. Clicks on four of those views (vip, date,
 * left time and right time) all go to one shared handler, target.onViewClicked, which tells them
 * apart by the view passed in. This object also keeps those four clicked views so that unbind can
 * later detach their listeners; unbind then clears every field it set and may run only once.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class StatisticsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the top of unbind relies on it.
   */
  private StatisticsFragment target;

  /**
   * Held only so unbind can remove the click listener; the fragment's own field is cleared
   * separately.
   */
  private View vipView;

  private View dateView;

  private View leftTimeView;

  private View rightTimeView;

  public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException when the id is absent from source; the description text names
    // the field and method for that message.
    view = Utils.findRequiredView(source, R.id.statistics_iv_vip, "field 'statisticsIvVip' and method 'onViewClicked'");
    target.statisticsIvVip = Utils.castView(view, R.id.statistics_iv_vip, "field 'statisticsIvVip'", ImageView.class);
    vipView = view;
    // DebouncingOnClickListener ignores a repeat tap made before the main thread re-enables
    // clicks, so quick double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistics_iv_date, "field 'statisticsIvDate' and method 'onViewClicked'");
    target.statisticsIvDate = Utils.castView(view, R.id.statistics_iv_date, "field 'statisticsIvDate'", ImageView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.statistics_tv_left_time, "field 'statisticsTvLeftTime' and method 'onViewClicked'");
    target.statisticsTvLeftTime = Utils.castView(view, R.id.statistics_tv_left_time, "field 'statisticsTvLeftTime'", ImageView.class);
    leftTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // statisticsTvTime is bound without a listener, so it has no stored view and nothing to detach
    // in unbind.
    target.statisticsTvTime = Utils.findRequiredViewAsType(source, R.id.statistics_tv_time, "field 'statisticsTvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.statistics_tv_right_time, "field 'statisticsTvRightTime' and method 'onViewClicked'");
    target.statisticsTvRightTime = Utils.castView(view, R.id.statistics_tv_right_time, "field 'statisticsTvRightTime'", ImageView.class);
    rightTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statisticsLl = Utils.findRequiredViewAsType(source, R.id.statistics_ll, "field 'statisticsLl'", LinearLayout.class);
    target.statisticsTlSmartTabLayout = Utils.findRequiredViewAsType(source, R.id.statistics_tl_smart_tab_layout, "field 'statisticsTlSmartTabLayout'", SmartTabLayout.class);
    target.statisticsTlViewPager = Utils.findRequiredViewAsType(source, R.id.statistics_tl_view_pager, "field 'statisticsTlViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    StatisticsFragment target = this.target;
    // A second unbind fails here instead of dereferencing the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statisticsIvVip = null;
    target.statisticsIvDate = null;
    target.statisticsTvLeftTime = null;
    target.statisticsTvTime = null;
    target.statisticsTvRightTime = null;
    target.statisticsLl = null;
    target.statisticsTlSmartTabLayout = null;
    target.statisticsTlViewPager = null;

    // Removing the listeners drops the anonymous classes' references to the fragment they
    // captured.
    vipView.setOnClickListener(null);
    vipView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    leftTimeView.setOnClickListener(null);
    leftTimeView = null;
    rightTimeView.setOnClickListener(null);
    rightTimeView = null;
  }
}
