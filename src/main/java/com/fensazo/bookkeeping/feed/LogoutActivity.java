/*
 * Shows the signed-in user's name and signs them out after a confirmation. ButterKnife.bind in
 * init fills the fields through LogoutActivity_ViewBinding, which also sends clicks on the return
 * arrow and the logout button to onViewClicked. The logout button opens showLogoutDialog, and only
 * that dialog's confirm button changes anything: it resets the values in SharedPreferenceUtils,
 * then leaves for LogInActivity.
 */
package com.fensazo.bookkeeping.feed;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.BaseActivity;
import com.fensazo.bookkeeping.activity.LogInActivity;
import com.fensazo.bookkeeping.presenter.GetData;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.MyActivityManager;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

/**
 * 退出登录: shows the signed-in account; after a confirmation it forgets the account, the ledger
 * choice, the lock and the avatar, refreshes the update info, closes every screen and opens the
 * login screen.
 */
public class LogoutActivity extends BaseActivity {
    RelativeLayout loRlTitle;
    ImageView loIvReturn;
    TextView loTvName;
    TextView loTvAccount;
    Button loBtnLogout;

    @Override
    protected void init() {
        setContentView(R.layout.activity_logout);
        // Binding must follow setContentView, and the fields stay null until it has run.
        ButterKnife.bind(this);
        String name = SharedPreferenceUtils.getInstance().getNickName();
        // Without a nickname, the stored account number is shown instead.
        if (TextUtils.isEmpty(name)) {
            name = SharedPreferenceUtils.getInstance().getAccountNumber();
        }
        loTvAccount.setText("当前账号：" + name);
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        loRlTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            loTvName.setTextColor(getResources().getColor(R.color.black));
            loIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            loTvName.setTextColor(getResources().getColor(R.color.white));
            loIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    /**
     * Called by the binding's debounced listeners; any other id only plays the click sound.
     */
    public void onViewClicked(View view) {
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        switch (view.getId()) {
            case R.id.lo_iv_return:
                finish();
                break;
            case R.id.lo_btn_logout:
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        View inflate = LayoutInflater.from(this).inflate(R.layout.fund_delete_dialog, null);
        TextView tvContext = inflate.findViewById(R.id.fd_link);
        tvContext.setText("您确定要退出登录吗？");
        builder.setView(inflate);
        // Not cancelable, so the back key and outside touches leave the dialog open; only the
        // cancel and confirm views in the inflated layout close it.
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.show();
        inflate.findViewById(R.id.fd_cancel).setOnClickListener(v -> alertDialog.dismiss());
        inflate.findViewById(R.id.fd_submit).setOnClickListener(v -> {
            // Each sign-in value is overwritten with an empty string or 0, except the sync time,
            // which is set to a fixed string.
            SharedPreferenceUtils.getInstance().setUkey("");
            SharedPreferenceUtils.getInstance().setPassword("");
            SharedPreferenceUtils.getInstance().setAccountNumber("");
            SharedPreferenceUtils.getInstance().setAvatarFile("");
            SharedPreferenceUtils.getInstance().setUserId(0L);
            SharedPreferenceUtils.getInstance().setWayLogin(0);
            SharedPreferenceUtils.getInstance().setOpenid("");
            SharedPreferenceUtils.getInstance().setNickName("");
            SharedPreferenceUtils.getInstance().setUnionid("");
            SharedPreferenceUtils.getInstance().setBookId("");
            SharedPreferenceUtils.getInstance().setBillingSynchronizationTime("2000-01-01");
            SharedPreferenceUtils.getInstance().setUnlockType(0);
            GetData.getInstance(this).UpdateMsg();
            ShareBitmapUtils.putNullBitmap(this, "HeadPortrait");
            // finishAll closes the screens MyActivityManager holds; the login screen is started
            // afterwards and the dialog is dismissed last.
            MyActivityManager.finishAll();
            startActivity(new Intent(this, LogInActivity.class));
            alertDialog.dismiss();
        });
    }
}
