/*
 * Connects AssetStewardActivity's view fields to its layout. Clicks on the back arrow and on the
 * add icon go to onViewClicked, which tells them apart by view id. unbind clears the fields and
 * both listeners.
 */
package com.fensazo.bookkeeping.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.widget.RiseNumberTV.RiseNumberTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Holds the binding between one AssetStewardActivity and its views. Create it only after the
 * activity's layout is in place, and call unbind at most once.
 */
public class AssetStewardActivity_ViewBinding implements Unbinder {
    /**
     * The target stays non-null until unbind runs. unbind then sets it to null, and a second
     * unbind call uses that null to detect that the bindings are already cleared.
     */
    private AssetStewardActivity target;

    /**
     * The two clickable views are kept here as well as on the target. unbind nulls the target's
     * fields first, so it needs these copies to reach the views and detach their listeners.
     */
    private View assetStewardIvReturnView;
    private View calendarIvAddView;

    public AssetStewardActivity_ViewBinding(AssetStewardActivity target) {
        // Lookups start from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root that every id is looked up under. Each lookup throws if the id is missing
     * or the view has a different type, so a layout that lacks any of these fourteen ids fails at
     * bind time rather than with a null later.
     */
    public AssetStewardActivity_ViewBinding(final AssetStewardActivity target, View source) {
        this.target = target;

        // The description string only appears in the exception message when the id is not found.
        View view = Utils.findRequiredView(source, R.id.asset_steward_iv_return, "field 'assetStewardIvReturn' and method 'onViewClicked'");
        target.assetStewardIvReturn = Utils.castView(view, R.id.asset_steward_iv_return, "field 'assetStewardIvReturn'", ImageView.class);
        assetStewardIvReturnView = view;
        // The debouncing listener drops a second click that arrives before the first one has been
        // handled, so a double tap on the back arrow reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can tell the back arrow from the
                // add icon by id. Both listeners call this same method.
                target.onViewClicked(p0);
            }
        });
        // The same local variable is reused for the second clickable view. Its reference is saved
        // to calendarIvAddView before any later reassignment.
        view = Utils.findRequiredView(source, R.id.calendar_iv_add, "field 'calendarIvAdd' and method 'onViewClicked'");
        target.calendarIvAdd = Utils.castView(view, R.id.calendar_iv_add, "field 'calendarIvAdd'", ImageView.class);
        calendarIvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The remaining views have no listeners. Each is found and cast in one call and stored
        // only on the target.
        target.assetStewardSelectedDate = Utils.findRequiredViewAsType(source, R.id.asset_steward_selected_date, "field 'assetStewardSelectedDate'", TextView.class);
        target.assetStewardTitle = Utils.findRequiredViewAsType(source, R.id.asset_steward_title, "field 'assetStewardTitle'", RelativeLayout.class);
        target.assetStewardTvTotalAssets = Utils.findRequiredViewAsType(source, R.id.asset_steward_tv_total_assets, "field 'assetStewardTvTotalAssets'", TextView.class);
        target.assetStewardTotalRevenue = Utils.findRequiredViewAsType(source, R.id.asset_steward_total_revenue, "field 'assetStewardTotalRevenue'", RiseNumberTextView.class);
        target.assetStewardTvTotalRevenue = Utils.findRequiredViewAsType(source, R.id.asset_steward_tv_total_revenue, "field 'assetStewardTvTotalRevenue'", TextView.class);
        target.assetStewardTotalAssets = Utils.findRequiredViewAsType(source, R.id.asset_steward_total_assets, "field 'assetStewardTotalAssets'", RiseNumberTextView.class);
        target.assetStewardTotalExpenses = Utils.findRequiredViewAsType(source, R.id.asset_steward_total_expenses, "field 'assetStewardTotalExpenses'", RiseNumberTextView.class);
        target.assetStewardTvTotalExpenses = Utils.findRequiredViewAsType(source, R.id.asset_steward_tv_total_expenses, "field 'assetStewardTvTotalExpenses'", TextView.class);
        target.assetStewardLlTotalAssets = Utils.findRequiredViewAsType(source, R.id.asset_steward_ll_total_assets, "field 'assetStewardLlTotalAssets'", LinearLayout.class);
        target.assetStewardRecyclerView = Utils.findRequiredViewAsType(source, R.id.asset_steward_recycler_view, "field 'assetStewardRecyclerView'", RecyclerView.class);
        target.asSmartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.as_smartrefreshlayout, "field 'asSmartrefreshlayout'", SmartRefreshLayout.class);
        target.assetStewardLl2TotalAssets = Utils.findRequiredViewAsType(source, R.id.asset_steward_ll2_total_assets, "field 'assetStewardLl2TotalAssets'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied into a local and the field is cleared first, so any second unbind
        // call hits the null check and throws.
        AssetStewardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field leaves the activity holding no references to its views after
        // unbind.
        target.assetStewardIvReturn = null;
        target.calendarIvAdd = null;
        target.assetStewardSelectedDate = null;
        target.assetStewardTitle = null;
        target.assetStewardTvTotalAssets = null;
        target.assetStewardTotalRevenue = null;
        target.assetStewardTvTotalRevenue = null;
        target.assetStewardTotalAssets = null;
        target.assetStewardTotalExpenses = null;
        target.assetStewardTvTotalExpenses = null;
        target.assetStewardLlTotalAssets = null;
        target.assetStewardRecyclerView = null;
        target.asSmartrefreshlayout = null;
        target.assetStewardLl2TotalAssets = null;

        // Removing the listeners drops the anonymous listeners, which capture the target, from the
        // views. It has to go through the saved views because the target's fields are already
        // null.
        assetStewardIvReturnView.setOnClickListener(null);
        assetStewardIvReturnView = null;
        calendarIvAddView.setOnClickListener(null);
        calendarIvAddView = null;
    }
}
