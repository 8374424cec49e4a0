/*
 * Form screen that creates or edits one invoice-assistant record holding a name, tax number, unit
 * address, telephone number, bank account and account number. init reads the intent extra "type":
 * a value of 1 switches to edit mode, reads "id", and calls setData to fill the form from
 * InvoiceAssistantUtils. Any other value leaves a blank create form. onViewClicked handles the
 * return icon and the OK button. OK requires a name and a tax number, then creates a record,
 * finishing the screen on success, or updates the record by id and leaves the screen open.
 * setStatusColor tints the title bar and the button to the theme colour.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.InvoiceAssistantBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.sql.InvoiceAssistantUtils;

import java.util.List;

/**
 * 新增发票助手
 */
public class AddInvoiceAssistantActvity extends BaseActivity {

    /**
     * These views are filled in by the binding class and are null again after unbind.
     */
    ImageView aiaIvReturn;
    TextView aiaSelectedDate;
    RelativeLayout aiaTitle;
    View aiaVi;
    EditText aiaName;
    EditText aiaTaxNumber;
    EditText aiaUnitAddress;
    EditText aiaTelephoneNumber;
    EditText aiaBankAccount;
    EditText aiaBankAccountNumber;
    Button aiaOk;
    /**
     * init enters edit mode only when this is 1, while onViewClicked takes the create path only
     * when it is 0.
     */
    private int type = 0;
    /**
     * 0 means no record. Both setData and the update branch test for it and show "发票异常" instead of
     * touching storage.
     */
    private long id = 0;

    @Override
    protected void init() {
        setContentView(R.layout.activity_add_invoice_assistant);
        // Binding runs after setContentView so the required ids exist in the window.
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            // A missing "id" extra falls back to 0, so setData shows the error toast and leaves
            // the form empty.
            id = getIntent().getLongExtra("id", 0);
            setData();
            aiaSelectedDate.setText("修改发票信息");
        } else {
            aiaSelectedDate.setText("新增发票");
        }
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        aiaTitle.setBackgroundColor(Color.parseColor(color));
        ((GradientDrawable) aiaOk.getBackground()).setColor(Color.parseColor(color));
        // A light theme colour gets black text and a black arrow, so they stay readable. A dark
        // colour gets white.
        if (isLight) {
            aiaSelectedDate.setTextColor(getResources().getColor(R.color.black));
            aiaOk.setTextColor(getResources().getColor(R.color.black));
            aiaIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            aiaSelectedDate.setTextColor(getResources().getColor(R.color.white));
            aiaOk.setTextColor(getResources().getColor(R.color.white));
            aiaIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    private void setData() {
        if (id != 0) {
            // Only the first matching row fills the form. An empty or null result leaves every
            // field blank with no message.
            List<InvoiceAssistantBean> invoiceAssistants = InvoiceAssistantUtils.getInvoiceAssistant(id);
            if (invoiceAssistants != null && invoiceAssistants.size() > 0) {
                InvoiceAssistantBean invoiceAssistantBean = invoiceAssistants.get(0);
                aiaName.setText(invoiceAssistantBean.getIa_name());
                aiaTaxNumber.setText(invoiceAssistantBean.getIa_tax_number());
                aiaUnitAddress.setText(invoiceAssistantBean.getIa_unit_address());
                aiaTelephoneNumber.setText(invoiceAssistantBean.getIa_telephone_number());
                aiaBankAccount.setText(invoiceAssistantBean.getIa_bank_account());
                aiaBankAccountNumber.setText(invoiceAssistantBean.getIa_bank_account_number());
            }
        } else {
            toast("发票异常");
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aia_iv_return:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                finish();
                break;
            case R.id.aia_ok:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // Only the name and the tax number are checked. The other four fields are passed
                // on as they are, possibly as empty strings.
                String name = aiaName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    toast("名字不能为空");
                    return;
                }
                String taxnumber = aiaTaxNumber.getText().toString();
                if (TextUtils.isEmpty(taxnumber)) {
                    toast("税号不能为空");
                    return;
                }
                if (type == 0) {
                    //新增
                    if (InvoiceAssistantUtils.newInvoiceAssistant(name, taxnumber, aiaUnitAddress.getText().toString(), aiaTelephoneNumber.getText().toString(), aiaBankAccount.getText().toString(), aiaBankAccountNumber.getText().toString())) {
                        toast("新建发票成功");
                        finish();
                    } else {
                        toast("新建发票失败");
                    }
                } else {
                    // 修改
                    if (id != 0) {
                        // A successful edit only shows a toast, and the activity stays open with
                        // the edited values.
                        if (InvoiceAssistantUtils.updateInvoiceAssistant(id, name, taxnumber, aiaUnitAddress.getText().toString(), aiaTelephoneNumber.getText().toString(), aiaBankAccount.getText().toString(), aiaBankAccountNumber.getText().toString())) {
                            toast("修改成功！");
                        } else {
                            toast("修改失败！");
                        }
                    } else {
                        toast("发票异常");
                    }
                }
                break;
        }
    }
}
