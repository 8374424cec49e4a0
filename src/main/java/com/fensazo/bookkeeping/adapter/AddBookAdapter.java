package com.fensazo.bookkeeping.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;

import java.util.List;

/**
 * The covers a ledger can have, each item a mipmap id; its position is the ledger's icon type.
 */
public class AddBookAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public AddBookAdapter(Context context, int layoutResId, List<Integer> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        helper.setImageResource(R.id.item_book_icon, item);
        helper.setGone(R.id.item_book_name, false);
    }
}
