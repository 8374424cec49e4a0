/*
 * Binds one category's totals to a statistics row: its name, the bill count followed by '笔', the
 * total formatted by Utils.df2, and its share followed by '%'.
 */
package com.fensazo.bookkeeping.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.StatisticsExpenditureBean;
import com.fensazo.bookkeeping.utils.Utils;

import java.util.List;

/**
 * 统计的分类行：类别、笔数、金额和占比。
 */
public class StatisticsExpenditureAdapter extends BaseQuickAdapter<StatisticsExpenditureBean, BaseViewHolder> {

    public StatisticsExpenditureAdapter(Context context, int layoutResId, List<StatisticsExpenditureBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsExpenditureBean item) {
        // The proportion is not scaled here, so a stored 12.5 shows as '12.5%' and 0.125 as
        // '0.125%'.
        helper.setText(R.id.sei_type, item.getSe_type())
                .setText(R.id.sei_size, item.getSe_size() + "笔")
                .setText(R.id.sei_amount, Utils.df2().format(item.getSe_total_amount()))
                .setText(R.id.sei_proportion, item.getSe_total_proportion() + "%");
    }
}
