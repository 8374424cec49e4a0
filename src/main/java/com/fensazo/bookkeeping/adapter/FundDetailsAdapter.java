/*
 * Binds one bill to a fund-details row: its category, its note, its date as yyyy-MM-dd, and its
 * amount formatted by Utils.df2 with a sign in front.
 */
package com.fensazo.bookkeeping.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.Utils;

import java.util.List;

/**
 * 资金详情的账单：类别、备注、日期，以及带符号的金额（支出为负，收入为正）。
 */
public class FundDetailsAdapter extends BaseQuickAdapter<WritePenBean, BaseViewHolder> {

    public FundDetailsAdapter(Context context, int layoutResId, List<WritePenBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WritePenBean item) {
        // wp_type 1 is an expenditure, 0 an income.
        String sign = item.getWp_type() == 1 ? "-" : "+";
        // Any wp_type other than 1 gets '+', so only type 1 shows as an expenditure; an
        // expenditure of 12.5 shows as '-' followed by df2's form of 12.5.
        helper.setText(R.id.fdi_source_use, item.getWp_source_use())
                .setText(R.id.fdi_note, item.getWp_note())
                .setText(R.id.fdi_date, Utils.getTheDatePartString(item.getWp_date(), 0, "yyyy-MM-dd"))
                .setText(R.id.fdi_amount, sign + Utils.df2().format(item.getWp_amount_money()));
    }
}
