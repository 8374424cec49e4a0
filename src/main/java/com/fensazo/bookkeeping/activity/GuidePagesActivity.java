/*
 * Runs the launch screen: it gates start-up on the saved user-agreement flag, then hands off
 * either to the inherited first-run path or to the update path. The normal path reloads cached VIP
 * data, starts a background auto-login, and schedules a delayed jump to a lock screen or to
 * MainActivity. When a splash ad is switched on, the ad's own callback triggers the jump instead.
 * A pending app update sets the update flag, which stops the jump until the update dialog is
 * closed or the download fails. The download reports back through the handler's message codes
 * 1002, 1003 and 1004.
 */
package com.fensazo.bookkeeping.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adset.TTBannerAdUtil;
import com.fensazo.bookkeeping.app.MyApplication;
import com.fensazo.bookkeeping.bean.BaseSplashActivity;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.ConstantsBean;
import com.fensazo.bookkeeping.bean.LoginInformationBean;
import com.fensazo.bookkeeping.bean.SSMessageBean;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.utils.AppConfig;
import com.fensazo.bookkeeping.utils.DownloadUtil;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.DialogUtils;
import com.fensazo.bookkeeping.widget.NumberProgressBar;
import com.yanzhenjie.permission.FileProvider;

import java.io.File;
import java.util.Timer;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class GuidePagesActivity extends BaseSplashActivity {
    ImageView splashImg;
    LinearLayout llBottom;
    LinearLayout gpGg;
    FrameLayout splashContainer;

    /**
     * Cancelled and cleared on a back press; nothing in this class assigns it.
     */
    private Timer timer;
    /**
     * Read only by JumpMainInterface, where it must be false before an ad is loaded.
     */
    private boolean isShowAd = false;
    private TTBannerAdUtil mAdUtils;
    /**
     * While true, Jump returns at once, so navigation waits for the user to finish with the update
     * dialog. Set in checkNews and cleared when the dialog is closed or the download fails.
     */
    private boolean update = false;
    private GetNewBean getNewBean;
    private NumberProgressBar progressBar;  //下载进度条
    /**
     * Written by the download progress callback and read later by the handler for message 1003, so
     * only the latest value is shown.
     */
    private int downloadProgress;
    private AlertDialog updateDialog;
    /**
     * Holds the downloaded package until the handler builds the install intent for message 1002.
     */
    private File file;


    @Override
    protected int getLayoutID() {
        return R.layout.activity_guide_pages;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must happen before any bound view field is read.
        ButterKnife.bind(this);

        //去除系统默认状态栏，实现全屏
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();

        //判断本地是否已经同意隐私协议
        boolean isConfirm = SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false);
        // The agreement flag defaults to false, so a fresh install always sees the agreement
        // dialog first and none of the start-up branches run yet.
        if (!isConfirm) {
            showServiceAgreementDialog(this);
        } else {

            //第一次注册
            boolean isReg = SpUtils.getInstance().getBoolean("geetol_first_register", true);
            // The first-register flag defaults to true, so only installs that have cleared it take
            // the update path.
            if (isReg) {
                initData();
            } else {
                getUpdateInfo();
            }
        }

    }

    private void JumpMainInterface() {
        // With ads on, the ad utility decides when to move on and calls back into Jump with a
        // short 100 ms delay. With ads off, a fixed 1500 ms delay stands in for the splash time.
        if (TTBannerAdUtil.isAdSwtOpen()) {
            if (!isShowAd) {
                mAdUtils = new TTBannerAdUtil(this);
                mAdUtils.setOnJumpToNext(new TTBannerAdUtil.OnJumpToNext() {
                    @Override
                    public void jumpToNext() {
                        Jump(100);
                    }
                });
                mAdUtils.loadSplashAd(splashContainer);
            }
        } else {
            Jump(1500);
        }

    }

    private void automaticLogin() {
        // Runs only when a network is available and a login method has been saved (0 means none).
        // Method 1 replays the stored account and password; any other non-zero value repeats the
        // WeChat login.
        if (Utils.isNetworkConnected(this)) {
            if (SharedPreferenceUtils.getInstance().getWayLogin() != 0) {
                if (SharedPreferenceUtils.getInstance().getWayLogin() == 1) {
                    HttpUtils.getInstance().userLogin(SharedPreferenceUtils.getInstance().getAccountNumber(), SharedPreferenceUtils.getInstance().getPassword(), new BaseCallback<CommonValueBean<LoginInformationBean>>() {
                        @Override
                        public void onRequestBefore() {

                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            LogUtils.i("自动登录失败");
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean<LoginInformationBean> res) {
                            // Failures are only logged, so start-up continues whether or not this
                            // login succeeds.
                            LogUtils.i("自动登录:" + res.toString());
                            if (res.issucc()) {
                                LoginInformationBean login = res.getData();
                                // On success the fresh user id, key, avatar and nickname overwrite
                                // the stored ones, and the login method stays 1.
                                SharedPreferenceUtils.getInstance().setUserId(login.getUser_id());
                                SharedPreferenceUtils.getInstance().setUkey(login.getUkey());
                                SharedPreferenceUtils.getInstance().setAvatarFile(login.getHeadimg());
                                SharedPreferenceUtils.getInstance().setNickName(login.getNickname());
                                SharedPreferenceUtils.getInstance().setWayLogin(1);
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            LogUtils.i("自动登录失败");
                        }
                    });
                } else {
                    getWeChatLogin(0);
                }
            }
        }
    }

    private void Jump(long time) {
        // Blocks navigation while an update is on offer; the dialog's close path and the
        // download-failure message clear the flag and call back in.
        if (update)
            return;

        LogUtils.i("测试你会不会执行多次");
        // Posted to the activity's handler, so onDestroy can drop it. For example, a back press
        // during the 1500 ms wait finishes the activity and the pending jump never runs.
        handler.postDelayed(() -> {
            int unlockType = SharedPreferenceUtils.getInstance().getUnlockType();
            MyApplication.getInstance().setType(true);


            // The saved unlock type picks the screen: 1 is the fingerprint screen, 2 the gesture
            // screen, 3 the numeric password screen, and any other value goes straight to
            // MainActivity. The activity finishes in every case, so back does not return to the
            // splash.
            if (unlockType == 1) {
                Intent intent = new Intent(this, FingerprintActivity.class);
                intent.putExtra("type", 5);
                startActivity(intent);
            } else if (unlockType == 2) {
                Intent intent = new Intent(this, GesturePasswordActivity.class);
                intent.putExtra("type", 6);
                startActivity(intent);
            } else if (unlockType == 3) {
                Intent intent = new Intent(this, NumericPasswordActivity.class);
                intent.putExtra("type", 6);
                startActivity(intent);
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }, time);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key, so the system still applies its own handling after the back
        // key has finished this screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            finish();
        }
        return false;
    }


    /**
     * Retries on an unsuccessful result while count is at most 3. Starting from 0, this gives
     * calls with counts 0 to 4, five requests in all, before it shows the failure. Transport
     * failures and errors do not retry.
     */
    private void getWeChatLogin(int count) {
        LocalHttpUtils.getInstance().getWeChatLogin(SharedPreferenceUtils.getInstance().getUnionid(), SharedPreferenceUtils.getInstance().getNickName(), "1"
                , SharedPreferenceUtils.getInstance().getAvatarFile(), new BaseCallback<CommonValueBean<LoginInformationBean>>() {
                    @Override
                    public void onRequestBefore() {
                        if (!isDestroyed() && !isFinishing())
                            DialogUtils.showDialog(GuidePagesActivity.this);
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        if (!isDestroyed() && !isFinishing())
                            DialogUtils.dissDialog();
                        toast("登录失败");
                    }

                    @Override
                    public void onSuccess(Response response, CommonValueBean<LoginInformationBean> res) {
                        LogUtils.i("登录:" + res.toString());
                        if (res.issucc()) {
                            toast("登录成功");
                            LoginInformationBean login = res.getData();
                            //数据持久化
                            SharedPreferenceUtils.getInstance().setUserId(login.getUser_id());
                            SharedPreferenceUtils.getInstance().setUkey(login.getUkey());
                            SharedPreferenceUtils.getInstance().setAvatarFile(login.getHeadimg());
                            SharedPreferenceUtils.getInstance().setAccountNumber(login.getName());
                            SharedPreferenceUtils.getInstance().setNickName(login.getNickname());
                            // Login method 2 is stored here; automaticLogin treats any non-zero
                            // value other than 1 as this WeChat path.
                            SharedPreferenceUtils.getInstance().setWayLogin(2);
                            DialogUtils.dissDialog();
                        } else {
                            if (count <= 3) {
                                getWeChatLogin(count + 1);
                            } else {
                                DialogUtils.dissDialog();
                                toast("登录失败");
                            }

                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        DialogUtils.dissDialog();
                        toast("登录失败");
                    }
                });

    }

    public void checkNews() {
        // Each path that finds no new version, including offline, failure and error, falls through
        // to JumpMainInterface. Only a successful HTTP response is inspected for a new version.
        if (Utils.isNetworkConnected(GuidePagesActivity.this)) {
            HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request request, Exception e) {
                    JumpMainInterface();
                }

                @Override
                public void onSuccess(Response response, GetNewBean getNewBean) {
                    LogUtils.i(getNewBean.toString());

                    if (response.isSuccessful()) {
                        if (getNewBean != null && getNewBean.isHasnew()) {
                            // Kept in the field so the install handler can still reach the
                            // download URL for the browser fallback.
                            GuidePagesActivity.this.getNewBean = getNewBean;
                            // Set before the dialog opens so any Jump already scheduled in the
                            // meantime returns without navigating.
                            update = true;
                            UpdateDialog(getNewBean);
                        } else {
                            JumpMainInterface();
                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    JumpMainInterface();
                }
            });
        } else {
            JumpMainInterface();
        }
    }

    /**
     * 版本更新弹窗
     *
     * @param newBean 新版本信息
     */
    private void UpdateDialog(GetNewBean newBean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View view = LayoutInflater.from(this).inflate(R.layout.lib_update_app_dialog, null);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        tvTitle.setText("是否升级到" + newBean.getVername() + "版本？");
        TextView tvUpdateInfo = view.findViewById(R.id.tv_update_info);
        tvUpdateInfo.setText(newBean.getLog());
        progressBar = view.findViewById(R.id.npb);
        builder.setView(view);
        // Not cancelable, so the dialog can only be left through the close icon or the end of the
        // download.
        builder.setCancelable(false);
        updateDialog = builder.show();


        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The hidden OK button doubles as the marker that a download is running, so
                // closing is refused until it finishes or fails.
                if (view.findViewById(R.id.btn_ok).getVisibility() == View.GONE) {
                    toast("正在下载更新中，无法关闭");
                } else {
                    updateDialog.dismiss();
                    update = false;
                    JumpMainInterface();
                }
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isNetworkConnected(GuidePagesActivity.this)) {
                    // The button is hidden and the progress bar shown before the download starts,
                    // which also arms the guard in the close handler.
                    view.findViewById(R.id.btn_ok).setVisibility(View.GONE);
                    view.findViewById(R.id.npb).setVisibility(View.VISIBLE);

                    DownloadUtil.get().download(newBean.getDownurl(), "download", new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File file) {
                            GuidePagesActivity.this.file = file;
                            handler.sendEmptyMessage(1002);
                        }

                        @Override
                        public void onDownloading(int progress) {
                            downloadProgress = progress;
                            handler.sendEmptyMessage(1003);
                        }

                        @Override
                        public void onDownloadFailed() {
                            handler.sendEmptyMessage(1004);
                            // Opens the download URL in a browser at the same time as the failure
                            // message is posted.
                            openActionView(newBean.getDownurl());

                        }
                    });
                } else {
                    toast("当前网络不可用，请检查网络");
                }

            }
        });

    }

    // 1002: 下载完成, 1003: 下载进度, 1004: 下载失败
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1002:
                    toast("下载完成");
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    try {
                        //跳转到安装界面
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.putExtra("name", "");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri uri;
                        // From Android N, passing a file URI to another app raises an exception,
                        // so the package is shared as a content URI with a read grant. The
                        // authority string must match the provider the app declares.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(GuidePagesActivity.this, "com.fensazo.bookkeeping.fileprovider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.i("安装失败：" + e.toString());
                        // Any failure while building or starting the install intent falls back to
                        // opening the download URL in a browser.
                        openActionView(getNewBean.getDownurl());
                    }
                    break;
                case 1003:
                    if (progressBar != null) {
                        // Shows the last progress value stored; several callbacks between messages
                        // collapse into one update.
                        progressBar.setProgress(downloadProgress);
                    }
                    break;
                case 1004:
                    toast("下载失败，打开浏览器进行下载更新");
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    // Clearing the flag first is required, otherwise the Jump reached through
                    // JumpMainInterface would return without navigating.
                    update = false;
                    JumpMainInterface();
                    break;
            }
        }


    };

    public void openActionView(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // A null or empty URL shows the invalid-address toast and starts nothing.
        if (TextUtils.isEmpty(url)) {
            toast("地址无效");
            return;
        }
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }

    private void toast(String msg) {
        // Null or empty messages are dropped silently.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public String[] getPermissions28() {
        return new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    }


    @Override
    protected void jumpToNext() {
        // The response is ignored in all four callbacks here, so start-up never waits on this
        // request.
        HttpUtils.getInstance().getAliOss(new BaseCallback<ResultBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });

        UpdateBean updateBean = DataSaveUtils.getInstance().getUpdate();
        // The cached update data is published even when null, so the static field always reflects
        // what is cached.
        ConstantsBean.mUpdateBean = updateBean;
        if (updateBean != null) {
            ConstantsBean.mVip = updateBean.getVip();
            // The VIP flag is true only when VIP data exists and reports isIsout. The expiry time
            // is stored as an empty string when the server sent none.
            ConstantsBean.vip = updateBean.getVip() != null && updateBean.getVip().isIsout();


            if (updateBean.getVip() != null) {
                AppConfig.getInstance(this).setConfig("vip_date", updateBean.getVip().getTime() == null ?
                        "" : updateBean.getVip().getTime());
                AppConfig.getInstance(this).setConfigBoolean("vip_is_out", updateBean.getVip().isIsout());
            }
        }

        // 不管vip过期没
        EventBus.getDefault().post(new SSMessageBean(555));
        //走Jump
        automaticLogin();
        Jump(1500);
    }

    public void loadingAd2Splash() {
        jumpToNext();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        DialogUtils.dissDialog();
        // Drops the delayed jump and any queued download messages so none of them runs against a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

}
