/*
 * Converts an amount between two currencies. Both spinners and every edit of the amount trigger
 * convert, which rereads all three inputs each time. Currency names and rates come from two string
 * arrays read with the same spinner position, so the arrays must share length and order.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.Utils;

/**
 * 汇率计算：金额从一种货币换成另一种，按 res/values/exchange_rates.xml 里每种货币折合人民币的汇率
 */
public class ExchangeRateCalculatorActivity extends BaseActivity {

    @BindView(R.id.exchange_rate_rl_title)
    RelativeLayout exchangeRateRlTitle;
    @BindView(R.id.exchange_rate_iv_return)
    ImageView exchangeRateIvReturn;
    @BindView(R.id.exchange_rate_rl_name)
    TextView exchangeRateRlName;
    @BindView(R.id.exchange_rate_et_amount)
    EditText exchangeRateEtAmount;
    @BindView(R.id.exchange_rate_sp_from)
    Spinner exchangeRateSpFrom;
    @BindView(R.id.exchange_rate_sp_to)
    Spinner exchangeRateSpTo;
    @BindView(R.id.exchange_rate_tv_result)
    TextView exchangeRateTvResult;

    /**
     * These are parallel arrays indexed by spinner position. Each rate entry must parse as a
     * double, and the first space-separated word of each currency entry labels the result.
     */
    private String[] currencies;
    private String[] rates;

    @Override
    protected void init() {
        setContentView(R.layout.activity_exchange_rate_calculator);
        ButterKnife.bind(this);
        setSlidr();
        currencies = getResources().getStringArray(R.array.exchange_rate_currencies);
        rates = getResources().getStringArray(R.array.exchange_rate_values);
        // One listener serves both spinners because convert reads both selections afresh whatever
        // changed.
        AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                convert();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        };
        for (Spinner spinner : new Spinner[]{exchangeRateSpFrom, exchangeRateSpTo}) {
            // Each spinner gets its own adapter over the same currencies array, so its positions
            // line up with rates.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, currencies);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(listener);
        }
        // 默认人民币换美元
        exchangeRateSpTo.setSelection(1);
        exchangeRateEtAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, recomputes the result.
                convert();
            }
        });
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        exchangeRateRlTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            exchangeRateRlName.setTextColor(getResources().getColor(R.color.black));
            exchangeRateIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            exchangeRateRlName.setTextColor(getResources().getColor(R.color.white));
            exchangeRateIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    /**
     * 金额 × 原货币折合人民币的汇率 ÷ 目标货币折合人民币的汇率
     */
    private void convert() {
        double amount;
        try {
            // An empty or non-numeric amount throws NumberFormatException, and the catch then
            // clears the result.
            amount = Double.parseDouble(exchangeRateEtAmount.getText().toString().trim());
        } catch (NumberFormatException e) {
            exchangeRateTvResult.setText("");
            return;
        }
        int from = exchangeRateSpFrom.getSelectedItemPosition();
        int to = exchangeRateSpTo.getSelectedItemPosition();
        // The amount is turned into the common unit and then into the target currency: an amount
        // of 100 with rates 1 and 7 gives 100 × 1 ÷ 7.
        double result = amount * Double.parseDouble(rates[from]) / Double.parseDouble(rates[to]);
        // Only the text before the first space of the target currency's name is shown. An entry
        // without a space is shown whole.
        exchangeRateTvResult.setText(Utils.df2().format(result) + " " + currencies[to].split(" ")[0]);
    }

    @OnClick(R.id.exchange_rate_iv_return)
    public void onViewClicked() {
        // Plays the click sound before closing the screen.
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        finish();
    }
}
