/*
 * Lists saved invoice entries in a vertical RecyclerView and opens the detail screen for a tapped
 * row. init binds the views and builds the adapter over invoiceAssistantBeans. It then adds an
 * empty view and pull-to-refresh, and loads the data. setData reloads from InvoiceAssistantUtils
 * and runs on init, on resume and on refresh, so returning from the add or detail screen shows
 * current entries. onViewClicked handles the back arrow and the add button.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.InvoiceAssistantAdapter;
import com.fensazo.bookkeeping.bean.InvoiceAssistantBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.sql.InvoiceAssistantUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InvoiceAssistantActivity extends BaseActivity {

    ImageView iaIvReturn;
    TextView iaSelectedDate;
    RelativeLayout iaTitle;
    RecyclerView iaRecyclerView;
    TextView iaAdd;
    SmartRefreshLayout iaSmartrefreshlayout;
    /**
     * Must be the same list the adapter holds, because item clicks index into it by adapter
     * position.
     */
    private List<InvoiceAssistantBean> invoiceAssistantBeans = new ArrayList<>();
    private InvoiceAssistantAdapter invoiceAssistantAdapter;

    @Override
    protected void init() {

        setContentView(R.layout.activity_invoice_assistant);
        ButterKnife.bind(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        iaRecyclerView.setLayoutManager(linearLayoutManager);
        invoiceAssistantAdapter = new InvoiceAssistantAdapter(this, R.layout.invoice_assistant_item, invoiceAssistantBeans);
        iaRecyclerView.setAdapter(invoiceAssistantAdapter);
        invoiceAssistantAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // false makes the load animation play every time a row appears, not only the first time.
        invoiceAssistantAdapter.isFirstOnly(false);
        invoiceAssistantAdapter.bindToRecyclerView(iaRecyclerView);
        View v = LayoutInflater.from(this).inflate(R.layout.empty_invoice_layout, null);
        // Shown in place of rows when the loaded list is empty.
        invoiceAssistantAdapter.setEmptyView(v);
        invoiceAssistantAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ClickSoundEffectUtils.getInstance(InvoiceAssistantActivity.this).PlayClick();
                // The entry's timestamp serves as its id: InvoiceDetailsActivity reads it from the
                // "id" extra and queries by it.
                long ia_timestamp = invoiceAssistantBeans.get(position).getIa_timestamp();
                Intent intent = new Intent(InvoiceAssistantActivity.this, InvoiceDetailsActivity.class);
                intent.putExtra("id", ia_timestamp);
                startActivity(intent);
            }
        });

        iaSmartrefreshlayout.setEnableRefresh(true);
        iaSmartrefreshlayout.setEnableAutoLoadMore(false);
        iaSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setData();
                // Loading is synchronous; the argument only delays closing the refresh header by
                // 1500 ms.
                iaSmartrefreshlayout.finishRefresh(1500);
            }
        });
        setData();
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {

        setSlidr();
        // The refresh header takes the inherited themeColor, while the title bar below uses the
        // color argument.
        iaSmartrefreshlayout.setPrimaryColors(Color.parseColor(themeColor));
        iaTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            iaSelectedDate.setTextColor(getResources().getColor(R.color.black));
            iaIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));

        } else {
            iaSelectedDate.setTextColor(getResources().getColor(R.color.white));
            iaIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));

        }
    }

    private void setData() {
        // Reassigns the field as well as handing the list to the adapter, so the click listener's
        // position lookup stays aligned with the rows shown.
        invoiceAssistantBeans = InvoiceAssistantUtils.getAllInvoiceAssistant();
        invoiceAssistantAdapter.setNewData(invoiceAssistantBeans);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up entries added or deleted on other screens.
        setData();
    }

    /**
     * Reached through the binding for both ia_iv_return and ia_add; other ids are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ia_iv_return:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                finish();
                break;
            case R.id.ia_add:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                startActivity(AddInvoiceAssistantActvity.class);
                break;
            default:
                break;
        }
    }
}
