/*
 * Runs the sign-in screen, which switches between a login panel and a registration panel and also
 * offers WeChat sign-in. The shared flag status picks the visible panel and what the main button
 * does, while type, read from the launching intent, decides whether leaving only closes this
 * screen or restarts MainActivity. Every completed sign-in writes the user's details to
 * SharedPreferenceUtils, clears the stack through MyActivityManager and opens MainActivity. WeChat
 * sign-in spans several calls: the click sets typewx and sends the auth request, onResume picks up
 * the result, getWeChatLogin calls the server, and when the server has no avatar a background
 * download hands the file to mUIHandler for upload.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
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

import com.bumptech.glide.Glide;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.app.MyApplication;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.ConstantsBean;
import com.fensazo.bookkeeping.bean.LoginInformationBean;
import com.fensazo.bookkeeping.bean.WxMessageBean;
import com.fensazo.bookkeeping.presenter.GetData;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.MyActivityManager;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.DialogUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

public class LogInActivity extends BaseActivity {
    @BindView(R.id.id_selected_date)
    TextView idSelectedDate;
    @BindView(R.id.login_but)
    Button loginBut;
    @BindView(R.id.login_change_password)
    TextView loginChangePassword;
    @BindView(R.id.login_et_delete_phone)
    ImageView loginEtDeletePhone;
    @BindView(R.id.login_et_phone)
    EditText loginEtPhone;
    @BindView(R.id.login_forget_password)
    TextView loginForgetPassword;
    @BindView(R.id.login_iv_return)
    ImageView loginIvReturn;
    @BindView(R.id.login_ll_input_box)
    LinearLayout loginLlInputBox;
    @BindView(R.id.login_ll_login)
    LinearLayout loginLlLogin;
    @BindView(R.id.login_ll_menu)
    LinearLayout loginLlMenu;
    @BindView(R.id.login_ll_registered)
    LinearLayout loginLlRegistered;
    @BindView(R.id.login_login)
    TextView loginLogin;
    @BindView(R.id.login_pwd)
    EditText loginPwd;
    @BindView(R.id.login_registered)
    TextView loginRegistered;
    @BindView(R.id.login_registered_confirm_pwd)
    EditText loginRegisteredConfirmPwd;
    @BindView(R.id.login_registered_et_delete_confirm_pwd)
    ImageView loginRegisteredEtDeleteConfirmPwd;
    @BindView(R.id.login_registered_et_delete_phone)
    ImageView loginRegisteredEtDeletePhone;
    @BindView(R.id.login_registered_et_delete_pwd)
    ImageView loginRegisteredEtDeletePwd;
    @BindView(R.id.login_registered_et_phone)
    EditText loginRegisteredEtPhone;
    @BindView(R.id.login_registered_et_verification_code)
    EditText loginRegisteredEtVerificationCode;
    @BindView(R.id.login_registered_pwd)
    EditText loginRegisteredPwd;
    @BindView(R.id.login_registered_send_messages)
    TextView loginRegisteredSendMessages;
    @BindView(R.id.login_rl_title)
    RelativeLayout loginRlTitle;
    @BindView(R.id.login_user_pwd)
    ImageView loginUserPwd;
    @BindView(R.id.we_chat_login)
    ImageView weChatLogin;
    /**
     * True while the login password is shown as plain text; only the eye button in onViewClicked
     * flips it.
     */
    private boolean mbDisplayFlg = false;
    /**
     * true shows the login panel and false the registration panel; only setType writes it, and the
     * main button's branch in onViewClicked reads it to choose login or registration.
     */
    private boolean status = true;//记录状态 默认值为true
    /**
     * Code from the last successful verification-code request, sent along with userRegister; it
     * stays null until such a request succeeds, and each later success overwrites it.
     */
    private String ckey;
    /**
     * Seconds left on the SMS countdown; runnable shows it, counts it down and sets it back to 60
     * when it runs out.
     */
    private long expireSec = 60;
    /**
     * Posts the countdown runnable; it is created with the activity on the main thread, so
     * runnable updates views on the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Copied from the intent extra "type", 0 when absent. With 1 the back arrow and back key only
     * finish this screen, and the local and WeChat logins set the unlock type to 0; with any other
     * value those exits go through MainActivity.
     */
    private int type = 0;
    /**
     * Set to 1 just before the WeChat auth request is sent so the next onResume knows to look for
     * a result; onResume clears it at once so one click is handled once.
     */
    private int typewx = 0;
    /**
     * Avatar file written by the download thread in urlGetFile and read on the main thread by
     * mUIHandler once message 1 arrives.
     */
    private File file;

    /**
     * Binds the views, reads type and shows the login panel. The saved account and password are
     * filled in only on the login panel, only when type is 0 and an account is stored. The clear
     * button is made visible by hand there because the text watchers are attached afterwards and
     * do not see that setText.
     */
    @Override
    protected void init() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("type", 0);
        setType(status);
        if (status && type == 0 && !TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getAccountNumber())) {
            loginEtDeletePhone.setVisibility(View.VISIBLE);
            loginEtPhone.setText(SharedPreferenceUtils.getInstance().getAccountNumber());
            loginPwd.setText(SharedPreferenceUtils.getInstance().getPassword());
        }
        // Each of these inputs gets a watcher that shows its clear button only while it has text;
        // the login password and verification code fields get none.
        setAddTextChangedListener(loginEtPhone, loginEtDeletePhone);
        setAddTextChangedListener(loginRegisteredEtPhone, loginRegisteredEtDeletePhone);
        setAddTextChangedListener(loginRegisteredPwd, loginRegisteredEtDeletePwd);
        setAddTextChangedListener(loginRegisteredConfirmPwd, loginRegisteredEtDeleteConfirmPwd);
    }

    /**
     * Applies the theme color string to the title bar, both button backgrounds, the outlined menu
     * and the accent texts, and picks dark or light title text and arrow from isLight.
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the casts
     * require the backgrounds of loginBut and loginLogin to be GradientDrawable instances.
     */
    @Override
    protected void setStatusColor(boolean isLight, String color) {
        loginRlTitle.setBackgroundColor(Color.parseColor(color));//标题颜色
        GradientDrawable loginButBackground = (GradientDrawable) loginBut.getBackground();
        loginButBackground.setColor(Color.parseColor(color));
        GradientDrawable loginLoginBackground = (GradientDrawable) loginLogin.getBackground();
        loginLoginBackground.setColor(Color.parseColor(color));
        // A fresh drawable for the menu outline: 4dp corners, a 2dp border in the theme color and
        // a transparent fill, so only the border takes the color.
        GradientDrawable myGradient = new GradientDrawable();
        myGradient.setCornerRadius(Utils.dipToPx(this, 4.0f));//创建圆角的半径
        myGradient.setStroke(Utils.dipToPx(this, 2.0f), Color.parseColor(color));//边线颜色
        myGradient.setColor(Color.TRANSPARENT);
        loginLlMenu.setBackgroundDrawable(myGradient);
        loginRegistered.setTextColor(Color.parseColor(color));
        loginRegisteredSendMessages.setTextColor(Color.parseColor(color));
        if (isLight) {
            idSelectedDate.setTextColor(getResources().getColor(R.color.black));//标题字体颜色
            loginIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));//返回箭头颜色
        } else {
            idSelectedDate.setTextColor(getResources().getColor(R.color.white));//标题字体颜色
            loginIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));//返回箭头颜色
        }
    }

    /**
     * 输入框有内容时显示清除按钮，点击清除按钮清空输入框
     */
    private void setAddTextChangedListener(EditText editText, ImageView clearButton) {
        // The watcher acts in afterTextChanged, so the button follows every change, including the
        // empty text set by the clear button below, which hides the button again.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    /**
     * Dispatches every bound click, and each branch plays the click sound first. A failed input
     * check returns with a toast before any preference is written or request is sent.
     */
    @OnClick({R.id.login_iv_return, R.id.login_login, R.id.login_registered, R.id.login_user_pwd, R.id.login_but, R.id.login_registered_send_messages, R.id.login_forget_password, R.id.we_chat_login})
    public void onViewClicked(View view) {
        String phoneNumber;
        switch (view.getId()) {
            case R.id.login_forget_password://找回密码
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                startActivity(RetrievePasswordActivity.class);
                finish();
                break;
            case R.id.login_iv_return://后退按钮
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // With type 1 the back arrow only closes this screen; otherwise the whole stack is
                // cleared and MainActivity is opened fresh.
                if (type == 1) {
                    finish();
                } else {
                    MyActivityManager.finishAll();
                    startActivity(MainActivity.class);
                    finish();
                }
                break;
            case R.id.login_login://登录
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // The two tabs only switch panels through setType; text already typed into the
                // hidden panel stays in place.
                setType(true);
                break;
            case R.id.login_registered://注册
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                setType(false);
                break;
            case R.id.login_but://登录与注册
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // status picks the action: login reads only the login panel fields, registration
                // only the registration panel fields.
                if (status) {
                    String phoneNumberString = loginEtPhone.getText().toString();
                    if (TextUtils.isEmpty(phoneNumberString)) {
                        toast("账号不能为空");
                        return;
                    }
                    String pwdString = loginPwd.getText().toString();
                    if (TextUtils.isEmpty(pwdString)) {
                        toast("密码不能为空");
                        return;
                    }
                    // 本地模拟登录
                    {
                        // No request is made on this path: the typed account and password are
                        // stored with a fixed user id of 1, a fixed key, an empty avatar, a fixed
                        // nickname and login way 1, then the stack is replaced by MainActivity and
                        // the vip flag is cleared.
                        toast("登录成功");
                        SharedPreferenceUtils.getInstance().setAccountNumber(phoneNumberString);
                        SharedPreferenceUtils.getInstance().setPassword(pwdString);
                        SharedPreferenceUtils.getInstance().setUserId(1L);
                        SharedPreferenceUtils.getInstance().setUkey("key");
                        SharedPreferenceUtils.getInstance().setAvatarFile("");
                        SharedPreferenceUtils.getInstance().setNickName("测试1");
                        SharedPreferenceUtils.getInstance().setWayLogin(1);
                        if (type == 1) {
                            SharedPreferenceUtils.getInstance().setUnlockType(0);
                        }
                        MyActivityManager.finishAll();
                        startActivity(MainActivity.class);
                        ConstantsBean.vip = false;
                        finish();
                    }
                } else {
                    // Registration checks run in this order and stop at the first failure: phone,
                    // code, empty password, length under 6 (so "12345" is refused and "123456"
                    // passes), then a match with the confirmation field.
                    phoneNumber = loginRegisteredEtPhone.getText().toString();
                    if (TextUtils.isEmpty(phoneNumber)) {
                        toast("账号不能为空");
                        return;
                    }
                    String verificationCode = loginRegisteredEtVerificationCode.getText().toString();
                    if (TextUtils.isEmpty(verificationCode)) {
                        toast("验证码不能为空");
                        return;
                    }
                    String pwdString = loginRegisteredPwd.getText().toString();
                    String confirmPwdString = loginRegisteredConfirmPwd.getText().toString();
                    if (TextUtils.isEmpty(pwdString)) {
                        toast("密码不能为空");
                        return;
                    }
                    if (pwdString.length() < 6) {
                        toast("为了安全，密码不得小于6位");
                        return;
                    }
                    if (!pwdString.equals(confirmPwdString)) {
                        toast("密码与确认密码不同");
                        return;
                    }
                    // With no network nothing is sent and no message is shown. ckey from the last
                    // successful code request goes with the registration and is null if none
                    // succeeded.
                    if (Utils.isNetworkConnected(LogInActivity.this)) {
                        // Each request shows the loading dialog in onRequestBefore, and each of
                        // onFailure, onError and onSuccess dismisses it before acting.
                        HttpUtils.getInstance().userRegister(phoneNumber, verificationCode, pwdString, ckey, new BaseCallback<CommonValueBean<LoginInformationBean>>() {
                            @Override
                            public void onRequestBefore() {
                                DialogUtils.showDialog(LogInActivity.this);
                            }

                            @Override
                            public void onFailure(Request request, Exception e) {
                                DialogUtils.dissDialog();
                                toast("注册失败");
                            }

                            @Override
                            public void onSuccess(Response response, CommonValueBean<LoginInformationBean> bean) {
                                DialogUtils.dissDialog();
                                LogUtils.i("注册:" + bean.toString());
                                if (bean.issucc()) {
                                    //注册成功进行登录
                                    toast("注册成功");
                                    // A successful registration is followed at once by a login
                                    // with the same phone and password, so the user does not type
                                    // them again; this inner request shows its own dialog.
                                    HttpUtils.getInstance().userLogin(phoneNumber, pwdString, new BaseCallback<CommonValueBean<LoginInformationBean>>() {
                                        @Override
                                        public void onRequestBefore() {
                                            DialogUtils.showDialog(LogInActivity.this);
                                        }

                                        @Override
                                        public void onFailure(Request request, Exception e) {
                                            DialogUtils.dissDialog();
                                            toast("登录失败");
                                        }

                                        @Override
                                        public void onSuccess(Response response, CommonValueBean<LoginInformationBean> bean) {
                                            DialogUtils.dissDialog();
                                            LogUtils.i("登录:" + bean.toString());
                                            // The server's user id, key, avatar and nickname
                                            // replace whatever was stored and login way 1 is
                                            // recorded; this path leaves the unlock type untouched
                                            // even when type is 1.
                                            if (bean.issucc()) {
                                                toast("登录成功");
                                                SharedPreferenceUtils.getInstance().setAccountNumber(phoneNumber);
                                                SharedPreferenceUtils.getInstance().setPassword(pwdString);
                                                // bean.getData() is used directly, so a successful
                                                // reply must carry data.
                                                LoginInformationBean data = bean.getData();
                                                SharedPreferenceUtils.getInstance().setUserId(data.getUser_id());
                                                SharedPreferenceUtils.getInstance().setUkey(data.getUkey());
                                                SharedPreferenceUtils.getInstance().setAvatarFile(data.getHeadimg());
                                                SharedPreferenceUtils.getInstance().setNickName(data.getNickname());
                                                SharedPreferenceUtils.getInstance().setWayLogin(1);
                                                GetData.getInstance(LogInActivity.this).UpdateMsg();//获得理财记录类型等。
                                                MyActivityManager.finishAll();
                                                startActivity(MainActivity.class);
                                                finish();
                                            } else {
                                                toast(bean.getMsg());
                                            }
                                        }

                                        @Override
                                        public void onError(Response response, int errorCode, Exception e) {
                                            DialogUtils.dissDialog();
                                            toast("登录失败");
                                        }
                                    });
                                } else {
                                    toast(bean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Response response, int errorCode, Exception e) {
                                DialogUtils.dissDialog();
                                toast("注册失败");
                            }
                        });
                    }
                }
                break;
            case R.id.login_registered_send_messages://发送短信验证码
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                phoneNumber = loginRegisteredEtPhone.getText().toString();
                if (TextUtils.isEmpty(phoneNumber)) {
                    toast("手机号不能为空！");
                    return;
                }
                // The button is disabled and the countdown started before the network check, so
                // even with no network the button stays disabled until the countdown ends.
                loginRegisteredSendMessages.setEnabled(false);
                handler.postDelayed(runnable, 0);
                if (Utils.isNetworkConnected(this)) {
                    // A successful reply stores its code in ckey for the later registration; a
                    // failure only toasts, and the countdown runs whatever the outcome.
                    HttpUtils.getInstance().getVarCode(phoneNumber, "STP_110151", "", new BaseCallback<CommonValueBean>() {
                        @Override
                        public void onRequestBefore() {

                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            toast("验证码请求失败");
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean bean) {
                            LogUtils.i("验证码：" + bean.toString());
                            if (bean.issucc()) {
                                toast("验证码发送成功");
                                ckey = bean.getCode();
                            } else
                                toast(bean.getMsg());
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {

                        }
                    });
                }
                break;
            // Switches the login password between the masking transformation and plain text, puts
            // the cursor back at the end after each switch and changes the icon to match. Only the
            // login password field is affected.
            case R.id.login_user_pwd:////小眼睛
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                if (mbDisplayFlg) {
                    loginPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    loginPwd.setSelection(loginPwd.getText().length());
                    mbDisplayFlg = false;
                    loginUserPwd.setBackgroundResource(R.mipmap.icon_login_eye2);
                } else {
                    loginPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    loginPwd.setSelection(loginPwd.getText().length());
                    mbDisplayFlg = true;
                    loginUserPwd.setBackgroundResource(R.mipmap.icon_login_eye);
                }
                break;
            case R.id.we_chat_login://微信登录
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // The installed-and-supported check uses its own API instance, while the request
                // itself goes through MyApplication.mWxApi.
                if (!isWXAppInstalledAndSupported()) {//微信没安装
                    toast("您还未安装微信客户端");
                } else {//有微信
                    typewx = 1;//此值用于当微信返回后，我去获取微信数据
                    // Asks for the userinfo scope with a fixed state string; the answer is not
                    // handled here but picked up in onResume when this screen comes back to the
                    // front.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "diandi_wx_login";
                    MyApplication.mWxApi.sendReq(req);
                }
                break;
        }
    }

    /**
     * 设置登录还是注册
     *
     * @param status
     */
    private void setType(boolean status) {
        // Shows one panel, hides the other, relabels the main button and swaps the tab drawables
        // so the selected tab is filled with the theme color and white text while the other is
        // white with theme-colored text. Each call reads the theme color from preferences again
        // and tints the drawable it has just set.
        if (status) {//登录
            this.status = true;
            loginLlLogin.setVisibility(View.VISIBLE);
            loginLlRegistered.setVisibility(View.GONE);
            loginBut.setText("登录");
            loginRegistered.setBackgroundResource(R.drawable.white_right_bg);
            loginRegistered.setTextColor(Color.parseColor(SharedPreferenceUtils.getInstance().getThemeColor()));
            loginLogin.setBackgroundResource(R.drawable.theme_color_left_bg);
            GradientDrawable drawable = (GradientDrawable) loginLogin.getBackground();
            drawable.setColor(Color.parseColor(SharedPreferenceUtils.getInstance().getThemeColor()));
            loginLogin.setTextColor(getResources().getColor(R.color.white));
        } else {//注册
            this.status = false;
            loginLlLogin.setVisibility(View.GONE);
            loginLlRegistered.setVisibility(View.VISIBLE);
            loginBut.setText("注册");
            loginRegistered.setBackgroundResource(R.drawable.theme_color_right_bg);
            GradientDrawable drawable = (GradientDrawable) loginRegistered.getBackground();
            drawable.setColor(Color.parseColor(SharedPreferenceUtils.getInstance().getThemeColor()));
            loginRegistered.setTextColor(getResources().getColor(R.color.white));
            loginLogin.setBackgroundResource(R.drawable.white_left_bg);
            loginLogin.setTextColor(Color.parseColor(SharedPreferenceUtils.getInstance().getThemeColor()));
        }
    }

    /**
     * 获取验证码 runnable
     */
    Runnable runnable = new Runnable() {
        // Each run shows the current count and then decrements it, reposting itself one second
        // later until the count drops below zero. Trace: the first run shows 60s at once; sixty
        // seconds later the run that shows 0s drops the count to -1, so the label is reset, the
        // button is enabled again and the count goes back to 60 for the next request.
        @Override
        public void run() {
            loginRegisteredSendMessages.setText(expireSec + "s");
            expireSec--;
            if (expireSec <= -1) {
                handler.removeCallbacks(runnable);
                loginRegisteredSendMessages.setText("发送短信");
                loginRegisteredSendMessages.setEnabled(true);
                expireSec = 60;//复原
            } else {
                //每隔一秒发一次消息
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * The send button stays disabled from the click that starts the countdown until the countdown
     * ends, so its state tells whether a post is still pending; removing it keeps runnable from
     * running on this activity's views after destruction.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!loginRegisteredSendMessages.isEnabled()) {
            handler.removeCallbacks(runnable);//移除线程
        }
    }

    /**
     * Creates its own API instance, registers the app id and returns true only when the WeChat app
     * is installed and its API is supported.
     */
    private boolean isWXAppInstalledAndSupported() {
        IWXAPI msgApi = WXAPIFactory.createWXAPI(LogInActivity.this, null);
        msgApi.registerApp("YOUR_WX_APP_ID");
        return msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
    }

    /**
     * On the back key MainActivity is started first unless type is 1, then this screen finishes.
     * The method returns false for every key, so no key event is reported as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (type != 1) {
                    startActivity(MainActivity.class);
                }
                finish();
                break;
        }
        return false;
    }

    /**
     * Runs on every resume but acts only once after a WeChat click: typewx is cleared first, then
     * the WxMessageBean held by MyApplication, if there is one, starts the server login with a
     * retry count of 0; when it is null nothing more happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (typewx == 1) {
            typewx = 0;
            WxMessageBean wxMessageBean = MyApplication.getInstance().getWxMessageBean();
            if (wxMessageBean != null) {
                getWeChatLogin(wxMessageBean, 0);
            }
        }
    }

    /**
     * 微信登录接口
     */
    private void getWeChatLogin(WxMessageBean wxMessageBean, int count) {
        // Sends the WeChat identity to the server, with sex turned into text and the avatar
        // currently stored in preferences; without network nothing is sent. count is the retry
        // counter: an unsuccessful reply resends while count is at most 3, so starting from 0 the
        // calls carry 0, 1, 2, 3 and 4, and after five unsuccessful replies the dialog closes with
        // a failure toast. Transport failures and errors end at once without a retry.
        if (Utils.isNetworkConnected(LogInActivity.this)) {
            LocalHttpUtils.getInstance().getWeChatLogin(wxMessageBean.getUnionid(), wxMessageBean.getNickname(), "" + wxMessageBean.getSex(),
                    SharedPreferenceUtils.getInstance().getAvatarFile(),
                    new BaseCallback<CommonValueBean<LoginInformationBean>>() {
                        @Override
                        public void onRequestBefore() {
                            DialogUtils.showDialog(LogInActivity.this);
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            DialogUtils.dissDialog();
                            toast("登录失败");
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean<LoginInformationBean> bean) {
                            LogUtils.i("登录:" + bean.toString());
                            // The server's id, key, avatar and account name are stored together
                            // with the WeChat openid, nickname and unionid, plus login way 2. On
                            // this path the dialog stays open until the avatar step below has
                            // finished.
                            if (bean.issucc()) {
                                toast("登录成功");
                                LoginInformationBean data = bean.getData();
                                SharedPreferenceUtils.getInstance().setUserId(data.getUser_id());
                                SharedPreferenceUtils.getInstance().setUkey(data.getUkey());
                                SharedPreferenceUtils.getInstance().setAvatarFile(data.getHeadimg());
                                SharedPreferenceUtils.getInstance().setAccountNumber(data.getName());
                                //微信新增信息
                                SharedPreferenceUtils.getInstance().setOpenid(wxMessageBean.getOpenid());
                                SharedPreferenceUtils.getInstance().setNickName(wxMessageBean.getNickname());
                                SharedPreferenceUtils.getInstance().setUnionid(wxMessageBean.getUnionid());
                                SharedPreferenceUtils.getInstance().setWayLogin(2);//微信登录
                                GetData.getInstance(LogInActivity.this).UpdateMsg();//获得理财记录类型等。
                                if (type == 1) {
                                    SharedPreferenceUtils.getInstance().setUnlockType(0);
                                }
                                // An empty server avatar means the WeChat avatar is downloaded and
                                // uploaded before MainActivity opens; every outcome of that chain,
                                // success or failure, still ends in MainActivity.
                                if (TextUtils.isEmpty(data.getHeadimg())) {
                                    LogUtils.i("上传头像");
                                    urlGetFile(wxMessageBean.getHeadimgurl());// 将头像地址转化为文件
                                } else {
                                    LogUtils.i("不用上传头像");
                                    DialogUtils.dissDialog();
                                    MyActivityManager.finishAll();
                                    startActivity(MainActivity.class);
                                    finish();
                                }
                            } else {
                                if (count <= 3) {
                                    getWeChatLogin(wxMessageBean, count + 1);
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

    }

    /**
     * 上传头像
     *
     * @param headimgurl
     */
    private void UploadAvatar(String headimgurl) {
        LocalHttpUtils.getInstance().getNewSetHead(headimgurl, new BaseCallback<CommonValueBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                DialogUtils.dissDialog();
                MyActivityManager.finishAll();
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onSuccess(Response response, CommonValueBean bean) {
                DialogUtils.dissDialog();
                if (bean.issucc()) {
                    LogUtils.i("头像上传成功");
                } else {
                    LogUtils.i("头像上传失败");
                }
                MyActivityManager.finishAll();
                startActivity(MainActivity.class);
                finish();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                DialogUtils.dissDialog();
                MyActivityManager.finishAll();
                startActivity(MainActivity.class);
                finish();
            }
        });

    }

    /**
     * 下载微信头像为文件，完成后交给 mUIHandler 处理
     *
     * @param url
     */
    private void urlGetFile(final String url) {
        // Glide's downloadOnly(...).get() blocks, so it runs on a new thread. The result travels
        // through the file field and a message to mUIHandler, what 1 for a downloaded file and 2
        // for any exception, so the follow-up runs on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    file = Glide.with(LogInActivity.this)
                            .load(url)
                            .downloadOnly(200, 200)
                            .get();
                    Message message = new Message();
                    message.what = 1;
                    mUIHandler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message message = new Message();
                    message.what = 2;
                    mUIHandler.sendMessage(message);
                }
            }
        }).start();
    }

    /**
     * Created with the activity on the main thread, so handleMessage runs there. Message 1 goes on
     * with the downloaded file; message 2 gives up on the avatar, closes the dialog left open by
     * getWeChatLogin and opens MainActivity.
     */
    private final Handler mUIHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                compressionCompleted(file);
            } else if (msg.what == 2) {
                DialogUtils.dissDialog();
                MyActivityManager.finishAll();
                startActivity(MainActivity.class);
                finish();
            }
        }
    };

    /**
     * Encodes the file as Base64 text for the upload and also saves it as a bitmap under the key
     * HeadPortrait; a failure to read the bitmap is only printed and does not stop the upload.
     */
    private void compressionCompleted(File avatarFile) {
        String filetoString = Utils.imageToBase64(avatarFile.getPath());// 转化文件为String
        String name = avatarFile.getName();//文件名
        LogUtils.i("上传头像-----文件名称" + name);
        LogUtils.i("上传头像-----文件的相对路径" + avatarFile.getPath());
        LogUtils.i("上传头像-----文件的绝对路径" + avatarFile.getAbsolutePath());
        try {
            Bitmap bitmap = Utils.getFileBitmap(this,avatarFile);
            ShareBitmapUtils.putBitmap(this,"HeadPortrait",bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The upload needs network plus non-empty encoded text and file name. Otherwise, and after
        // every upload outcome, the dialog closes and the stack is replaced by MainActivity, so a
        // failed avatar never blocks the sign-in.
        if (Utils.isNetworkConnected(LogInActivity.this) && !TextUtils.isEmpty(filetoString) && !TextUtils.isEmpty(name)) {
            HttpUtils.getInstance().setHeadImg(filetoString, name, new BaseCallback<CommonValueBean>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request request, Exception e) {
                    DialogUtils.dissDialog();
                    MyActivityManager.finishAll();
                    startActivity(MainActivity.class);
                    finish();
                }

                @Override
                public void onSuccess(Response response, CommonValueBean bean) {
                    DialogUtils.dissDialog();
                    LogUtils.i("上传头像");
                    MyActivityManager.finishAll();
                    startActivity(MainActivity.class);
                    finish();
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    DialogUtils.dissDialog();
                    MyActivityManager.finishAll();
                    startActivity(MainActivity.class);
                    finish();
                }
            });
        } else {
            DialogUtils.dissDialog();
            MyActivityManager.finishAll();
            startActivity(MainActivity.class);
            finish();
        }
    }
}
