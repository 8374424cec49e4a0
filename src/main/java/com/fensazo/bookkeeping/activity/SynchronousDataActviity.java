/*
 * Shows the last sync time stored in preferences, starts SynchronizeService on request, and uses
 * an EventBus event to restore the button and report the outcome. init binds the views, registers
 * for events and shows the stored time; onDestroy unregisters. A sync tap first checks for a login
 * and a chosen ledger. It then records the displayed time in timeBefore, disables the button and
 * starts the service. When an SSMessageBean with status 666 arrives, a disabled button tells
 * onSSMessage that this screen started the sync. An unchanged stored time is then reported as a
 * failure.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.SSMessageBean;
import com.fensazo.bookkeeping.service.SynchronizeService;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 云同步：上次同步时间，立即同步
 */
public class SynchronousDataActviity extends BaseActivity {

    @BindView(R.id.synchronous_data_rl_title)
    RelativeLayout synchronousDataRlTitle;
    @BindView(R.id.synchronous_data_iv_return)
    ImageView synchronousDataIvReturn;
    @BindView(R.id.synchronous_data_rl_name)
    TextView synchronousDataRlName;
    @BindView(R.id.synchronous_data_tv_time)
    TextView synchronousDataTvTime;
    @BindView(R.id.synchronous_data_tv_synchronize)
    TextView synchronousDataTvSynchronize;

    /**
     * The time shown before the sync started, to tell whether it got through.
     */
    private String timeBefore;

    @Override
    protected void init() {
        setContentView(R.layout.activity_synchronous_data);
        ButterKnife.bind(this);
        setSlidr();
        // Registration must happen before a sync can be started from this screen, so that the
        // finishing event is not missed; onDestroy unregisters the activity.
        EventBus.getDefault().register(this);
        showTime();
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        synchronousDataRlTitle.setBackgroundColor(Color.parseColor(color));
        synchronousDataTvSynchronize.setBackgroundColor(Color.parseColor(color));
        int textColor = getResources().getColor(isLight ? R.color.black : R.color.white);
        synchronousDataRlName.setTextColor(textColor);
        synchronousDataTvSynchronize.setTextColor(textColor);
        synchronousDataIvReturn.setImageDrawable(getResources().getDrawable(isLight ? R.mipmap.albb_black_left_arrow : R.mipmap.albb_left));
    }

    /**
     * Returns the raw stored string, not the displayed text, so that callers can compare the
     * values before and after a sync.
     */
    private String showTime() {
        String time = SharedPreferenceUtils.getInstance().getBillingSynchronizationTime();
        // "2000-01-01" is what signing out leaves behind.
        synchronousDataTvTime.setText(time.isEmpty() || time.equals("2000-01-01") ? "尚未同步" : "上次同步时间：" + time);
        return time;
    }

    @OnClick({R.id.synchronous_data_iv_return, R.id.synchronous_data_tv_synchronize})
    public void onViewClicked(View view) {
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        if (view.getId() == R.id.synchronous_data_iv_return) {
            finish();
            return;
        }
        // A login way of 0 is treated as not logged in, and the service is not started.
        if (SharedPreferenceUtils.getInstance().getWayLogin() == 0) {
            toast("请先登录");
            return;
        }
        if (SharedPreferenceUtils.getInstance().getBookId().isEmpty()) {
            toast("请先选择账本");
            return;
        }
        // The time is read again just before starting, so the comparison uses the latest stored
        // value.
        timeBefore = showTime();
        // The disabled state both prevents a second start and serves as the flag onSSMessage uses
        // to recognise its own sync.
        synchronousDataTvSynchronize.setEnabled(false);
        synchronousDataTvSynchronize.setText("同步中…");
        Intent service = new Intent(this, SynchronizeService.class);
        // From Android O, a service started while the app may be in the background must use
        // startForegroundService; older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(service);
        } else {
            startService(service);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSSMessage(SSMessageBean event) {
        // Events with any other status are ignored and leave the button as it is.
        if (event.getStatus() != 666) {
            return;
        }
        // The label is refreshed before the ownership check, so even a sync started elsewhere
        // updates the displayed time.
        String time = showTime();
        if (synchronousDataTvSynchronize.isEnabled()) {
            // A sync this screen did not ask for.
            return;
        }
        synchronousDataTvSynchronize.setEnabled(true);
        synchronousDataTvSynchronize.setText("立即同步");
        // Example: if timeBefore and time are the same string, the stored time did not move, and
        // the failure toast is shown; any different value shows the completion toast.
        toast(time.equals(timeBefore) ? "同步失败，请检查网络" : "同步完成");
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from keeping a reference to this destroyed activity and
        // from delivering later events to it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
