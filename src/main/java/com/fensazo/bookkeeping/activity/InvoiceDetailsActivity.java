/*
 * Shows one saved invoice entry and lets the user edit or delete it. init reads the entry id from
 * the "id" extra, and setData fills the text views from the first matching row. onRestart reloads,
 * so changes made on the edit screen appear on return. onViewClicked handles back, edit and
 * delete. Edit opens AddInvoiceAssistantActvity with type 1 and the id, and delete goes through a
 * confirmation dialog.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.InvoiceAssistantBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.InvoiceAssistantUtils;

import java.util.List;

public class InvoiceDetailsActivity extends BaseActivity {

    ImageView idIvReturn;
    TextView idSelectedDate;
    RelativeLayout idTitle;
    TextView idName;
    TextView idTaxNumber;
    TextView idUnitAddress;
    TextView idTelephoneNumber;
    TextView idBankAccount;
    TextView idBankAccountNumber;
    LinearLayout idLl;
    Button idModify;
    Button idDelete;
    TextView idCreationTime;
    /**
     * Stays 0 when the intent carries no id.
     */
    private long id = 0;

    @Override
    protected void init() {

        setContentView(R.layout.activity_invoice_details);
        ButterKnife.bind(this);
        // The id is the entry timestamp that InvoiceAssistantActivity passes on a row tap.
        id = getIntent().getLongExtra("id", 0);
        setData();
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        idTitle.setBackgroundColor(Color.parseColor(color));
        // Assumes both button backgrounds are GradientDrawable shapes; another drawable type
        // throws ClassCastException here. The buttons are filled with the bar color, so their text
        // color follows isLight like the title text.
        GradientDrawable modifyBackground = (GradientDrawable) idModify.getBackground();
        modifyBackground.setColor(Color.parseColor(color));
        GradientDrawable deleteBackground = (GradientDrawable) idDelete.getBackground();
        deleteBackground.setColor(Color.parseColor(color));
        if (isLight) {
            idSelectedDate.setTextColor(getResources().getColor(R.color.black));
            idModify.setTextColor(getResources().getColor(R.color.black));
            idDelete.setTextColor(getResources().getColor(R.color.black));
            idIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));

        } else {
            idSelectedDate.setTextColor(getResources().getColor(R.color.white));
            idModify.setTextColor(getResources().getColor(R.color.white));
            idDelete.setTextColor(getResources().getColor(R.color.white));
            idIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));

        }
    }

    private void setData() {
        // When no row matches, nothing is set and every field keeps its layout text.
        List<InvoiceAssistantBean> list = InvoiceAssistantUtils.getInvoiceAssistant(id);
        if (list != null && list.size() > 0) {
            InvoiceAssistantBean invoiceAssistantBean = list.get(0);
            idName.setText(invoiceAssistantBean.getIa_name());
            idTaxNumber.setText(invoiceAssistantBean.getIa_tax_number());
            // Optional fields show "(无)" when null or empty; name and tax number are set as
            // stored.
            idUnitAddress.setText(TextUtils.isEmpty(invoiceAssistantBean.getIa_unit_address()) ? "(无)" : invoiceAssistantBean.getIa_unit_address());
            idTelephoneNumber.setText(TextUtils.isEmpty(invoiceAssistantBean.getIa_telephone_number()) ? "(无)" : invoiceAssistantBean.getIa_telephone_number());
            idBankAccount.setText(TextUtils.isEmpty(invoiceAssistantBean.getIa_bank_account()) ? "(无)" : invoiceAssistantBean.getIa_bank_account());
            idBankAccountNumber.setText(TextUtils.isEmpty(invoiceAssistantBean.getIa_bank_account_number()) ? "(无)" : invoiceAssistantBean.getIa_bank_account_number());
            idCreationTime.setText(Utils.getTheDatePartString(invoiceAssistantBean.getIa_date(), 7, "yyyy-MM-dd HH:mm"));
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the activity comes back from being stopped, such as after the edit screen
        // closes, so edited values are shown.
        setData();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_iv_return:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                finish();
                break;
            case R.id.id_modify:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // With no id the edit screen is not opened; otherwise it gets type 1 plus the id.
                if (id != 0) {
                    Intent intent = new Intent(this, AddInvoiceAssistantActvity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
                break;
            case R.id.id_delete:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // Deletion waits for confirmation in the dialog.
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 删除发票信息确认对话框
     */
    private void showDeleteDialog() {

        // Reuses the fund_delete_dialog layout with its message replaced; setCancelable(false)
        // means only the two buttons close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View v = LayoutInflater.from(this).inflate(R.layout.fund_delete_dialog, null);
        TextView link = v.findViewById(R.id.fd_link);
        link.setText("您确定删除该发票信息吗？");
        builder.setView(v);
        builder.setCancelable(false);
        // builder.show() both creates and shows the dialog; the returned reference lets the button
        // handlers dismiss it.
        final AlertDialog dialog = builder.show();
        v.findViewById(R.id.fd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        v.findViewById(R.id.fd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Deletes by id, confirms with a toast, then dismisses and finishes.
                // InvoiceAssistantActivity reloads in onResume, so the row is gone there.
                InvoiceAssistantUtils.deleteInvoiceAssistant(id);
                Toast.makeText(InvoiceDetailsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                InvoiceDetailsActivity.this.finish();
            }
        });

    }
}
