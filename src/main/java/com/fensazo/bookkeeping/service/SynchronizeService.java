/*
 * Runs one bill sync per start, as a foreground service. onStartCommand checks the sign-in and the
 * chosen ledger, uploads that ledger's unsynced bills if there are any, and calls download only
 * after the upload succeeds or when nothing needs uploading. download saves the server's bills and
 * stamps the sync time. Every path ends in finish, which clears running and stops the service. The
 * running field, shared by these steps, keeps a second start from beginning another sync while one
 * is in flight. The inner Callback gives both requests the same failure handling.
 */
package com.fensazo.bookkeeping.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.SSMessageBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 同步账单：把本机记下、还没上传的当前账本账单传到服务器，再取回服务器上该账本本机还没有的账单，
 * 记下这次同步的时间，发出 SSMessageBean(666) 后自行停止。未登录或没有选中账本时直接停止。
 */
public class SynchronizeService extends Service {
    /**
     * The one id is used both to create the channel and to build the notification, so the
     * notification lands in the channel made just before it.
     */
    private static final String CHANNEL_ID = "synchronize";
    /**
     * Second-precision, 24-hour text, as stored for the sync screen.
     */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Set only after the sign-in and ledger checks pass, and cleared only in finish, so it spans
     * the upload and the download.
     */
    private boolean running = false;

    /**
     * The service is only ever started, never bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService, so it must go to the foreground at once.
        startForeground(1, notification());
        SharedPreferenceUtils spu = SharedPreferenceUtils.getInstance();
        // A start during a sync only refreshes the foreground notification; the running sync's
        // finish removes it.
        if (running) {
            return START_NOT_STICKY;
        }
        // A signed-out user (way 0) or no chosen ledger stops at once with finish(false), so no
        // event is posted and no screen hears of a try.
        if (spu.getWayLogin() == 0 || spu.getBookId().isEmpty()) {
            finish(false);
            return START_NOT_STICKY;
        }
        running = true;
        String bookId = spu.getBookId();
        // The ledger id is stored as text, but the local query takes it as a long timestamp.
        List<WritePenBean> bills = WritePenUtils.getNotSynchronized(Long.parseLong(bookId));
        // With nothing to upload, it goes straight to download.
        if (bills.isEmpty()) {
            download(bookId);
        } else {
            LocalHttpUtils.getInstance().postUploadBills(bookId, bills, new Callback<CommonValueBean>() {
                @Override
                public void onSuccess(Response response, CommonValueBean result) {
                    // The server refused the upload, so the bills keep their status and there is
                    // no download.
                    if (!result.issucc()) {
                        LogUtils.i("上传账单失败:" + result.getMsg());
                        finish(true);
                        return;
                    }
                    // Each uploaded bill, found by its timestamp, gets status 0, the value written
                    // after a successful upload.
                    for (WritePenBean bill : bills) {
                        WritePenUtils.updateSynchronizationStatus(bill.getWp_timestamp(), 0);
                    }
                    // The download comes only after a successful upload, so the server's list
                    // already holds the bills just sent.
                    download(bookId);
                }
            });
        }
        // If the system kills the service it is not restarted; the next sync needs a new start.
        return START_NOT_STICKY;
    }

    private void download(String bookId) {
        // The whole ledger: the one sync time kept is for all ledgers, so counting from it would
        // miss what reached this ledger before another one's sync; bills already here are skipped.
        LocalHttpUtils.getInstance().getBills(bookId, new Callback<CommonValueBean<List<WritePenBean>>>() {
            @Override
            public void onSuccess(Response response, CommonValueBean<List<WritePenBean>> result) {
                if (result.issucc()) {
                    // Null data counts as no bills, and the sync time is still stamped.
                    if (result.getData() != null) {
                        for (WritePenBean bill : result.getData()) {
                            WritePenUtils.saveFromServer(bill);
                        }
                    }
                    // The moment of this sync, which got through: the sync screen tells success by it.
                    SharedPreferenceUtils.getInstance().setBillingSynchronizationTime(Utils.getTheDatePartString(System.currentTimeMillis(), 0, TIME_PATTERN));
                } else {
                    // The stored time is left as it was.
                    LogUtils.i("下载账单失败:" + result.getMsg());
                }
                // The event is posted whether or not the download succeeded, so the screens
                // refresh either way.
                finish(true);
            }
        });
    }

    /**
     * Stops; after a try, tells the screens (MainActivity rebuilds its drawer, the sync screen
     * shows the time).
     */
    private void finish(boolean tried) {
        // Cleared before the event is posted, so a start caused by the event can run a new sync.
        running = false;
        if (tried) {
            EventBus.getDefault().post(new SSMessageBean(666));
        }
        // Passing true also removes the notification.
        stopForeground(true);
        // Without a start id this stops the service even if another start came in meanwhile.
        stopSelf();
    }

    private Notification notification() {
        // Channels exist only from Android O; on older versions NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance shows the notification without sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "数据同步", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在同步账单…")
                .build();
    }

    /**
     * A reply that ends the sync when the server can't be reached or answers an error.
     */
    private abstract class Callback<T> extends BaseCallback<T> {
        /**
         * Nothing is shown before the request.
         */
        @Override
        public void onRequestBefore() {
        }

        @Override
        public void onFailure(Request request, Exception e) {
            // A network failure still counts as a try, so the event is posted with no new sync
            // time.
            LogUtils.i("同步失败:" + e);
            finish(true);
        }

        @Override
        public void onError(Response response, int errorCode, Exception e) {
            // Same as onFailure: finish(true), with the stored time unchanged.
            LogUtils.i("同步失败:" + e);
            finish(true);
        }
    }
}
