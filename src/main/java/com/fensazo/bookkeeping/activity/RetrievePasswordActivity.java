/*
 * Drives a password-reset screen: the user enters a phone number, requests an SMS code, then types
 * a new password twice and submits. init inflates the layout, binds the views and pairs each input
 * with a clear icon. setStatusColor tints the title bar, the submit button and the send text with
 * a theme colour. onViewClicked handles the return arrow, the code request and the submit. A
 * successful code request stores a key in ckey, which the reset request later sends. The code
 * request also starts a per-second countdown, run by handler and runnable, that re-enables the
 * send control when it ends.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.DialogUtils;

import okhttp3.Request;
import okhttp3.Response;

public class RetrievePasswordActivity extends BaseActivity {

    @BindView(R.id.retrieve_password_iv_return)
    ImageView retrievePasswordIvReturn;
    @BindView(R.id.retrieve_password_title)
    RelativeLayout retrievePasswordTitle;
    @BindView(R.id.retrieve_password_et_phone)
    EditText retrievePasswordEtPhone;
    @BindView(R.id.login_registered_et_delete_phone)
    ImageView loginRegisteredEtDeletePhone;
    @BindView(R.id.retrieve_password_verification_code)
    EditText retrievePasswordVerificationCode;
    @BindView(R.id.retrieve_password_send_messages)
    TextView retrievePasswordSendMessages;
    @BindView(R.id.retrieve_password_pwd)
    EditText retrievePasswordPwd;
    @BindView(R.id.login_registered_et_delete_pwd)
    ImageView loginRegisteredEtDeletePwd;
    @BindView(R.id.retrieve_password_confirm_pwd)
    EditText retrievePasswordConfirmPwd;
    @BindView(R.id.login_registered_et_delete_confirm_pwd)
    ImageView loginRegisteredEtDeleteConfirmPwd;
    @BindView(R.id.retrieve_password_registered)
    LinearLayout retrievePasswordRegistered;
    @BindView(R.id.retrieve_password_but)
    Button retrievePasswordBut;
    @BindView(R.id.rp_name)
    TextView rpName;
    /**
     * Key from the latest successful code request; it stays null until one succeeds in this
     * activity instance, and forgetPwd receives whatever value it holds at submit time.
     */
    private String ckey;

    @Override
    protected void init() {
        // The layout must be set before binding, since the generated binding searches the window
        // for required views and throws if any is absent.
        setContentView(R.layout.activity_retrieve_password);
        ButterKnife.bind(this);
        setAddTextChangedListener(retrievePasswordEtPhone, loginRegisteredEtDeletePhone);
        setAddTextChangedListener(retrievePasswordPwd, loginRegisteredEtDeletePwd);
        setAddTextChangedListener(retrievePasswordConfirmPwd, loginRegisteredEtDeleteConfirmPwd);
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        retrievePasswordTitle.setBackgroundColor(Color.parseColor(color));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and this
        // cast requires the button's background to be a GradientDrawable, whose colour is then
        // changed in place.
        GradientDrawable gradientDrawable = (GradientDrawable) retrievePasswordBut.getBackground();
        gradientDrawable.setColor(Color.parseColor(color));
        retrievePasswordSendMessages.setTextColor(Color.parseColor(color));
        // A light colour picks a black title and arrow, a dark one white ones, so the text stays
        // readable on the tinted title bar.
        if (isLight) {
            rpName.setTextColor(getResources().getColor(R.color.black));
            retrievePasswordIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            rpName.setTextColor(getResources().getColor(R.color.white));
            retrievePasswordIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    @OnClick({R.id.retrieve_password_iv_return, R.id.retrieve_password_but})
    public void onViewClicked(View view) {
        // Taps on the send-messages control reach this switch through the listener the generated
        // binding attaches to that id, alongside the two ids named in the annotation.
        switch (view.getId()) {
            case R.id.retrieve_password_iv_return:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // Finishing after starting the login screen removes this screen from the back
                // stack, so pressing back there does not return here.
                startActivity(LogInActivity.class);
                finish();
                break;
            case R.id.retrieve_password_send_messages:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                String phoneNumberString = retrievePasswordEtPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumberString)) {
                    toast("手机号不能为空！");
                    return;
                }
                // Disabling the control before the countdown starts stops a second tap from
                // starting a parallel countdown. The countdown begins before the network check, so
                // the control stays disabled for the full period even when no request is sent.
                retrievePasswordSendMessages.setEnabled(false);
                // A zero delay queues the first tick to run after this click handler returns
                // rather than inline.
                handler.postDelayed(runnable, 0);
                if (Utils.isNetworkConnected(RetrievePasswordActivity.this)) {
                    HttpUtils.getInstance().getVarCode(phoneNumberString, "STP_117364", "", new BaseCallback<CommonValueBean>() {
                        @Override
                        public void onRequestBefore() {

                        }

                        @Override
                        public void onFailure(final Request request, Exception e) {
                            toast("验证码请求失败");
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean commonValueBean) {
                            LogUtils.i("验证码：" + commonValueBean.toString());
                            if (commonValueBean.issucc()) {
                                toast("验证码发送成功");
                                // The returned code becomes ckey for the later reset request; an
                                // unsuccessful response only shows its message and leaves any
                                // earlier ckey in place.
                                ckey = commonValueBean.getCode();
                            } else {
                                toast(commonValueBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response response, int code, Exception e) {

                        }
                    });
                }
                break;
            case R.id.retrieve_password_but:
                ClickSoundEffectUtils.getInstance(RetrievePasswordActivity.this).Play(R.raw.buling);
                // Checks run in this order: phone, code, empty password, password length, then
                // match. The first failure shows a toast and returns, so later fields are not
                // examined.
                String phoneString = retrievePasswordEtPhone.getText().toString();
                if (TextUtils.isEmpty(phoneString)) {
                    toast("手机号不能为空");
                    return;
                }
                String verificationCode = retrievePasswordVerificationCode.getText().toString();
                if (TextUtils.isEmpty(verificationCode)) {
                    toast("验证码不能为空");
                    return;
                }
                String pwd = retrievePasswordPwd.getText().toString();
                String confirmPwd = retrievePasswordConfirmPwd.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    toast("密码不能为空");
                    return;
                }
                // Counts characters, so "abc12" (5) is rejected and "abc123" (6) passes; the
                // confirm field is compared only after this check.
                if (pwd.length() < 6) {
                    toast("为了安全，密码不得小于6位");
                    return;
                }
                if (pwd.equals(confirmPwd)) {
                    // With no network, the tap ends here: no dialog, no request and no toast.
                    if (Utils.isNetworkConnected(RetrievePasswordActivity.this)) {
                        HttpUtils.getInstance().forgetPwd(phoneString, verificationCode, pwd, ckey, new BaseCallback<CommonValueBean>() {
                            @Override
                            public void onRequestBefore() {
                                // Each of the three completion callbacks below dismisses this
                                // dialog before reporting the outcome.
                                DialogUtils.showDialog(RetrievePasswordActivity.this);
                            }

                            @Override
                            public void onFailure(final Request request, Exception e) {
                                DialogUtils.dissDialog();
                                toast("修改密码失败");
                            }

                            @Override
                            public void onSuccess(Response response, CommonValueBean commonValueBean) {
                                DialogUtils.dissDialog();
                                LogUtils.i("忘记密码:" + commonValueBean.toString());
                                if (commonValueBean.issucc()) {
                                    toast("修改密码成功");
                                    startActivity(LogInActivity.class);
                                    finish();
                                } else {
                                    toast(commonValueBean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Response response, int code, Exception e) {
                                DialogUtils.dissDialog();
                                toast("修改密码失败");
                            }
                        });
                    }
                } else {
                    toast("密码与确认密码不同");
                }
                break;
        }
    }


    /**
     * Pairs an input with its clear icon. The icon is shown once the text is non-empty and set to
     * GONE when it is empty; until the first edit it keeps the visibility given by the layout.
     */
    private void setAddTextChangedListener(EditText input, ImageView delete) {
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    delete.setVisibility(View.VISIBLE);
                } else {
                    delete.setVisibility(View.GONE);
                }
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged with length 0, which hides the icon
                // through the watcher above.
                input.setText("");
            }
        });
    }

    /**
     * Created while the activity is being constructed, so it uses that thread's looper; the
     * runnable's ticks run there and can update views.
     */
    private Handler handler = new Handler();
    private long expireSec = 60;
    // Counts down once per second on the send button, then re-enables it
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Trace: the first tick shows 60s and leaves expireSec at 59, and each tick a second
            // later shows one less. The tick that shows 0s drops expireSec to -1. That same tick
            // restores the label, re-enables the control and resets expireSec to 60 for the next
            // request, about 60 seconds after the tap.
            retrievePasswordSendMessages.setText(expireSec + "s");
            expireSec--;
            if (expireSec <= -1) {
                handler.removeCallbacks(runnable);
                retrievePasswordSendMessages.setText("发送短信");
                retrievePasswordSendMessages.setEnabled(true);
                expireSec = 60;
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing a pending tick keeps it from updating views after the activity is destroyed.
        handler.removeCallbacks(runnable);
    }

}
