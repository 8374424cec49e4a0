/*
 * Binds each membership plan to a row with its name, its price and its original price, each
 * prefixed with ¥, and registers the buy button so its taps reach the list's item-child click
 * listener.
 */
package com.fensazo.bookkeeping.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;

import java.util.List;

/**
 * 会员套餐列表：套餐名、价格、划掉的原价和购买按钮（点击交给 OnItemChildClickListener）。
 */
public class MembeInformationAdapter extends BaseQuickAdapter<Gds, BaseViewHolder> {

    public MembeInformationAdapter(int layoutResId, List<Gds> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Gds item) {
        helper.setText(R.id.mi_name, item.getName())
                .setText(R.id.mi_price, "¥" + item.getPrice())
                .setText(R.id.mi_original, "¥" + item.getOriginal())
                .addOnClickListener(R.id.mi_buy);
        TextView original = helper.getView(R.id.mi_original);
        // OR-ing the flag into the current paint flags keeps the ones already set and draws the
        // original price struck through.
        original.setPaintFlags(original.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
