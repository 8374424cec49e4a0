/*
 * Turns each AssetStewardLisrBean in the list into one row. convert reads the wrapped
 * AssetStewardBean, combines its starting amount with the item's revenue and expense totals, and
 * formats all three figures with the same Utils.df2 formatter. getIcon picks the row's icon from
 * the account name.
 */
package com.fensazo.bookkeeping.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.AssetStewardBean;
import com.fensazo.bookkeeping.bean.AssetStewardLisrBean;
import com.fensazo.bookkeeping.utils.Utils;

import java.util.List;

/**
 * 资产管理的资金项：图标、名称、余额（初始金额 + 收入 - 支出）以及收入和支出。
 */
public class AssetStewardAdapter extends BaseQuickAdapter<AssetStewardLisrBean, BaseViewHolder> {

    /**
     * This super constructor takes no context, so the adapter's inherited mContext is set here.
     */
    public AssetStewardAdapter(Context context, int layoutResId, List<AssetStewardLisrBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetStewardLisrBean item) {
        AssetStewardBean assetStewardBean = item.getAssetStewardBean();
        // Example: a starting amount of 100, revenue of 30 and expenses of 45 give a balance of
        // 100 + 30 - 45 = 85.
        double balance = assetStewardBean.getAs_amount() + item.getTotal_revenue() - item.getTotal_expenses();
        // The chained setters all act on the same holder, so the icon, the name and the three
        // figures are set on one row.
        helper.setImageResource(R.id.asi_icon, getIcon(assetStewardBean.getAs_name()))
                .setText(R.id.asi_name, assetStewardBean.getAs_name())
                .setText(R.id.asi_balance, Utils.df2().format(balance))
                .setText(R.id.asi_revenue, "收入：" + Utils.df2().format(item.getTotal_revenue()))
                .setText(R.id.asi_expenses, "支出：" + Utils.df2().format(item.getTotal_expenses()));
    }

    /**
     * The built-in accounts have their own icons, as FundDetailsActivity shows them; any other
     * name gets the default one.
     */
    private static int getIcon(String as_name) {
        // A switch on a null String throws NullPointerException, so every account name must be
        // non-null; a name matches a case only if it is exactly equal, with no trimming.
        switch (as_name) {
            case "现金":
                return R.mipmap.as_xj;
            case "支付宝":
                return R.mipmap.as_zfb;
            case "微信":
                return R.mipmap.as_wx;
            case "工资":
                return R.mipmap.as_gz;
            case "银行卡":
                return R.mipmap.as_ykk;
            case "投资":
                return R.mipmap.as_tz;
            case "花呗":
                return R.mipmap.as_hb;
            // Any name that matches none of the cases, including a user-created account, gets the
            // default icon.
            default:
                return R.mipmap.as_mr;
        }
    }
}
