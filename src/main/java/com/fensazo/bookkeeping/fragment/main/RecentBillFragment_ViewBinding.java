/*
 * Connects the views of a recent-bill fragment's layout to that fragment's fields and sends taps
 * on seven of them to its single onViewClicked handler. The constructor looks up each view by id
 * inside the given root, casts it to the field's type and stores it on the target. Clickable views
 * are also kept in private holder fields so that unbind can find them again. unbind must run once,
 * after the constructor, when the fragment's view goes away: it nulls every field it set on the
 * target and detaches each click listener.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.RiseNumberTV.RiseNumberTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the fragment only between construction and unbind; a null target marks the binding as
 * already released.
 */
public class RecentBillFragment_ViewBinding implements Unbinder {
    private RecentBillFragment target;

    /**
     * Each holder keeps a clickable view found in the constructor, so unbind can remove its
     * listener after the target's own field has been cleared.
     */
    private View viewRecentBillIvFmw;
    private View viewRecentBillTvLeftTime;
    private View viewRecentBillBookManagement;
    private View viewRecentBillTvTime;
    private View viewRecentBillIvDate;
    private View viewRecentBillTvRightTime;
    private View viewRecentBillWriteNote;

    /**
     * source must be a root that contains every id below. findRequiredView throws
     * IllegalStateException naming the field when an id is absent, and castView throws when the
     * view is not of the expected class, so a layout edit that drops or retypes a view fails here,
     * at bind time.
     */
    public RecentBillFragment_ViewBinding(final RecentBillFragment target, View source) {
        this.target = target;

        // Scratch holder reused for each clickable view across lookup, cast, store and listener
        // registration.
        View view;
        // Plain View fields need no cast, so the untyped lookup is enough.
        target.recentBillView01 = Utils.findRequiredView(source, R.id.recent_bill_view_01, "field 'recentBillView01'");
        target.recentBillView02 = Utils.findRequiredView(source, R.id.recent_bill_view_02, "field 'recentBillView02'");
        // The description names both the field and the method, so the error for a missing view
        // says which bindings depend on it.
        view = Utils.findRequiredView(source, R.id.recent_bill_book_management, "field 'recentBillBookManagement' and method 'onViewClicked'");
        target.recentBillBookManagement = Utils.castView(view, R.id.recent_bill_book_management, "field 'recentBillBookManagement'", ImageView.class);
        // Stored before the listener is set; unbind detaches the listener through this holder, not
        // through the target's field.
        viewRecentBillBookManagement = view;
        // The listener captures the final target parameter, not this.target, so it keeps calling
        // the fragment until unbind removes it. The debouncing base class ignores further taps on
        // any debounced view until a re-enable message posted by the first tap has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view goes to the same handler, which has to tell them apart by
                // the tapped view's id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recent_bill_iv_date, "field 'recentBillIvDate' and method 'onViewClicked'");
        target.recentBillIvDate = Utils.castView(view, R.id.recent_bill_iv_date, "field 'recentBillIvDate'", ImageView.class);
        viewRecentBillIvDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recent_bill_tv_left_time, "field 'recentBillTvLeftTime' and method 'onViewClicked'");
        // castView checks the view against the class given here, which must match the field's
        // declared type in the fragment.
        target.recentBillTvLeftTime = Utils.castView(view, R.id.recent_bill_tv_left_time, "field 'recentBillTvLeftTime'", ImageView.class);
        viewRecentBillTvLeftTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recent_bill_tv_time, "field 'recentBillTvTime' and method 'onViewClicked'");
        target.recentBillTvTime = Utils.castView(view, R.id.recent_bill_tv_time, "field 'recentBillTvTime'", TextView.class);
        viewRecentBillTvTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.recent_bill_tv_right_time, "field 'recentBillTvRightTime' and method 'onViewClicked'");
        target.recentBillTvRightTime = Utils.castView(view, R.id.recent_bill_tv_right_time, "field 'recentBillTvRightTime'", ImageView.class);
        viewRecentBillTvRightTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler use findRequiredViewAsType, which does the lookup and the
        // cast in one call and keeps no holder.
        target.recentBillLl = Utils.findRequiredViewAsType(source, R.id.recent_bill_ll, "field 'recentBillLl'", LinearLayout.class);
        target.recentBillTvBudget = Utils.findRequiredViewAsType(source, R.id.recent_bill_tv_budget, "field 'recentBillTvBudget'", RiseNumberTextView.class);
        target.recentBillIncomeAmount = Utils.findRequiredViewAsType(source, R.id.recent_bill_income_amount, "field 'recentBillIncomeAmount'", RiseNumberTextView.class);
        target.recentBillIncomeMonth = Utils.findRequiredViewAsType(source, R.id.recent_bill_income_month, "field 'recentBillIncomeMonth'", TextView.class);
        target.recentBillExpenditureAmount = Utils.findRequiredViewAsType(source, R.id.recent_bill_expenditure_amount, "field 'recentBillExpenditureAmount'", RiseNumberTextView.class);
        target.recentBillExpenditureMonth = Utils.findRequiredViewAsType(source, R.id.recent_bill_expenditure_month, "field 'recentBillExpenditureMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recent_bill_write_note, "field 'recentBillWriteNote' and method 'onViewClicked'");
        target.recentBillWriteNote = Utils.castView(view, R.id.recent_bill_write_note, "field 'recentBillWriteNote'", ImageView.class);
        viewRecentBillWriteNote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recentBillRecyclerView = Utils.findRequiredViewAsType(source, R.id.recent_bill_recycler_view, "field 'recentBillRecyclerView'", RecyclerView.class);
        target.recentBillBudget = Utils.findRequiredViewAsType(source, R.id.recent_bill_budget, "field 'recentBillBudget'", TextView.class);
        view = Utils.findRequiredView(source, R.id.recent_bill_iv_fmw, "field 'recentBillIvFmw' and method 'onViewClicked'");
        target.recentBillIvFmw = Utils.castView(view, R.id.recent_bill_iv_fmw, "field 'recentBillIvFmw'", ImageView.class);
        viewRecentBillIvFmw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each lookup reads a separate id, so the order of these assignments does not change the
        // result.
        target.recentBillSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.recent_bill_smartrefreshlayout, "field 'recentBillSmartrefreshlayout'", SmartRefreshLayout.class);
    }

    /**
     * Must be called exactly once; a second call finds target already null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the fields below can
        // still be reached through it.
        RecentBillFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields lets the old view tree be collected while the fragment
        // instance lives on; the fragment must not use them again until a new binding fills them.
        target.recentBillView01 = null;
        target.recentBillView02 = null;
        target.recentBillBookManagement = null;
        target.recentBillIvDate = null;
        target.recentBillTvLeftTime = null;
        target.recentBillTvTime = null;
        target.recentBillTvRightTime = null;
        target.recentBillLl = null;
        target.recentBillTvBudget = null;
        target.recentBillIncomeAmount = null;
        target.recentBillIncomeMonth = null;
        target.recentBillExpenditureAmount = null;
        target.recentBillExpenditureMonth = null;
        target.recentBillWriteNote = null;
        target.recentBillRecyclerView = null;
        target.recentBillBudget = null;
        target.recentBillIvFmw = null;
        target.recentBillSmartrefreshlayout = null;

        // Removing each listener drops the anonymous class's hold on the fragment, and nulling the
        // holder means this binding keeps no view either.
        viewRecentBillBookManagement.setOnClickListener(null);
        viewRecentBillBookManagement = null;
        viewRecentBillIvDate.setOnClickListener(null);
        viewRecentBillIvDate = null;
        viewRecentBillTvLeftTime.setOnClickListener(null);
        viewRecentBillTvLeftTime = null;
        viewRecentBillTvTime.setOnClickListener(null);
        viewRecentBillTvTime = null;
        viewRecentBillTvRightTime.setOnClickListener(null);
        viewRecentBillTvRightTime = null;
        viewRecentBillWriteNote.setOnClickListener(null);
        viewRecentBillWriteNote = null;
        viewRecentBillIvFmw.setOnClickListener(null);
        viewRecentBillIvFmw = null;
    }
}
