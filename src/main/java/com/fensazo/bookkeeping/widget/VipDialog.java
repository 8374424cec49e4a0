/*
 * Shows the members-only prompt in a reused two-button dialog layout. Cancel only closes it; the
 * submit button closes it and then opens the membership screen.
 */
package com.fensazo.bookkeeping.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.JoinMembershipActivity;

/**
 * The prompt in front of the members' features: the feature needs a VIP membership; the user may
 * go and join (JoinMembershipActivity) or cancel.
 */
public class VipDialog {

    public static void showFailDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.dialog);
        // Reuses the fund_delete_dialog layout and replaces its message and button texts.
        View view = LayoutInflater.from(activity).inflate(R.layout.fund_delete_dialog, null);
        TextView tvContext = view.findViewById(R.id.fd_link);
        TextView tvSubmit = view.findViewById(R.id.fd_submit);
        tvContext.setText("该功能为会员专享，开通会员后即可使用");
        tvSubmit.setText("开通会员");
        builder.setView(view);
        AlertDialog dialog = builder.show();
        // The listeners are attached after show(), because both lambdas close over the dialog that
        // show() returns.
        view.findViewById(R.id.fd_cancel).setOnClickListener(v -> dialog.dismiss());
        tvSubmit.setOnClickListener(v -> {
            dialog.dismiss();
            activity.startActivity(new Intent(activity, JoinMembershipActivity.class));
        });
    }
}
