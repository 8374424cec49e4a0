/*
 * Shows one fund account passed in as the "assetStewardLisrBean" extra: its icon, name, balance,
 * total income, total expenses and its list of entries. init binds the views, sets up the list
 * adapter with an empty view and fills everything from the extra. dfMenu and its divider appear
 * only for accounts whose as_customize is not 0. The delete and modify dialogs write to storage
 * through AssetStewarUtils, keyed by the account's as_timestamp, and then update the shown texts
 * or close the screen. The modify dialog's amount field uses an InputFilter to limit what can be
 * typed.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.FundDetailsAdapter;
import com.fensazo.bookkeeping.bean.AssetStewardBean;
import com.fensazo.bookkeeping.bean.AssetStewardLisrBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.AssetStewarUtils;
import com.fensazo.bookkeeping.widget.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资金详情
 */
public class FundDetailsActivity extends BaseActivity {
    /**
     * These view fields are assigned when ButterKnife.bind runs in init.
     */
    ImageView dfIvReturn;
    TextView dfSelectedDate;
    CircleImageView dfCiv;
    TextView dfName;
    TextView dfAmount;
    TextView dfIncome;
    TextView dfExpenditure;
    RelativeLayout fdTitle;
    View dfVi01;
    LinearLayout dfLl;
    TextView dfSelectedModify;
    RecyclerView dfRecyclerView;
    ImageView dfDelete;
    LinearLayout dfMenu;
    TextView dfOperating;

    /**
     * Extra passed in by the caller; when it is null, init fills nothing and the adapter keeps its
     * initial empty list.
     */
    private AssetStewardLisrBean assetStewardLisrBean;
    private FundDetailsAdapter fundDetailsAdapter;

    /**
     * Starts empty so the adapter has a list to bind before the extra is read; init later replaces
     * it with the extra's list.
     */
    private List<WritePenBean> writePenBeans = new ArrayList<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_fund_details);
        ButterKnife.bind(this);
        dfName.setVisibility(View.VISIBLE);
        dfAmount.setVisibility(View.VISIBLE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dfRecyclerView.setLayoutManager(linearLayoutManager);
        fundDetailsAdapter = new FundDetailsAdapter(this, R.layout.fund_details_item, writePenBeans);
        dfRecyclerView.setAdapter(fundDetailsAdapter);
        // Because isFirstOnly is false, items slide in from the bottom every time they are shown,
        // not only the first time.
        fundDetailsAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        fundDetailsAdapter.isFirstOnly(false);
        // The empty layout inflated next is shown by the adapter while the entry list has no
        // items.
        fundDetailsAdapter.bindToRecyclerView(dfRecyclerView);
        View customView = LayoutInflater.from(this).inflate(R.layout.fund_details_layout, null);
        fundDetailsAdapter.setEmptyView(customView);


        assetStewardLisrBean = (AssetStewardLisrBean) getIntent().getSerializableExtra("assetStewardLisrBean");

        if (assetStewardLisrBean != null) {
            AssetStewardBean assetStewardBean = assetStewardLisrBean.getAssetStewardBean();
            String as_name = assetStewardBean.getAs_name();
            dfSelectedDate.setText(as_name);
            dfName.setText(as_name);
            int status = 0;
            // Built-in names map to an index, and the second switch picks the icon from that
            // index. Any other name maps to -1 and gets the default as_mr icon. For example, "现金"
            // gives 0 and shows as_xj.
            switch (as_name) {
                case "现金":
                    status = 0;
                    break;
                case "支付宝":
                    status = 1;
                    break;
                case "微信":
                    status = 2;
                    break;
                case "工资":
                    status = 3;
                    break;
                case "银行卡":
                    status = 4;
                    break;
                case "投资":
                    status = 5;
                    break;
                case "花呗":
                    status = 6;
                    break;
                default:
                    status = -1;
                    break;
            }
            switch (status) {
                case 0:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_xj));
                    break;
                case 1:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_zfb));
                    break;
                case 2:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_wx));
                    break;
                case 3:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_gz));
                    break;
                case 4:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_ykk));
                    break;
                case 5:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_tz));
                    break;
                case 6:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_hb));
                    break;
                default:
                    dfCiv.setImageDrawable(getResources().getDrawable(R.mipmap.as_mr));
                    break;
            }
            // All three amounts go through the same df2 formatter; the modify dialog later
            // pre-fills its amount from this text.
            dfAmount.setText(Utils.df2().format(assetStewardBean.getAs_amount()));
            dfIncome.setText(Utils.df2().format(assetStewardLisrBean.getTotal_revenue()));
            dfExpenditure.setText(Utils.df2().format(assetStewardLisrBean.getTotal_expenses()));

            // as_customize 0 marks a built-in account: the menu and its divider are hidden, and
            // the modify dialog also hides the name field.
            if (assetStewardBean.getAs_customize() == 0) {
                dfMenu.setVisibility(View.GONE);
                dfVi01.setVisibility(View.GONE);
            } else {
                dfMenu.setVisibility(View.VISIBLE);
                dfVi01.setVisibility(View.VISIBLE);
            }

            // The field now holds the extra's own list, and setNewData hands that list to the
            // adapter.
            writePenBeans = assetStewardLisrBean.getWritePenBeans();
            fundDetailsAdapter.setNewData(writePenBeans);
        }
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // setSlidr runs each time the status color is applied, before the title bar is recolored.
        setSlidr();
        fdTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            dfSelectedDate.setTextColor(getResources().getColor(R.color.black));
            dfIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            dfSelectedDate.setTextColor(getResources().getColor(R.color.white));
            dfIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.df_iv_return:
                // Each branch plays the click sound before acting.
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                FundDetailsActivity.this.finish();
                break;
            case R.id.df_delete:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                showDeleteDialog();
                break;
            case R.id.df_selected_modify:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                AssetStewardBean assetStewardBean = assetStewardLisrBean.getAssetStewardBean();
                if (assetStewardBean != null)
                    showModifyDialog(assetStewardBean.getAs_customize(), assetStewardBean);
                break;
        }
    }


    /**
     * The dialog is not cancelable, so only its buttons close it. Confirming deletes the stored
     * account whose id is its as_timestamp, then closes both the dialog and this screen, since the
     * shown account no longer exists.
     */
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.fund_delete_dialog, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        view.findViewById(R.id.fd_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.fd_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssetStewarUtils.deleteDataById(assetStewardLisrBean.getAssetStewardBean().getAs_timestamp());
                toast("删除成功");
                dialog.dismiss();
                FundDetailsActivity.this.finish();
            }
        });
    }

    /**
     * Pre-fills the name and amount from the shown texts rather than from the bean. Saving parses
     * the amount and returns with a toast on empty or unparseable text. When the name and amount
     * both equal the bean's values, it does nothing. Otherwise it writes through
     * updateAssetStewar, updates the bean and the texts, and closes.
     */
    private void showModifyDialog(int as_customize, AssetStewardBean assetStewardBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.fund_modify_dialog, null);
        EditText fm_modify_name = view.findViewById(R.id.fm_modify_name);
        if (as_customize == 0) {
            fm_modify_name.setVisibility(View.GONE);
        } else {
            fm_modify_name.setText(dfName.getText().toString());
        }
        EditText ed_modify_amount = view.findViewById(R.id.df_modify_amount);
        ed_modify_amount.setText(dfAmount.getText().toString());
        // The input type brings up a numeric keyboard that allows a decimal point.
        ed_modify_amount.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);//输入类型为小数
        InputFilter[] filters = {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // A dot typed into an empty field is replaced with "0.", so typing "."
                        // first gives "0.".
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        // When the text has a dot, the part from the dot onward is checked. For
                        // "12.34" that part is ".34", with length 3. Once two decimals exist, a
                        // third typed after the dot (with nothing selected) is rejected by
                        // returning ""; the whole part before the dot stays editable. Without a
                        // dot, the text is capped at 8 characters: after "12345678" the next digit
                        // is dropped, while a dot still starts the decimals.
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            if (dest.toString().substring(index).length() == 3 && dstart > index && dstart == dend) {
                                return "";
                            }
                        } else {
                            if (dest.toString().length() == 8 && !source.toString().equals(".")) {
                                return "";
                            }
                        }
                        // Returning null keeps the typed text unchanged.
                        return null;
                    }
                }
        };
        ed_modify_amount.setFilters(filters);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.show();
        // Cancel closes the dialog without writing anything.
        view.findViewById(R.id.fm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.fm_modify).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s_amount = ed_modify_amount.getText().toString();
                double amount = 0;
                // An empty field shows a toast and leaves the dialog open.
                if (TextUtils.isEmpty(s_amount)) {
                    toast("金额不能为空");
                    return;
                } else {
                    try {
                        // Text such as "0.", which the filter can produce, parses to 0.0; only
                        // text that parseDouble rejects reaches the format toast.
                        amount = Double.parseDouble(s_amount);
                    } catch (Exception e) {
                        toast("金额格式不正确");
                        return;
                    }
                }

                // For a built-in account the name comes from the unchanged dfName text, so only
                // the amount can differ; the update still writes that name.
                if (as_customize == 0) {
                    String name = dfName.getText().toString();

                    // When nothing changed, this returns without dismissing, so the dialog stays
                    // open.
                    if (assetStewardBean.getAs_name().equals(name) && assetStewardBean.getAs_amount() == amount) {
                        return;
                    }

                    AssetStewarUtils.updateAssetStewar(assetStewardLisrBean.getAssetStewardBean().getAs_timestamp(), name, amount);
                    assetStewardBean.setAs_amount(amount);
                    toast("修改完成");

                    // The amount is shown as the plain double text rather than through df2, so
                    // 12.5 shows as "12.5".
                    dfAmount.setText(amount + "");
                    dialog.dismiss();

                } else {
                    String name = fm_modify_name.getText().toString();

                    // A custom account needs a non-empty name; an empty one keeps the dialog open
                    // and shows a toast.
                    if (TextUtils.isEmpty(name)) {
                        toast("资金项名称不能为空");
                        return;
                    } else {

                        // Both the name and the amount must match the bean's values for the save
                        // to be skipped; changing either one writes.
                        if (assetStewardBean.getAs_name().equals(name) && assetStewardBean.getAs_amount() == amount) {
                            return;
                        }

                        AssetStewarUtils.updateAssetStewar(assetStewardLisrBean.getAssetStewardBean().getAs_timestamp(), name, amount);
                        // The bean is updated after the storage write, so a later save from this
                        // dialog compares against the new values.
                        assetStewardBean.setAs_name(name);
                        assetStewardBean.setAs_amount(amount);
                        toast("修改完成");

                        dfAmount.setText(amount + "");
                        dfName.setText(name);
                        dialog.dismiss();
                    }
                }

            }
        });


    }
}
