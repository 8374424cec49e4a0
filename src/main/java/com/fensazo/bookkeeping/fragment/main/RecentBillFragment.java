/*
 * Shows one month of bills with that month's income, expenditure and balance, and records new
 * bills. The month is kept only as the yyyy-MM text of recentBillTvTime; the arrows and the record
 * dialog's save rewrite it. setData reads the text back, loads the bills from the start of that
 * month to the start of the next through WritePenUtils, fills FundDetailsAdapter and counts the
 * three totals up with rise. refreshData first repaints in the theme colour, while pull-to-refresh
 * and month changes call setData alone.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.CalendarActivity;
import com.fensazo.bookkeeping.activity.MainActivity;
import com.fensazo.bookkeeping.adapter.FundDetailsAdapter;
import com.fensazo.bookkeeping.bean.AssetStewardBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.fragment.BaseFragment;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.ConstantUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.AssetStewarUtils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;
import com.fensazo.bookkeeping.widget.RiseNumberTV.RiseNumberTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 最近账单：所选账本一个月的账单，及这个月的收入、支出和结余；记一笔。
 */
public class RecentBillFragment extends BaseFragment {
    View recentBillView01;
    View recentBillView02;
    ImageView recentBillBookManagement;
    ImageView recentBillIvDate;
    ImageView recentBillTvLeftTime;
    TextView recentBillTvTime;
    ImageView recentBillTvRightTime;
    LinearLayout recentBillLl;
    RiseNumberTextView recentBillTvBudget;
    RiseNumberTextView recentBillIncomeAmount;
    TextView recentBillIncomeMonth;
    RiseNumberTextView recentBillExpenditureAmount;
    TextView recentBillExpenditureMonth;
    ImageView recentBillWriteNote;
    RecyclerView recentBillRecyclerView;
    TextView recentBillBudget;
    ImageView recentBillIvFmw;
    SmartRefreshLayout recentBillSmartrefreshlayout;
    Unbinder unbinder;

    private FundDetailsAdapter billAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_recent_bill, container, false);
        unbinder = ButterKnife.bind(this, view);
        // setData parses this text with the pattern yyyy-MM and takes the month digits from index
        // 5.
        recentBillTvTime.setText(Utils.getDate());
        recentBillRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        billAdapter = new FundDetailsAdapter(getActivity(), R.layout.fund_details_item, new ArrayList<>());
        billAdapter.bindToRecyclerView(recentBillRecyclerView);
        // Inflated without a parent; the adapter shows it whenever the month has no bills.
        billAdapter.setEmptyView(inflater.inflate(R.layout.fund_details_layout, null));
        recentBillSmartrefreshlayout.setEnableRefresh(true);
        recentBillSmartrefreshlayout.setEnableAutoLoadMore(false);
        recentBillSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setData();
                // setData has already finished, so the delay only keeps the refresh header open
                // for 1.5 seconds before it closes.
                recentBillSmartrefreshlayout.finishRefresh(1500);
            }
        });
        // The first load also applies the theme colours, which the pull-to-refresh path does not.
        refreshData();
        return view;
    }

    /**
     * Reloads the selected ledger's bills of the month shown, in the theme colour; before the view
     * exists or after it is gone there is nothing to do.
     */
    public void refreshData() {
        if (recentBillTvTime == null) {
            return;
        }
        setStatusColor();
        setData();
    }

    private void setStatusColor() {
        String themeColor = SharedPreferenceUtils.getInstance().getThemeColor();
        // Color.parseColor throws IllegalArgumentException if the stored theme string is not a
        // colour it can read.
        int theme = Color.parseColor(themeColor);
        boolean isLight = Utils.isLightColor(themeColor);
        // On a light theme the texts, the divider view and the arrow and calendar icons are black;
        // on a dark theme they are white.
        int textColor = getResources().getColor(isLight ? R.color.black : R.color.white);
        recentBillLl.setBackgroundColor(theme);
        recentBillSmartrefreshlayout.setPrimaryColors(theme);
        for (TextView textView : new TextView[]{recentBillTvTime, recentBillBudget, recentBillTvBudget, recentBillIncomeMonth,
                recentBillIncomeAmount, recentBillExpenditureMonth, recentBillExpenditureAmount}) {
            textView.setTextColor(textColor);
        }
        recentBillView01.setBackgroundColor(textColor);
        recentBillTvLeftTime.setImageResource(isLight ? R.mipmap.albb_black_left_arrow : R.mipmap.albb_left);
        recentBillTvRightTime.setImageResource(isLight ? R.mipmap.albb_black_right : R.mipmap.albb_white_right);
        recentBillIvDate.setImageResource(isLight ? R.mipmap.calendar_black : R.mipmap.calendar_white);
    }

    private void setData() {
        String month = recentBillTvTime.getText().toString();
        List<WritePenBean> writePenBeans;
        try {
            // The range runs from the first moment of the shown month to the first moment of the
            // next. If either text fails to parse, the method returns and the list and totals keep
            // their old values.
            writePenBeans = WritePenUtils.getWritePenList(Utils.getStringTurnDate(month, "yyyy-MM"), Utils.getStringTurnDate(Utils.nextMonth(month), "yyyy-MM"));
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }
        double income = 0;
        double expenditure = 0;
        // Any wp_type other than 1 is added to income.
        for (WritePenBean writePenBean : writePenBeans) {
            // wp_type 1 is an expenditure, 0 an income.
            if (writePenBean.getWp_type() == 1) {
                expenditure += writePenBean.getWp_amount_money();
            } else {
                income += writePenBean.getWp_amount_money();
            }
        }
        billAdapter.setNewData(writePenBeans);
        // For a yyyy-MM text, substring(5) leaves the two month digits used in the income and
        // expenditure labels.
        String monthNumber = month.substring(5);
        recentBillIncomeMonth.setText(monthNumber + "月收入");
        recentBillExpenditureMonth.setText(monthNumber + "月支出");
        rise(recentBillIncomeAmount, income);
        rise(recentBillExpenditureAmount, expenditure);
        // The balance may be negative: with income 300 and expenditure 420.5, it shows -120.5.
        rise(recentBillTvBudget, income - expenditure);
    }

    /** Counts from the number shown to the new one. */
    private static void rise(RiseNumberTextView view, double to) {
        // The animation starts from the number already shown; text that Double.valueOf cannot
        // read, such as an empty text, starts it from 0.
        double from;
        try {
            from = Double.valueOf(view.getText().toString());
        } catch (NumberFormatException e) {
            from = 0;
        }
        view.setFloat(from, to);
        view.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
        switch (view.getId()) {
            case R.id.recent_bill_book_management:
                ((MainActivity) getActivity()).modifyNavigationViewState();
                break;
            case R.id.recent_bill_iv_date:
            case R.id.recent_bill_tv_time:
                startFragmentActivity(CalendarActivity.class);
                break;
            case R.id.recent_bill_tv_left_time:
            case R.id.recent_bill_tv_right_time:
                try {
                    String month = recentBillTvTime.getText().toString();
                    // The left arrow steps back a month and the right one forward. If the text
                    // cannot be parsed, the exception comes before setText, so neither the month
                    // nor the list changes.
                    recentBillTvTime.setText(view.getId() == R.id.recent_bill_tv_left_time ? Utils.lessMonth(month) : Utils.nextMonth(month));
                    setData();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.recent_bill_write_note:
                showWriteNoteDialog();
                break;
            case R.id.recent_bill_iv_fmw:
                break;
        }
    }

    /**
     * 记一笔：支出或收入、金额、类别、资金账户和备注，记在所选账本的今天；保存后显示这个月。
     */
    private void showWriteNoteDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.write_note_dialog, null);
        RadioGroup type = view.findViewById(R.id.wn_type);
        EditText amountText = view.findViewById(R.id.wn_amount);
        EditText sourceUse = view.findViewById(R.id.wn_source_use);
        EditText note = view.findViewById(R.id.wn_note);
        Spinner account = view.findViewById(R.id.wn_account);
        List<String> accounts = new ArrayList<>();
        // The asset accounts are set up from ConstantUtils.assets each time the dialog opens,
        // before their names are listed for the spinner.
        AssetStewarUtils.initializationAssetStewarBean(ConstantUtils.assets);
        for (AssetStewardBean assetStewardBean : AssetStewarUtils.getAllAssetSteward()) {
            accounts.add(assetStewardBean.getAs_name());
        }
        ArrayAdapter<String> accountAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, accounts);
        accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        account.setAdapter(accountAdapter);
        // The builder adds no buttons of its own; the cancel and save views in the layout close
        // the dialog.
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), R.style.dialog).setView(view).show();
        view.findViewById(R.id.wn_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.wn_submit).setOnClickListener(v -> {
            String s_amount = amountText.getText().toString().trim();
            double amount;
            // An empty amount, or one that Double.parseDouble rejects, keeps the dialog open with
            // a notice; "12.5" becomes 12.5.
            if (TextUtils.isEmpty(s_amount)) {
                toastFragment("金额不能为空");
                return;
            }
            try {
                amount = Double.parseDouble(s_amount);
            } catch (NumberFormatException e) {
                toastFragment("金额格式不正确");
                return;
            }
            // Only the income button gives 0; any other checked id, including -1 when nothing is
            // checked, records an expenditure (1).
            int wpType = type.getCheckedRadioButtonId() == R.id.wn_income ? 0 : 1;
            // With no accounts the spinner has no selection, and the bill gets an empty account
            // name.
            String asName = account.getSelectedItem() == null ? "" : account.getSelectedItem().toString();
            WritePenUtils.newWritePen(wpType, amount, sourceUse.getText().toString().trim(), asName,
                    System.currentTimeMillis(), note.getText().toString().trim());
            toastFragment("记账成功");
            dialog.dismiss();
            // The dialog can outlive the fragment's views, so they are checked first. The new bill
            // is dated now, so the display jumps to the current month, the month the bill falls
            // in.
            if (recentBillTvTime != null) {
                recentBillTvTime.setText(Utils.getDate());
                setData();
            }
        });
    }
}
