/*
 * Lets a user change their password. init binds the layout and links each of the three input
 * fields to its clear icon, setStatusColor tints the title bar and the button with a theme colour,
 * and onViewClicked handles the back arrow and the submit button. Submitting checks the inputs in
 * order. When a network is available, it then sends the old and new passwords through
 * HttpUtils.modifyPwd and shows a progress dialog while the request runs. On a successful response
 * the new password is stored through SharedPreferenceUtils, and failures and rejections from the
 * server are reported with a toast.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.DialogUtils;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 修改密码界面
 */
public class ChangePasswordActivity extends BaseActivity {

    @BindView(R.id.cp_iv_return)
    ImageView cpIvReturn;
    @BindView(R.id.cp_title)
    RelativeLayout cpTitle;
    @BindView(R.id.cp_et_phone)
    EditText cpEtPhone;//账号
    @BindView(R.id.cp_et_delete_phone)
    ImageView cpEtDeletePhone;
    @BindView(R.id.cp_pwd)
    EditText cpPwd;//旧密码
    @BindView(R.id.cp_et_delete_pwd)
    ImageView cpEtDeletePwd;
    @BindView(R.id.cp_confirm_pwd)
    EditText cpConfirmPwd;  //新密码
    @BindView(R.id.cp_et_delete_confirm_pwd)
    ImageView cpEtDeleteConfirmPwd;
    @BindView(R.id.cp_registered)
    LinearLayout cpRegistered;
    @BindView(R.id.cp_but)
    Button cpBut;
    @BindView(R.id.cp_tv_name)
    TextView cpTvName;

    @Override
    protected void init() {
        // setContentView must come before ButterKnife.bind, because binding looks the annotated
        // views up in the inflated layout; the listener setup below then uses those bound fields.
        setContentView(R.layout.activity_change_password);
        ButterKnife.bind(this);
        setAddTextChangedListener(cpEtPhone, cpEtDeletePhone);
        setAddTextChangedListener(cpPwd, cpEtDeletePwd);
        setAddTextChangedListener(cpConfirmPwd, cpEtDeleteConfirmPwd);
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        // color must be a format Color.parseColor accepts, such as "#RRGGBB", or it throws
        // IllegalArgumentException.
        cpTitle.setBackgroundColor(Color.parseColor(color));
        ((GradientDrawable) cpBut.getBackground()).setColor(Color.parseColor(color));
        // isLight picks dark text and a black arrow for a light bar colour and white ones
        // otherwise, so the title stays readable against the new background.
        if (isLight) {
            cpTvName.setTextColor(getResources().getColor(R.color.black));
            cpIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            cpTvName.setTextColor(getResources().getColor(R.color.white));
            cpIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    @OnClick({R.id.cp_iv_return, R.id.cp_but})
    public void onViewClicked(View view) {
        // The back arrow and the submit button both land here and are told apart by view id.
        switch (view.getId()) {
            case R.id.cp_iv_return:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                finish();
                break;
            case R.id.cp_but:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // The checks run in order and stop at the first failure, each with its own toast:
                // empty account, empty old password, empty new password, then new password length.
                // The account value is only checked for emptiness; the request carries just the
                // two passwords.
                if (TextUtils.isEmpty(cpEtPhone.getText().toString())) {
                    toast("账号不能为空");
                } else {
                    String oldPwd = cpPwd.getText().toString();
                    if (TextUtils.isEmpty(oldPwd)) {
                        toast("旧密码不能为空");
                        return;
                    }
                    String newPwd = cpConfirmPwd.getText().toString();
                    if (TextUtils.isEmpty(newPwd)) {
                        toast("新密码不能为空");
                        return;
                    } else {
                        // Length counts chars, so "12345" (5) is rejected and "123456" (6) passes.
                        if (newPwd.length() < 6) {
                            toast("为了安全，密码不得小于6位");
                            return;
                        }
                    }
                    // When no network is reported, the click ends here with no request and no
                    // message.
                    if (Utils.isNetworkConnected(this)) {
                        HttpUtils.getInstance().modifyPwd(oldPwd, newPwd, new BaseCallback<CommonValueBean>() {
                            @Override
                            public void onRequestBefore() {
                                // The dialog opened before the request is closed first in each of
                                // the three result callbacks, so it never stays up after an
                                // outcome.
                                DialogUtils.showDialog(ChangePasswordActivity.this);
                            }

                            @Override
                            public void onFailure(Request request, Exception e) {
                                DialogUtils.dissDialog();
                                toast("修改密码失败");
                            }

                            @Override
                            public void onSuccess(Response response, CommonValueBean commonValueBean) {
                                DialogUtils.dissDialog();
                                LogUtils.i("修改密码:" + commonValueBean.toString());
                                // A delivered response can still report failure. newPwd is stored
                                // locally only when issucc() is true; otherwise the server's
                                // message is shown.
                                if (commonValueBean.issucc()) {
                                    toast("修改密码成功");
                                    SharedPreferenceUtils.getInstance().setPassword(newPwd);
                                } else {
                                    toast(commonValueBean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Response response, int errorCode, Exception e) {
                                DialogUtils.dissDialog();
                                toast("修改密码失败");
                            }
                        });
                    }
                }
                break;
        }
    }
    //对输入删除按钮进行初始化操作

    private void setAddTextChangedListener(final EditText text, final ImageView im) {
        // Only afterTextChanged does any work. The clear icon is shown while the field has text
        // and set to GONE, taking no space, when the field is empty.
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                if (length > 0) {
                    im.setVisibility(View.VISIBLE);
                } else {
                    im.setVisibility(View.GONE);
                }
            }
        });

        //清空按钮的点击事件
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with length 0, which in turn hides this
                // icon.
                text.setText("");
            }
        });
    }
}
