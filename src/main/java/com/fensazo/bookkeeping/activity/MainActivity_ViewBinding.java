/*
 * Binds a MainActivity to its layout by filling twenty-three view fields on the activity. Five of
 * those views are wired to send clicks to target.onViewClicked, and this class keeps its own
 * reference to each so unbind can detach the listeners later. Lookups fail fast with an exception
 * naming the field when an id is missing or a view has the wrong type. unbind may run only once:
 * it nulls the activity fields, then clears and drops the five listener views.
 */
package com.fensazo.bookkeeping.activity;

import android.support.constraint.ConstraintLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private MainActivity target;

  /**
   * The five click targets, held so their listeners can still be removed after the activity fields
   * are nulled.
   */
  private View layoutBillView;
  private View layoutStatisticsView;
  private View layoutPersonalCenterView;
  private View mLogView;
  private View yszcBgView;

  /**
   * Searches the window's decor view, so the content view must be set before this runs.
   */
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if main_frame_content or any later id
    // is absent from source.
    target.mainFrameContent = Utils.findRequiredViewAsType(source, R.id.main_frame_content, "field 'mainFrameContent'", FrameLayout.class);
    target.mainImageBill = Utils.findRequiredViewAsType(source, R.id.main_image_bill, "field 'mainImageBill'", ImageView.class);
    target.mainTvBill = Utils.findRequiredViewAsType(source, R.id.main_tv_bill, "field 'mainTvBill'", TextView.class);
    // The bill, statistics and personal-center containers all route to the same onViewClicked, so
    // that method must branch on the view id.
    view = Utils.findRequiredView(source, R.id.main_layout_bill, "field 'mainLayoutBill' and method 'onViewClicked'");
    target.mainLayoutBill = Utils.castView(view, R.id.main_layout_bill, "field 'mainLayoutBill'", LinearLayout.class);
    layoutBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainImageStatistics = Utils.findRequiredViewAsType(source, R.id.main_image_statistics, "field 'mainImageStatistics'", ImageView.class);
    target.mainTvStatistics = Utils.findRequiredViewAsType(source, R.id.main_tv_statistics, "field 'mainTvStatistics'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_statistics, "field 'mainLayoutStatistics' and method 'onViewClicked'");
    target.mainLayoutStatistics = Utils.castView(view, R.id.main_layout_statistics, "field 'mainLayoutStatistics'", LinearLayout.class);
    layoutStatisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainImagePersonalCenter = Utils.findRequiredViewAsType(source, R.id.main_image_personal_center, "field 'mainImagePersonalCenter'", ImageView.class);
    target.mainTvPersonalCenter = Utils.findRequiredViewAsType(source, R.id.main_tv_personal_center, "field 'mainTvPersonalCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_layout_personal_center, "field 'mainLayoutPersonalCenter' and method 'onViewClicked'");
    target.mainLayoutPersonalCenter = Utils.castView(view, R.id.main_layout_personal_center, "field 'mainLayoutPersonalCenter'", LinearLayout.class);
    layoutPersonalCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mainFrameFrameMenu = Utils.findRequiredViewAsType(source, R.id.main_frame_frameMenu, "field 'mainFrameFrameMenu'", LinearLayout.class);
    target.mainDrawerlayout = Utils.findRequiredViewAsType(source, R.id.main_drawerlayout, "field 'mainDrawerlayout'", DrawerLayout.class);
    // The cast to CircleImageView fails at bind time if the layout uses a different class for this
    // id.
    target.mainHeadPortrait = Utils.findRequiredViewAsType(source, R.id.main_head_portrait, "field 'mainHeadPortrait'", CircleImageView.class);
    target.mainPersonalAccountBook = Utils.findRequiredViewAsType(source, R.id.main_personal_account_book, "field 'mainPersonalAccountBook'", RecyclerView.class);
    target.mainSharedLedger = Utils.findRequiredViewAsType(source, R.id.main_shared_ledger, "field 'mainSharedLedger'", RecyclerView.class);
    target.mainNavView = Utils.findRequiredViewAsType(source, R.id.main_nav_view, "field 'mainNavView'", NavigationView.class);
    // mainFrameVi needs no cast because findRequiredView already returns a View, matching the
    // field type.
    target.mainFrameVi = Utils.findRequiredView(source, R.id.main_frame_vi, "field 'mainFrameVi'");
    target.mLl3 = Utils.findRequiredViewAsType(source, R.id.m_ll3, "field 'mLl3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.m_log, "field 'mLog' and method 'onViewClicked'");
    target.mLog = Utils.castView(view, R.id.m_log, "field 'mLog'", TextView.class);
    mLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLogTv = Utils.findRequiredViewAsType(source, R.id.m_log_tv, "field 'mLogTv'", TextView.class);
    target.mLl4 = Utils.findRequiredViewAsType(source, R.id.m_ll4, "field 'mLl4'", LinearLayout.class);
    target.mCl = Utils.findRequiredViewAsType(source, R.id.m_cl, "field 'mCl'", ConstraintLayout.class);
    // yszcBg is stored as a plain View with no cast, yet it still gets a click listener like the
    // typed ones.
    view = Utils.findRequiredView(source, R.id.yszc_bg, "field 'yszcBg' and method 'onViewClicked'");
    target.yszcBg = view;
    yszcBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to this layout's views after
    // unbinding.
    target.mainFrameContent = null;
    target.mainImageBill = null;
    target.mainTvBill = null;
    target.mainLayoutBill = null;
    target.mainImageStatistics = null;
    target.mainTvStatistics = null;
    target.mainLayoutStatistics = null;
    target.mainImagePersonalCenter = null;
    target.mainTvPersonalCenter = null;
    target.mainLayoutPersonalCenter = null;
    target.mainFrameFrameMenu = null;
    target.mainDrawerlayout = null;
    target.mainHeadPortrait = null;
    target.mainPersonalAccountBook = null;
    target.mainSharedLedger = null;
    target.mainNavView = null;
    target.mainFrameVi = null;
    target.mLl3 = null;
    target.mLog = null;
    target.mLogTv = null;
    target.mLl4 = null;
    target.mCl = null;
    target.yszcBg = null;

    // Listeners are removed after the fields are nulled, using the references this class kept. The
    // anonymous listeners capture target, so they must not stay on the views.
    layoutBillView.setOnClickListener(null);
    layoutBillView = null;
    layoutStatisticsView.setOnClickListener(null);
    layoutStatisticsView = null;
    layoutPersonalCenterView.setOnClickListener(null);
    layoutPersonalCenterView = null;
    mLogView.setOnClickListener(null);
    mLogView = null;
    yszcBgView.setOnClickListener(null);
    yszcBgView = null;
  }
}
