/*
 * Lets the user add a named money item with an opening amount. The amount field is limited while
 * typing. On confirm, the name and amount are checked, the name is tested against existing items,
 * and only then is the item stored through AssetStewarUtils. The back arrow and the confirm button
 * both arrive through onViewClicked, which the generated binding connects.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.sql.AssetStewarUtils;

public class AddAssetStewardActivity extends BaseActivity {

    TextView addAsTitle;
    ImageView addAsIvReturn;
    RelativeLayout addAsRlTitle;
    EditText addAsName;
    LinearLayout addAsLlName;
    View addBookVi01;
    EditText addAsAmount;
    LinearLayout addAsLlAmount;
    Button addAsOk;
    LinearLayout addAsLl;

    @Override
    protected void init() {
        setContentView(R.layout.activity_add_asset_steward);
        ButterKnife.bind(this);
        //金额输入限制
        addAsAmount.setInputType(InputType.TYPE_CLASS_NUMBER |
                InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Returning null from the filter keeps the typed text as it is, an empty string rejects
        // it, and any other string replaces it.
        addAsAmount.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                //source:当前输入的字符
                if (source.equals(".") && dest.toString().length() == 0) {
                    // A dot typed into an empty field becomes "0.", so the value never starts with
                    // a bare dot.
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // Counts the dot plus the digits after it, so "12.34" gives 3 and further
                    // input typed after the dot is refused, capping amounts at two decimals; the
                    // whole part before the dot stays editable.
                    if (dest.toString().substring(index).length() == 3 && dstart > index && dstart == dend) {
                        return "";
                    }
                } else {
                    // With no dot, the whole part stops at 8 characters (a dot still starts the
                    // decimals); this checks only the existing text, so pasting or editing
                    // mid-string can still exceed it.
                    if (dest.toString().length() == 8 && !source.toString().equals(".")) {
                        return "";
                    }
                }
                return null;
            }
        }});
    }

    /**
     * Colors the title bar from the given color string and picks black or white title text and
     * arrow so they stay readable on a light or dark bar.
     */
    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        addAsRlTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            addAsTitle.setTextColor(getResources().getColor(R.color.black));
            addAsIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            addAsTitle.setTextColor(getResources().getColor(R.color.white));
            addAsIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_as_iv_return:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                finish();
                break;
            case R.id.add_as_ok:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                String name = addAsName.getText().toString();

                // The checks run in order: name, amount text, amount format, then duplicate. The
                // first failure shows a toast and returns without saving.
                if (TextUtils.isEmpty(name)) {
                    toast("名字不能为空");
                    return;
                }
                String amount = addAsAmount.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    toast("金额不能为空");
                    return;
                }
                double mAmount = 0;
                try {
                    // Text the filter does not catch, such as a lone "." left after deleting the
                    // leading zero of "0.", throws NumberFormatException here and is reported as a
                    // bad format instead of crashing.
                    mAmount = Double.parseDouble(amount);
                } catch (Exception e) {
                    toast("金额格式不正确");
                    return;
                }

                // The duplicate check is by name only, so two items may share an amount but not a
                // name.
                if (AssetStewarUtils.hasAssetSteward(name)){
                    toast("已存在该资金项");
                    return;
                }

                // If saving returns false, the screen stays open with no message, so the user can
                // try again.
                if (AssetStewarUtils.newAssetSteward(mAmount, name, 1)) {
                    toast("新增成功");
                    finish();
                }

                break;
        }
    }

}
