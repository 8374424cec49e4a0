/*
 * Binds each saved invoice title to a row: its name, its tax number after the label '税号：', and its
 * creation time, which comes from Utils.getTheDatePartString with 7 as the second argument and
 * yyyy-MM-dd HH:mm as the pattern.
 */
package com.fensazo.bookkeeping.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.InvoiceAssistantBean;
import com.fensazo.bookkeeping.utils.Utils;

import java.util.List;

/**
 * 发票助手列表：每行一个发票抬头（名称、税号、创建时间）。
 */
public class InvoiceAssistantAdapter extends BaseQuickAdapter<InvoiceAssistantBean, BaseViewHolder> {

    public InvoiceAssistantAdapter(Context context, int layoutResId, List<InvoiceAssistantBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceAssistantBean item) {
        helper.setText(R.id.iai_name, item.getIa_name())
                .setText(R.id.iai_tax_number, "税号：" + item.getIa_tax_number())
                .setText(R.id.iai_date, Utils.getTheDatePartString(item.getIa_date(), 7, "yyyy-MM-dd HH:mm"));
    }
}
