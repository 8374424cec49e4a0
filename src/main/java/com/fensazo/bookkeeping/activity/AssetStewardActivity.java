/*
 * Lists every asset account with its own income and expense totals, and shows overall income,
 * overall expenses and net assets in animated number views. setData loads all accounts and fetches
 * each account's entries by account name. It counts type 1 entries as expenses and all others as
 * income, builds one list bean per account, and adds up the grand totals. It runs from init, from
 * every onResume and from pull-to-refresh, so the screen reflects changes made in the screens it
 * opens. Tapping a row opens FundDetailsActivity with that row's bean, and the plus icon opens
 * AddAssetStewardActivity.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.AssetStewardAdapter;
import com.fensazo.bookkeeping.bean.AssetStewardBean;
import com.fensazo.bookkeeping.bean.AssetStewardLisrBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.ConstantUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.AssetStewarUtils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;
import com.fensazo.bookkeeping.widget.RiseNumberTV.RiseNumberTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 资管管理
 */
public class AssetStewardActivity extends BaseActivity {

    ImageView assetStewardIvReturn;
    ImageView calendarIvAdd;
    TextView assetStewardSelectedDate;
    RelativeLayout assetStewardTitle;
    TextView assetStewardTvTotalAssets;
    RiseNumberTextView assetStewardTotalRevenue;
    TextView assetStewardTvTotalRevenue;
    RiseNumberTextView assetStewardTotalAssets;
    RiseNumberTextView assetStewardTotalExpenses;
    TextView assetStewardTvTotalExpenses;
    LinearLayout assetStewardLlTotalAssets;
    RecyclerView assetStewardRecyclerView;
    SmartRefreshLayout asSmartrefreshlayout;
    LinearLayout assetStewardLl2TotalAssets;
    /**
     * This field is replaced with a fresh list from storage on every setData.
     */
    private List<AssetStewardBean> assetStewardBeans = new ArrayList<>();
    /**
     * The adapter is built over this same list instance. setData clears and refills it in place,
     * so click positions index the rows the adapter shows.
     */
    private List<AssetStewardLisrBean> assetStewardLisrBeans = new ArrayList<>();
    private AssetStewardAdapter assetStewardAdapter;

    @Override
    protected void init() {
        setContentView(R.layout.activity_asset_steward);
        ButterKnife.bind(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        assetStewardRecyclerView.setLayoutManager(linearLayoutManager);
        // Called with ConstantUtils.assets before the adapter is created and before any setData
        // load.
        AssetStewarUtils.initializationAssetStewarBean(ConstantUtils.assets);
        assetStewardAdapter = new AssetStewardAdapter(this, R.layout.asset_stewar_item_new, assetStewardLisrBeans);
        assetStewardRecyclerView.setAdapter(assetStewardAdapter);
        assetStewardAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);//动画
        assetStewardAdapter.isFirstOnly(false);//不只首次加载时播放动画
        // Attaching the adapter to the RecyclerView here completes the adapter setup before the
        // click listener and the first load.
        assetStewardAdapter.bindToRecyclerView(assetStewardRecyclerView);

        assetStewardAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickSoundEffectUtils.getInstance(AssetStewardActivity.this).PlayClick();
                // The position maps straight into assetStewardLisrBeans because the adapter
                // displays that same list.
                AssetStewardLisrBean assetStewardLisrBean = assetStewardLisrBeans.get(position);
                Intent intent = new Intent(AssetStewardActivity.this, FundDetailsActivity.class);
                // The whole list bean, with its entry list and totals, is handed over as an extra,
                // so the details screen needs no second query.
                intent.putExtra("assetStewardLisrBean", assetStewardLisrBean);
                startActivity(intent);
            }
        });
        asSmartrefreshlayout.setEnableRefresh(true); // 是否启用下拉刷新功能
        asSmartrefreshlayout.setEnableAutoLoadMore(false); // 是否启用列表惯性滑动到底部时自动加载更多
        //刷新
        asSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The reload runs at once. The header is then closed after 1500 ms, so the refresh
                // animation stays visible even when loading is instant.
                setData();
                asSmartrefreshlayout.finishRefresh(1500);
            }
        });
        // This is the first load. onResume also calls setData, so the data is fetched again
        // whenever the screen comes back to the front.
        setData();
    }


    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        // The refresh header uses the themeColor field, not the color parameter that the other
        // bars use.
        asSmartrefreshlayout.setPrimaryColors(Color.parseColor(themeColor));
        assetStewardTitle.setBackgroundColor(Color.parseColor(color));
        assetStewardLlTotalAssets.setBackgroundColor(Color.parseColor(color));
        assetStewardLl2TotalAssets.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            assetStewardSelectedDate.setTextColor(getResources().getColor(R.color.black));
            assetStewardTvTotalAssets.setTextColor(getResources().getColor(R.color.black));
            assetStewardTvTotalRevenue.setTextColor(getResources().getColor(R.color.black));
            assetStewardTvTotalExpenses.setTextColor(getResources().getColor(R.color.black));
            assetStewardTotalAssets.setTextColor(getResources().getColor(R.color.black));
            assetStewardTotalRevenue.setTextColor(getResources().getColor(R.color.black));
            assetStewardTotalExpenses.setTextColor(getResources().getColor(R.color.black));
            assetStewardIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
            calendarIvAdd.setImageDrawable(getResources().getDrawable(R.mipmap.calendar_plus_black));
        } else {
            assetStewardSelectedDate.setTextColor(getResources().getColor(R.color.white));
            assetStewardTvTotalAssets.setTextColor(getResources().getColor(R.color.white));
            assetStewardTvTotalRevenue.setTextColor(getResources().getColor(R.color.white));
            assetStewardTvTotalExpenses.setTextColor(getResources().getColor(R.color.white));
            assetStewardTotalAssets.setTextColor(getResources().getColor(R.color.white));
            assetStewardTotalRevenue.setTextColor(getResources().getColor(R.color.white));
            assetStewardTotalExpenses.setTextColor(getResources().getColor(R.color.white));
            assetStewardIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
            calendarIvAdd.setImageDrawable(getResources().getDrawable(R.mipmap.calendar_plus));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here lets accounts or entries added in AddAssetStewardActivity or
        // FundDetailsActivity appear on return.
        setData();
    }

    private void setData() {
        // The list is cleared first, otherwise each reload would append a second copy of every
        // account.
        assetStewardLisrBeans.clear();
        assetStewardBeans = AssetStewarUtils.getAllAssetSteward();
        // 遍历  总收入 总支出
        double total_revenue = 0;//总收入
        double total_expenses = 0;//总支出
        double total_assets = 0;//总资产
        // Null account rows are skipped. They add no list row and count toward none of the totals.
        for (int i = 0; i < assetStewardBeans.size(); i++) {
            AssetStewardBean assetStewardBean = assetStewardBeans.get(i);
            if (assetStewardBean != null) {
                AssetStewardLisrBean assetStewardLisrBean = new AssetStewardLisrBean();
                assetStewardLisrBean.setAssetStewardBean(assetStewardBean);
                double wp_revenue = 0;//收入
                double wp_expenses = 0;//支出
                // Entries are matched to an account by its as_name, not by an id.
                List<WritePenBean> writePenBeans = WritePenUtils.getWritePenListByAsName(assetStewardBean.getAs_name());
                assetStewardLisrBean.setWritePenBeans(writePenBeans);
                for (int j = 0; j < writePenBeans.size(); j++) {
                    // Type 1 counts as an expense; every other type counts as income.
                    if (writePenBeans.get(j).getWp_type() == 1) {//1 支出
                        wp_expenses += writePenBeans.get(j).getWp_amount_money();
                    } else {
                        wp_revenue += writePenBeans.get(j).getWp_amount_money();
                    }
                }
                assetStewardLisrBean.setTotal_expenses(wp_expenses);
                assetStewardLisrBean.setTotal_revenue(wp_revenue);
                assetStewardLisrBeans.add(assetStewardLisrBean);

                total_expenses += wp_expenses;
                total_revenue += wp_revenue;
                // The grand asset figure starts from each account's stored as_amount. Income and
                // expenses are applied only when the net is shown.
                total_assets += assetStewardBean.getAs_amount();
            }
        }
        // setNewData receives the list already bound to the adapter, which refreshes the rows.
        assetStewardAdapter.setNewData(assetStewardLisrBeans);
        try {//用于刷新的时候
            // Each counter animates from the number currently shown to the new total, for example
            // from 120.00 to 150 on a refresh. If the current text does not parse as a double, the
            // catch block sets the values without animation.
            assetStewardTotalRevenue.setFloat(Double.valueOf(assetStewardTotalRevenue.getText().toString()), total_revenue);
            assetStewardTotalRevenue.start();
            assetStewardTotalExpenses.setFloat(Double.valueOf(assetStewardTotalExpenses.getText().toString()), total_expenses);
            assetStewardTotalExpenses.start();
            // Net assets are the account amounts plus income minus expenses. For example, 1000 +
            // 200 − 50 shows 1150.
            assetStewardTotalAssets.setFloat(Double.valueOf(assetStewardTotalAssets.getText().toString())
                    , total_assets + total_revenue - total_expenses);
            assetStewardTotalAssets.start();
        } catch (Exception e) {
            e.getMessage();
            // On the fallback path all three totals are written as text formatted by Utils.df2().
            // A later setData can then parse them and animate from these values.
            assetStewardTotalRevenue.setText(Utils.df2().format(total_revenue));
            assetStewardTotalExpenses.setText(Utils.df2().format(total_expenses));
            assetStewardTotalAssets.setText(Utils.df2().format(total_assets + total_revenue - total_expenses));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.asset_steward_iv_return:
                // Both buttons on this screen play the buling sound instead of the standard click
                // used elsewhere.
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                finish();
                break;
            case R.id.calendar_iv_add:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                startActivity(AddAssetStewardActivity.class);
                break;
        }
    }

}
