package com.fensazo.bookkeeping.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.InvitationJoinActivity;
import com.fensazo.bookkeeping.bean.BookBean;
import com.google.zxing.integration.android.IntentIntegrator;

/**
 * The drawer's shared ledgers, as the personal list, and each with an action under its name:
 * "邀请" on a ledger shows its invitation QR code (InvitationJoinActivity), "扫码加入" on the
 * "新增账本" entry scans a ledger's invitation; MainActivity.onActivityResult joins it.
 */
public class SharedLedgerBookAdapter extends PersonalAccountBookAdapter {

    public SharedLedgerBookAdapter(Activity activity, RecyclerView recyclerView) {
        super(activity, recyclerView);
    }

    @Override
    protected boolean isShared() {
        return true;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookBean item) {
        super.convert(helper, item);
        TextView action = helper.getView(R.id.item_book_action);
        action.setVisibility(View.VISIBLE);
        if (item.getBook_icon_type() == -1) {
            action.setText("扫码加入");
            action.setOnClickListener(v -> {
                IntentIntegrator integrator = new IntentIntegrator(activity);
                integrator.setPrompt("扫描共享账本的邀请二维码");
                integrator.initiateScan();
            });
        } else {
            action.setText("邀请");
            action.setOnClickListener(v -> {
                Intent intent = new Intent(activity, InvitationJoinActivity.class);
                intent.putExtra("timestamp", item.getBook_timestamp());
                activity.startActivity(intent);
            });
        }
    }
}
