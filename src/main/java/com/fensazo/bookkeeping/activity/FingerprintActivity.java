/*
 * Shows a fingerprint check screen and, on a match, either stores a new unlock type or opens
 * another screen, depending on the "type" extra. init first picks the avatar and uses that extra
 * to decide whether the title bar or the forget-password link is visible. It then creates a
 * FingerprintCore, registers mResultListener and starts authentication. The listener's callbacks
 * read the shared gesture_type field to decide what a success does, and each success ends with
 * finish(). onDestroy stops the core and drops both it and the listener.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.CircleImageView;
import com.fensazo.bookkeeping.widget.fingerprint.FingerprintCore;
import com.fensazo.bookkeeping.widget.fingerprint.FingerprintUtil;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 指纹验证
 */
public class FingerprintActivity extends BaseActivity {


    /**
     * These view fields are assigned by FingerprintActivity_ViewBinding when ButterKnife.bind runs
     * in init, so they are null before that call.
     */
    ImageView fingerprintIvReturn;
    TextView fingerprintSelectedDate;
    RelativeLayout fingerprintTitle;
    TextView fingerprintTv;
    ImageView fingerprintIv;
    CircleImageView fHeadPortrait;
    TextView fForgetPassword;

    /**
     * Fingerprint core
     */
    private FingerprintCore mFingerprintCore;

    /**
     * Mode read from the "type" extra. With 4 or 5 the forget-password link shows instead of the
     * title bar. On success, 0 stores unlock type 1 and 1 stores 0. With 2 or 3, unlock type 0 is
     * stored and the gesture or numeric password screen opens. With 5, MainActivity opens, and 4
     * only closes.
     */
    private int gesture_type = 0;

    @Override
    protected void init() {
        setContentView(R.layout.activity_fingerprint);
        ButterKnife.bind(this);

        // Login way 0 uses the bundled default avatar; any other value loads the user's avatar
        // from cache or network.
        int type = SharedPreferenceUtils.getInstance().getWayLogin();
        if (type == 0) {
            fHeadPortrait.setImageResource(R.mipmap.zx_head_portrait);
        } else {
            setAvatar();
        }

        gesture_type = getIntent().getIntExtra("type", 0);
        if (gesture_type == 4 || gesture_type == 5) {
            fForgetPassword.setVisibility(View.VISIBLE);
            fingerprintTitle.setVisibility(View.GONE);
        } else {
            fForgetPassword.setVisibility(View.GONE);
            fingerprintTitle.setVisibility(View.VISIBLE);
        }

        // The listener is set before startFingerprintRecognition so that results of the
        // authentication it starts reach the callbacks.
        mFingerprintCore = new FingerprintCore(this);
        mFingerprintCore.setFingerprintResultListener(mResultListener);
        startFingerprintRecognition();

    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so color
        // must be a valid color string. The light flag picks black text and a dark arrow,
        // otherwise white ones.
        fingerprintTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            fingerprintSelectedDate.setTextColor(getResources().getColor(R.color.black));
            fingerprintIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            fingerprintSelectedDate.setTextColor(getResources().getColor(R.color.white));
            fingerprintIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    /**
     * 开始指纹识别
     */
    private void startFingerprintRecognition() {
        // There are three outcomes. Unsupported hardware only shows a toast. With no enrolled
        // fingerprints, the system setting page opens and the method returns without starting.
        // Otherwise authentication starts, unless one is already running, in which case only a
        // toast is shown.
        boolean isSupport = mFingerprintCore.isSupport();
        if (isSupport) {
            boolean isHasEnrolledFingerprints = mFingerprintCore.isHasEnrolledFingerprints();
            if (!isHasEnrolledFingerprints) {
                toast("您还没有录制指纹，请录入！");
                FingerprintUtil.openFingerPrintSettingPage(this);
                return;
            }
            toast("请进行指纹识别，长按指纹解锁键");
            if (mFingerprintCore.isAuthenticating()) {
                toast("指纹识别已经开启，长按指纹解锁键");
            } else {
                mFingerprintCore.startAuthenticate();
            }
        } else {
            toast("此设备不支持指纹解锁");
        }
    }

    /**
     * Receives results from mFingerprintCore; it reads gesture_type and the view fields of the
     * enclosing activity.
     */
    private FingerprintCore.IFingerprintResultListener mResultListener = new FingerprintCore.IFingerprintResultListener() {

        @Override
        public void onAuthenticateSuccess() {
            toast("指纹识别成功");
            if (gesture_type == 0) {
                SharedPreferenceUtils.getInstance().setUnlockType(1);
            } else if (gesture_type == 1) {
                SharedPreferenceUtils.getInstance().setUnlockType(0);
            } else if (gesture_type == 2) {
                SharedPreferenceUtils.getInstance().setUnlockType(0);
                Intent intent = new Intent(FingerprintActivity.this, GesturePasswordActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else if (gesture_type == 3) {
                SharedPreferenceUtils.getInstance().setUnlockType(0);
                Intent intent = new Intent(FingerprintActivity.this, NumericPasswordActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            } else if (gesture_type == 5) {
                startActivity(MainActivity.class);
            }
            finish();
        }

        @Override
        public void onAuthenticateFailed(int helpId, String errString) {
            // An empty error string closes the screen; the failure text below is set either way
            // and goes back to the prompt after 1000 ms.
            if (TextUtils.isEmpty(errString)) {
                FingerprintActivity.this.finish();
            }
            fingerprintTv.setText("指纹识别失败，请重试");
            fingerprintTv.setTextColor(getResources().getColor(R.color.red_light));
            new Handler().postDelayed(() -> {
                fingerprintTv.setText("请开始指纹验证");
                fingerprintTv.setTextColor(getResources().getColor(R.color.white));
            }, 1000);
        }

        @Override
        public void onAuthenticateError(int errMsgId) {
            // An error only changes the prompt text and shows a toast; the screen stays open and
            // authentication is not restarted here.
            resetGuideViewState();
            toast("指纹识别错误，等待几秒之后再重试");
            toast.setText("指纹识别错误，等待几秒之后再重试");
        }

        @Override
        public void onStartAuthenticateResult(boolean isSuccess) {

        }

        private void resetGuideViewState() {
            fingerprintTv.setText("指纹识别失败，请重试");
        }
    };


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The core is stopped through its own onDestroy and then dropped; the null check skips
        // this when it is already cleared.
        if (mFingerprintCore != null) {
            mFingerprintCore.onDestroy();
            mFingerprintCore = null;
        }
        mResultListener = null;
    }

    /**
     * Shows the cached "HeadPortrait" bitmap when there is one. Otherwise it fetches the image for
     * the stored avatar file name, caches it under the same key and shows it, with the default
     * image as fallback. Failures and errors of the request are ignored.
     */
    private void setAvatar() {
        //从缓存中读取头像
        Bitmap bitmap = ShareBitmapUtils.getBitmap(this, "HeadPortrait", null);
        if (bitmap != null) {
            GlideUtils.showBitmapError(this, bitmap, R.mipmap.zx_head_portrait, fHeadPortrait);
        } else {
            // The request is skipped when no avatar file is stored or the network is down. The
            // default avatar set in the layout then stays.
            if (TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getAvatarFile()) || !Utils.isNetworkConnected(this)) {
                return;
            }
            HttpUtils.getInstance().getHeadImg(SharedPreferenceUtils.getInstance().getAvatarFile(), new BaseCallback<CommonValueBean<String>>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onSuccess(Response response, CommonValueBean<String> stringCommonValueBean) {
                    LogUtils.i("获取头像:" + stringCommonValueBean.toString());
                    // Only a successful response is decoded; caching the bitmap lets later calls
                    // skip the request.
                    if (stringCommonValueBean.issucc()) {
                        Bitmap bitmap = Utils.stringtoBitmap(stringCommonValueBean.getData());
                        ShareBitmapUtils.putBitmap(FingerprintActivity.this, "HeadPortrait", bitmap);
                        GlideUtils.showBitmapError(FingerprintActivity.this, bitmap, R.mipmap.zx_head_portrait, fHeadPortrait);
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }
            });
        }
    }

    /**
     * Click target for the two views wired in the binding class: the forget-password link opens
     * LogInActivity with type 1, and the arrow closes this screen. Both play the click sound
     * first.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.f_forget_password:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                Intent intent = new Intent(FingerprintActivity.this, LogInActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.fingerprint_iv_return:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                FingerprintActivity.this.finish();
                break;
        }
    }
}
