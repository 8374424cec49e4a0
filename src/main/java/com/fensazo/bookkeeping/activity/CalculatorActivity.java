/*
 * Runs a four-function calculator. Each key press goes through onKey, which keeps the expression
 * well formed: no leading operator typed, no two operators in a row, at most one decimal point per
 * number. This lets evaluate parse the expression by splitting at operator characters. The
 * evaluated flag, set by equal and cleared by the next key, decides whether the next key starts
 * over or continues from the shown result.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;

import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.List;

/**
 * 计算器：数字、加减乘除、等号和清除；先乘除后加减
 */
public class CalculatorActivity extends BaseActivity {
    /**
     * These characters both identify operator keys and split expressions, so key labels must use ×
     * and ÷ exactly.
     */
    private static final String OPERATORS = "+-×÷";

    @BindView(R.id.calculator_rl_title)
    RelativeLayout calculatorRlTitle;
    @BindView(R.id.calculator_iv_return)
    ImageView calculatorIvReturn;
    @BindView(R.id.calculator_rl_name)
    TextView calculatorRlName;
    @BindView(R.id.calculator_tv_expression)
    TextView calculatorTvExpression;
    @BindView(R.id.calculator_tv_result)
    TextView calculatorTvResult;
    @BindView(R.id.calculator_ll_keys)
    LinearLayout calculatorLlKeys;

    /**
     * Holds the expression as typed. onKey mirrors it into calculatorTvExpression after each
     * change.
     */
    private final StringBuilder expression = new StringBuilder();
    /**
     * 刚按过等号：再按数字开始新的算式，按运算符则接着结果算
     */
    private boolean evaluated = false;

    @Override
    protected void init() {
        setContentView(R.layout.activity_calculator);
        ButterKnife.bind(this);
        setSlidr();
        // Every key is a TextView whose text is what it types.
        for (int i = 0; i < calculatorLlKeys.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) calculatorLlKeys.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                row.getChildAt(j).setOnClickListener(v -> onKey(((TextView) v).getText().toString()));
            }
        }
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        calculatorRlTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            calculatorRlName.setTextColor(getResources().getColor(R.color.black));
            calculatorIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            calculatorRlName.setTextColor(getResources().getColor(R.color.white));
            calculatorIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    private void onKey(String key) {
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        // Only the first character of the key label is read, which selects clear, equals, an
        // operator, or else a digit or decimal point.
        char c = key.charAt(0);
        if (c == 'C') {
            expression.setLength(0);
            calculatorTvResult.setText("0");
            evaluated = false;
        } else if (c == '=') {
            equal();
        } else if (OPERATORS.indexOf(c) >= 0) {
            // An operator right after equals continues from the shown result. For example, a
            // result of 12 followed by + gives "12+", and a negative result such as "-5" becomes a
            // leading minus.
            if (evaluated) {
                expression.setLength(0);
                expression.append(calculatorTvResult.getText());
                evaluated = false;
            }
            // An operator on an empty expression is ignored, so a typed expression never starts
            // with one.
            if (expression.length() == 0) {
                return;
            }
            // A second operator replaces the first: "5+" followed by × becomes "5×".
            if (OPERATORS.indexOf(expression.charAt(expression.length() - 1)) >= 0) {
                expression.setLength(expression.length() - 1);
            }
            expression.append(c);
        } else {
            if (evaluated) {
                expression.setLength(0);
                evaluated = false;
            }
            String number = currentNumber();
            // A second point in the same number is ignored, and a leading point gets a zero: "12+"
            // followed by . becomes "12+0.".
            if (c == '.') {
                if (number.contains(".")) {
                    return;
                }
                if (number.isEmpty()) {
                    expression.append('0');
                }
            }
            expression.append(c);
        }
        calculatorTvExpression.setText(expression);
    }

    private void equal() {
        // Repeated equals does nothing until another key clears evaluated.
        if (expression.length() == 0 || evaluated) {
            return;
        }
        // A trailing operator is dropped before evaluating, so "5+" evaluates as "5" and keeps
        // that trimmed text.
        if (OPERATORS.indexOf(expression.charAt(expression.length() - 1)) >= 0) {
            expression.setLength(expression.length() - 1);
        }
        try {
            calculatorTvResult.setText(evaluate(expression.toString()));
            evaluated = true;
        } catch (ArithmeticException e) {
            calculatorTvResult.setText("0");
            expression.setLength(0);
            toast("除数不能为0");
        }
    }

    /**
     * 算式最后一个数（还在输入的那个）
     */
    private String currentNumber() {
        int i = expression.length();
        // Walks back to the last operator character: "12+3.4" yields "3.4", and "12+" yields "".
        while (i > 0 && OPERATORS.indexOf(expression.charAt(i - 1)) < 0) {
            i--;
        }
        return expression.substring(i);
    }

    /**
     * 先算乘除，再从左到右算加减；开头的负号属于第一个数
     */
    static String evaluate(String text) {
        List<BigDecimal> numbers = new ArrayList<>();
        List<Character> operators = new ArrayList<>();
        StringBuilder number = new StringBuilder();
        for (char c : text.toCharArray()) {
            // An operator only splits when a number is pending, so a leading '-' is kept as the
            // sign of the first number: "-5×2" parses as [-5, 2] with [×].
            if (OPERATORS.indexOf(c) >= 0 && number.length() > 0) {
                numbers.add(new BigDecimal(number.toString()));
                operators.add(c);
                number.setLength(0);
            } else {
                number.append(c);
            }
        }
        numbers.add(new BigDecimal(number.toString()));
        // The first pass folds each × or ÷ into its left operand and does not advance i after a
        // fold, so chains run left to right. For "2+3×4-6÷3", the numbers [2,3,4,6,3] become
        // [2,12,2] and the operators become [+,-].
        for (int i = 0; i < operators.size(); ) {
            char op = operators.get(i);
            if (op == '×' || op == '÷') {
                BigDecimal b = numbers.remove(i + 1);
                // DECIMAL64 limits a quotient to 16 significant digits, so non-terminating results
                // such as 1÷3 round instead of throwing.
                numbers.set(i, op == '×' ? numbers.get(i).multiply(b) : numbers.get(i).divide(b, MathContext.DECIMAL64));
                operators.remove(i);
            } else {
                i++;
            }
        }
        // The second pass applies the remaining + and - strictly left to right: [2,12,2] with
        // [+,-] gives 2+12=14 and then 14-2=12.
        BigDecimal result = numbers.get(0);
        for (int i = 0; i < operators.size(); i++) {
            result = operators.get(i) == '+' ? result.add(numbers.get(i + 1)) : result.subtract(numbers.get(i + 1));
        }
        // Rounding and stripping trailing zeros turns 2.50 into "2.5". toPlainString keeps large
        // or small results out of exponent form.
        result = result.round(MathContext.DECIMAL64).stripTrailingZeros();
        // A zero result always shows as "0", whatever scale the arithmetic left on it.
        return result.signum() == 0 ? "0" : result.toPlainString();
    }

    @OnClick(R.id.calculator_iv_return)
    public void onViewClicked() {
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        finish();
    }
}
