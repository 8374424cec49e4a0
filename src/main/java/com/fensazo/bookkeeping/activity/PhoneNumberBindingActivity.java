/*
 * Registers a phone number and password through userRegister. The user enters a phone number,
 * requests an SMS verification code, and submits that code with a password typed twice. Requesting
 * a code starts a 60 second countdown on the send control and, on success, stores the returned
 * code in ckey. Submitting validates the inputs locally and sends phone, code, password and ckey.
 * On a successful reply the phone and password are saved to SharedPreferenceUtils and the screen
 * closes. A Handler-driven runnable shares expireSec across runs and is cancelled in onDestroy.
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

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.LoginInformationBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.DialogUtils;

import okhttp3.Request;
import okhttp3.Response;

public class PhoneNumberBindingActivity extends BaseActivity {


    /**
     * Holds the code from the last successful getVarCode reply and is sent with the registration;
     * it stays null if no code request has succeeded.
     */
    private String ckey;

    @Override
    protected void init() {
        setContentView(R.layout.activity_phone_number_binding);
        ButterKnife.bind(this);
        // Each of these inputs gets a clear icon shown only while the field has text; the
        // verification code field gets none.
        setAddTextChangedListener(pnbEtPhone, pnbEtDeletePhone);
        //注册页面
        setAddTextChangedListener(pnbRegisteredPwd, pnbRegisteredEtDeletePwd);
        setAddTextChangedListener(pnbRegisteredConfirmPwd, pnbRegisteredEtDeleteConfirmPwd);
    }

    private void setAddTextChangedListener(EditText editText, ImageView imageView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length 0 hides the icon, including after the icon's own click, because clearing
                // the field through setText fires this watcher again.
                if (s.length() > 0) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        pnbTitle.setBackgroundColor(Color.parseColor(color));
        ((GradientDrawable) pnbBut.getBackground()).setColor(Color.parseColor(color));
        if (isLight) {
            pnbTvName.setTextColor(getResources().getColor(R.color.black));
            pnbIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            pnbTvName.setTextColor(getResources().getColor(R.color.white));
            pnbIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    ImageView pnbIvReturn;
    TextView pnbTvName;
    RelativeLayout pnbTitle;
    EditText pnbEtPhone;
    ImageView pnbEtDeletePhone;
    Button pnbBut;
    LinearLayout pnbRegistered;
    EditText pnbRegisteredEtVerificationCode;
    TextView pnbRegisteredSendMessages;
    EditText pnbRegisteredPwd;
    ImageView pnbRegisteredEtDeletePwd;
    EditText pnbRegisteredConfirmPwd;
    ImageView pnbRegisteredEtDeleteConfirmPwd;


    /**
     * Handles clicks by view id; ids not listed fall through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pnb_iv_return:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                finish();
                break;

            case R.id.pnb_but:
                // Checks run in this order and stop at the first failure with a toast: phone
                // present, code present, password present, password at least 6 characters,
                // password equal to its confirmation. For example, a 5 character password such as
                // abcde is rejected before the two passwords are compared.
                String phone = pnbEtPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    toast("手机号不能为空");
                    return;
                }
                String varCode = pnbRegisteredEtVerificationCode.getText().toString();
                if (TextUtils.isEmpty(varCode)) {
                    toast("验证码不能为空");
                    return;
                }
                String pwd = pnbRegisteredPwd.getText().toString();
                String confirm_pwd = pnbRegisteredConfirmPwd.getText().toString();
                if (TextUtils.isEmpty(pwd)) {
                    toast("密码不能为空");
                    return;
                }
                if (pwd.length() < 6) {
                    toast("为了安全，密码不得小于6位");
                    return;
                }
                if (!pwd.equals(confirm_pwd)) {
                    toast("密码与确认密码不同");
                    return;
                }
                // Without a network nothing is sent and no message is shown.
                if (Utils.isNetworkConnected(this)) {
                    // Every callback path dismisses the progress dialog opened in onRequestBefore.
                    HttpUtils.getInstance().userRegister(phone, varCode, pwd, ckey, new BaseCallback<CommonValueBean<LoginInformationBean>>() {
                        @Override
                        public void onRequestBefore() {
                            DialogUtils.showDialog(PhoneNumberBindingActivity.this);
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            DialogUtils.dissDialog();
                            toast("绑定失败");
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean<LoginInformationBean> commonValueBean) {
                            DialogUtils.dissDialog();
                            LogUtils.i("绑定手机号:" + commonValueBean.toString());
                            // Only a success flag saves the phone and password and closes the
                            // screen; otherwise the server's message is shown and the inputs stay
                            // for another try.
                            if (commonValueBean.issucc()) {
                                toast("绑定成功");
                                SharedPreferenceUtils.getInstance().setAccountNumber(phone);
                                SharedPreferenceUtils.getInstance().setPassword(pwd);
                                finish();
                            } else {
                                toast(commonValueBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            DialogUtils.dissDialog();
                            toast("绑定失败");
                        }
                    });
                }
                break;
            case R.id.pnb_registered_send_messages:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                String phoneNumber = pnbEtPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    toast("手机号不能为空！");
                    return;
                }
                // The send control is disabled and the countdown starts before the network check.
                // A tap without a network still locks the control for 60 seconds.
                pnbRegisteredSendMessages.setEnabled(false);
                handler.postDelayed(this.runnable, 0);//延迟0秒毫秒后执行runnable
                if (Utils.isNetworkConnected(this)) {
                    // On success the reply's code becomes ckey for the later registration; onError
                    // only dismisses the dialog and shows no message.
                    HttpUtils.getInstance().getVarCode(phoneNumber, "STP_110151", "", new BaseCallback<CommonValueBean>() {
                        @Override
                        public void onRequestBefore() {
                            DialogUtils.showDialog(PhoneNumberBindingActivity.this);
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            toast("验证码请求失败");
                            DialogUtils.dissDialog();
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean commonValueBean) {
                            LogUtils.i("验证码：" + commonValueBean.toString());
                            DialogUtils.dissDialog();
                            if (commonValueBean.issucc()) {
                                toast("验证码发送成功");
                                ckey = commonValueBean.getCode();
                            } else {
                                toast(commonValueBean.getMsg());
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            DialogUtils.dissDialog();
                        }
                    });
                }
                break;
        }
    }

    /**
     * Seconds left on the resend countdown; the runnable resets it to 60 when the count ends,
     * ready for the next request.
     */
    private long expireSec = 60;

    /**
     * The Handler is created while the activity is constructed on the main thread, so the runnable
     * runs there and may touch views.
     */
    private Handler handler = new Handler();
    /**
     * Each run shows the current value and then decrements it. Trace: the tap runs it at once
     * showing 60s, then once a second it shows 59s down to 1s. The run about 60 seconds after the
     * tap shows 0s and drops to -1, then at once replaces the text with the send label and
     * re-enables the control, so 0s is never seen.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            pnbRegisteredSendMessages.setText(expireSec + "s");
            expireSec--;
            if (expireSec <= -1) {
                // No repost is made in this branch, and this removal also drops any other pending
                // run of the runnable.
                handler.removeCallbacks(runnable);
                pnbRegisteredSendMessages.setText("获取验证码");
                pnbRegisteredSendMessages.setEnabled(true);
                expireSec = 60;
            } else {
                handler.postDelayed(this, 1000);//延迟1秒后再次执行
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown so it stops posting and touching this screen's views after
        // the activity is destroyed.
        handler.removeCallbacks(runnable);
    }
}
