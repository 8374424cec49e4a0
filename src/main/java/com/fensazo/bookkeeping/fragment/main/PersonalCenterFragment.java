/*
 * Builds and runs the personal-center screen of the bookkeeping app. onCreateView inflates the
 * layout, binds views through ButterKnife, and fills them from SharedPreferenceUtils and
 * ConstantsBean: login state, nickname, avatar, VIP badge, theme colour, click-sound switch and
 * version text. refreshData repeats the login, avatar, badge and colour steps so the host can
 * update the screen after those stored values change, and onDestroyView releases the bindings. One
 * onViewClicked dispatcher routes row taps to other activities, a browser page, a share sheet, a
 * chat deep link or the update check. The handler field turns download callbacks into dialog,
 * progress and install steps on its own thread.
 */
package com.fensazo.bookkeeping.fragment.main;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.AboutActivity;
import com.fensazo.bookkeeping.activity.AssetStewardActivity;
import com.fensazo.bookkeeping.activity.BrowserUsActivity;
import com.fensazo.bookkeeping.activity.CalculatorActivity;
import com.fensazo.bookkeeping.activity.DesktopWidgetDescriptionActivity;
import com.fensazo.bookkeeping.activity.ExchangeRateCalculatorActivity;
import com.fensazo.bookkeeping.activity.ExportDataActivity;
import com.fensazo.bookkeeping.activity.InvoiceAssistantActivity;
import com.fensazo.bookkeeping.activity.JoinMembershipActivity;
import com.fensazo.bookkeeping.activity.LogInActivity;
import com.fensazo.bookkeeping.activity.PasswordUnlockActivity;
import com.fensazo.bookkeeping.activity.SettingActivity;
import com.fensazo.bookkeeping.activity.ShareActivity;
import com.fensazo.bookkeeping.activity.SynchronousDataActviity;
import com.fensazo.bookkeeping.activity.ThemeSkinningActvity;
import com.fensazo.bookkeeping.adset.TTBannerAdUtil;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.ConstantsBean;
import com.fensazo.bookkeeping.feed.FeedbackListActivity;
import com.fensazo.bookkeeping.feed.LogoutActivity;
import com.fensazo.bookkeeping.fragment.BaseFragment;
import com.fensazo.bookkeeping.presenter.GetData;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.DownloadUtil;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.MyActivityManager;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.CircleImageView;
import com.fensazo.bookkeeping.widget.DownloadApkDialog;
import com.fensazo.bookkeeping.widget.NumberProgressBar;
import com.fensazo.bookkeeping.widget.VipDialog;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 我的界面
 */
public class PersonalCenterFragment extends BaseFragment {
    @BindView(R.id.personsl_center_head_portrait)
    CircleImageView personslCenterHeadPortrait;
    @BindView(R.id.personsl_center_login)
    TextView personslCenterLogin;
    @BindView(R.id.personsl_center_contact_customer_service)
    LinearLayout personslCenterContactCustomerService;
    @BindView(R.id.personsl_center_share_app)
    LinearLayout personslCenterShareApp;
    @BindView(R.id.personsl_center_check_version)
    LinearLayout personslCenterCheckVersion;
    @BindView(R.id.personsl_center_current_version)
    TextView personslCenterCurrentVersion;
    @BindView(R.id.personsl_center_about_us)
    LinearLayout personslCenterAboutUs;
    @BindView(R.id.personsl_center_account)
    LinearLayout personslCenterAccount;
    @BindView(R.id.personsl_center_ll_calculator)
    LinearLayout personslCenterLlCalculator;
    @BindView(R.id.personsl_center_ll_invoice_assistant)
    LinearLayout personslCenterLlInvoiceAssistant;
    @BindView(R.id.personsl_center_ll_export_data)
    LinearLayout personslCenterLlExportData;
    @BindView(R.id.personsl_center_ll_unlock_password)
    LinearLayout personslCenterLlUnlockPassword;
    @BindView(R.id.personsl_center_cloud)
    LinearLayout personslCenterCloud;
    @BindView(R.id.personsl_center_exchange_rate)
    LinearLayout personslCenterExchangeRate;
    @BindView(R.id.personsl_center_feedback)
    LinearLayout personslCenterFeedback;
    @BindView(R.id.personsl_center_my_member)
    LinearLayout personslCenterMyMember;
    @BindView(R.id.personsl_center_desktop_widget)
    LinearLayout personslCenterDesktopWidget;
    @BindView(R.id.personsl_center_sound_switch)
    LinearLayout personslCenterSoundSwitch;
    @BindView(R.id.personsl_center_yszc)
    LinearLayout personslCenterYszc;
    @BindView(R.id.personsl_center_yhxy)
    LinearLayout personslCenterYhxy;
    @BindView(R.id.personsl_center_ll_1)
    LinearLayout personslCenterLl1;
    @BindView(R.id.personsl_center_ll_2)
    LinearLayout personslCenterLl2;
    View personslCenterVi1;
    @BindView(R.id.psersonsl_center_my_membe_vi2)
    View personslCenterVi2;
    @BindView(R.id.pc_name)
    TextView pcName;
    @BindView(R.id.personsl_center_oneclick_sharing_)
    ImageView personslCenterOneclickSharingIv;
    @BindView(R.id.personsl_center_oneclick_sharing)
    LinearLayout personslCenterOneclickSharing;
    @BindView(R.id.personsl_center_oneclick_sharing_vi)
    View personslCenterOneclickSharingView;
    @BindView(R.id.personsl_center_is_vip)
    ImageView personslCenterVip;
    @BindView(R.id.login_out)
    ImageView personslCenterSkinning;
    @BindView(R.id.personsl_center_iv)
    ImageView personslCenterShare;
    @BindView(R.id.personsl_center_feedback_iv)
    ImageView personslCenterIvFeedback;
    @BindView(R.id.personsl_center_exchange_rate_iv)
    ImageView personslCenterIvExchangeRate;
    @BindView(R.id.personsl_center_account_iv)
    ImageView personslCenterIvAccount;
    @BindView(R.id.personsl_center_audit_loans_customer_service_iv)
    ImageView personslCenterIvcustomerService;
    @BindView(R.id.personsl_center_check_version_iv)
    ImageView personslCenterIvCheckVersion;
    @BindView(R.id.personsl_center_about_us_iv)
    ImageView personslCenterIvAboutUs;
    @BindView(R.id.personsl_center_calculator)
    ImageView personslCenterCalculator;
    TextView personslCenterIvCalculator;
    @BindView(R.id.personsl_center_invoice_assistant)
    ImageView personslCenterInvoiceAssistant;
    @BindView(R.id.personsl_center_export_data)
    ImageView personslCenterExportData;
    @BindView(R.id.personsl_center_unlock_password)
    ImageView personslCenterUnlockPassword;
    @BindView(R.id.personsl_center_cloud_iv)
    ImageView personslIvCenterCloud;
    @BindView(R.id.personsl_center_iv_my_member)
    ImageView personslCenterIvMyMember;
    @BindView(R.id.personsl_center_desktop_widget_iv)
    ImageView personslCenterIvDesktopWidget;
    @BindView(R.id.personsl_center_sound_switch_iv)
    ImageView personslCenterIvSoundSwitch;
    @BindView(R.id.personsl_center_sound_switch_sw)
    Switch personslCenterSwSoundSwitch;
    @BindView(R.id.personsl_center_yszc_iv)
    ImageView personslCenterIvYszc;
    @BindView(R.id.personsl_center_yhxy_iv)
    ImageView personslCenterIvYhxy;
    @BindView(R.id.fp_customer_service_qq)
    TextView fpCustomerServiceQq;
    @BindView(R.id.pc_cl)
    ConstraintLayout personslCenterCl;
    @BindView(R.id.personsl_center_rl_title)
    RelativeLayout personslCenterRlTitle;

    /**
     * Holds the dialog built by UpdateDialog; the handler dismisses it when a download succeeds or
     * fails, and checks for null because it stays unset until that dialog is shown.
     */
    private AlertDialog updateDialog;
    private NumberProgressBar progressBar; //进度条
    /**
     * Set by checkNews when the server reports a newer version; the handler reads its download URL
     * as the browser fallback.
     */
    private GetNewBean getNewBean;
    /**
     * Holds the latest percentage from the download listener, written just before each progress
     * message, so the handler shows whatever value is current when it processes the message.
     */
    int downloadProgress;
    /**
     * Carries the downloaded package from the success callback to the install step in the handler.
     */
    File file;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    // 1002: download finished, 1003: progress update, 1004: download failed
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages are posted by the download listener in UpdateDialog, so dismissal, toasts
            // and the install all run on the thread this Handler was created with, not on the
            // listener's.
            switch (msg.what) {
                case 1002:
                    toastFragment("下载完成");
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    // Install goes through an ACTION_VIEW intent on the package file; if building
                    // the URI or starting the activity throws, the same update URL is opened in a
                    // browser instead.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.putExtra("name", "");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri uri;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            uri = FileProvider.getUriForFile(
                                    context,
                                    "com.fensazo.bookkeeping.fileprovider", file);
                        } else {
                            uri = Uri.fromFile(file);
                        }
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.i("安装失败：" + e.toString());
                        openActionView(getNewBean.getDownurl());
                    }
                    break;
                // The browser intent is started before the dialog is dismissed, so a failed
                // download still leaves the user at the download URL.
                case 1004:
                    toastFragment("下载失败，打开浏览器进行下载更新");
                    openActionView(getNewBean.getDownurl());
                    if (updateDialog != null) {
                        updateDialog.dismiss();
                    }
                    break;
                // Progress is applied only if the dialog's bar exists; otherwise the message is
                // dropped.
                case 1003:
                    if (progressBar != null) {
                        progressBar.setProgress(downloadProgress);
                    }
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // This check runs on every resume, not only at creation, so a change in the share flag
        // shows or hides the share row when the user comes back to this screen.
        if (TTBannerAdUtil.isShareOpen()) {
            personslCenterShareApp.setVisibility(View.VISIBLE);
        } else {
            personslCenterShareApp.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_personal_center, container, false);
        // Binding must come before any bound field is touched below; the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, inflate);
        if (!ConstantsBean.vip) {
            personslCenterVip.setVisibility(View.VISIBLE);
        } else {
            personslCenterVip.setVisibility(View.GONE);
        }
        // A stored login mode of 0 counts as logged out throughout this class: the login text
        // becomes a prompt and the default head image is shown. Any other mode shows the nickname,
        // hides the text when the nickname is empty, and loads the avatar.
        if (SharedPreferenceUtils.getInstance().getWayLogin() == 0) {
            personslCenterLogin.setVisibility(View.VISIBLE);
            personslCenterLogin.setText("登录/注册");
            personslCenterHeadPortrait.setImageResource(R.mipmap.zx_head_portrait);
        } else {
            String nickName = SharedPreferenceUtils.getInstance().getNickName();
            if (TextUtils.isEmpty(nickName)) {
                personslCenterLogin.setVisibility(View.GONE);
            } else {
                personslCenterLogin.setVisibility(View.VISIBLE);
                personslCenterLogin.setText(nickName);
            }
            setAvatar();
        }
        // If any link in the ConstantsBean.mUpdateBean chain is missing, the exception is
        // swallowed and the layout's own text stays. showKf later reads this view's text as the
        // contact number for the chat link.
        try {
            String customerServiceQq = ConstantsBean.mUpdateBean.getContract().getNum();
            if (!TextUtils.isEmpty(customerServiceQq)) {
                fpCustomerServiceQq.setText(customerServiceQq);
            }
        } catch (Exception e) {
            e.getMessage();
        }
        // The one-click sharing row and its divider are hidden each time the view is created;
        // nothing else in this class makes them visible again.
        personslCenterOneclickSharing.setVisibility(View.GONE);
        personslCenterOneclickSharingView.setVisibility(View.GONE);
        setStatusColor();

        // The switch gets its stored state before the listener is attached, so this first
        // setChecked does not write the preference back.
        personslCenterSwSoundSwitch.setChecked(SharedPreferenceUtils.getInstance().getSoundSwitch());
        personslCenterSwSoundSwitch.setOnCheckedChangeListener((compoundButton, b) -> SharedPreferenceUtils.getInstance().setSoundSwitch(b));
        personslCenterCurrentVersion.setText("当前版本：" + Utils.getVersionName(getActivity()));
        return inflate;
    }

    /**
     * Applies the stored theme colour to the title bar, the header block and the row icon
     * backgrounds, then picks black or white text and a matching skin icon. Color.parseColor
     * throws IllegalArgumentException if the stored string is not a colour such as #RRGGBB, and
     * nothing here catches it.
     */
    private void setStatusColor() {
        String themeColor = SharedPreferenceUtils.getInstance().getThemeColor();
        int color = Color.parseColor(themeColor);
        personslCenterRlTitle.setBackgroundColor(color);
        personslCenterCl.setBackgroundColor(color);
        personslCenterIvMyMember.setBackgroundColor(color);
        personslIvCenterCloud.setBackgroundColor(color);
        personslCenterIvExchangeRate.setBackgroundColor(color);
        personslCenterIvAccount.setBackgroundColor(color);
        personslCenterIvcustomerService.setBackgroundColor(color);
        personslCenterIvCheckVersion.setBackgroundColor(color);
        personslCenterIvAboutUs.setBackgroundColor(color);
        personslCenterCalculator.setBackgroundColor(color);
        personslCenterInvoiceAssistant.setBackgroundColor(color);
        personslCenterExportData.setBackgroundColor(color);
        personslCenterUnlockPassword.setBackgroundColor(color);
        personslCenterShare.setBackgroundColor(color);
        personslCenterIvFeedback.setBackgroundColor(color);
        personslCenterIvDesktopWidget.setBackgroundColor(color);
        personslCenterIvSoundSwitch.setBackgroundColor(color);
        personslCenterIvYszc.setBackgroundColor(color);
        personslCenterIvYhxy.setBackgroundColor(color);
        personslCenterOneclickSharingIv.setBackgroundColor(color);
        // For example, when Utils.isLightColor returns true for the stored colour, the name, the
        // login text and the skin icon switch to their black variants; otherwise they use white.
        if (Utils.isLightColor(themeColor)) {
            int textColor = getResources().getColor(R.color.black);
            personslCenterSkinning.setImageDrawable(getResources().getDrawable(R.mipmap.skin_black));
            pcName.setTextColor(textColor);
            personslCenterLogin.setTextColor(textColor);
        } else {
            int textColor = getResources().getColor(R.color.white);
            pcName.setTextColor(textColor);
            personslCenterLogin.setTextColor(textColor);
            personslCenterSkinning.setImageDrawable(getResources().getDrawable(R.mipmap.skin));
        }
    }

    /**
     * Resolves the avatar in this order: the bitmap cached under the HeadPortrait key; then, if no
     * avatar file is stored, a call to the same loader with a null bitmap and the default head
     * image as its error image; then, if the device is connected, a network fetch of that file. A
     * successful fetch is cached under the same key, so the next call takes the first branch with
     * no request. With no cache and no network nothing changes, and the view keeps its current
     * image.
     */
    private void setAvatar() {
        Bitmap userHead = ShareBitmapUtils.getBitmap(getActivity(), "HeadPortrait", null);
        if (userHead != null) {
            GlideUtils.showBitmapError(getActivity(), userHead, R.mipmap.zx_head_portrait, personslCenterHeadPortrait);
            return;
        }
        if (TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getAvatarFile())) {
            GlideUtils.showBitmapError(getActivity(), userHead, R.mipmap.zx_head_portrait, personslCenterHeadPortrait);
            return;
        }
        if (Utils.isNetworkConnected(getActivity())) {
            // The failure and error callbacks are empty, so a failed fetch leaves the current
            // image and shows no message.
            HttpUtils.getInstance().getHeadImg(SharedPreferenceUtils.getInstance().getAvatarFile(), new BaseCallback<CommonValueBean<String>>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onSuccess(Response response, CommonValueBean<String> commonValueBean) {
                    LogUtils.i("获取头像:" + commonValueBean.toString());
                    // Only a response flagged as successful is used; Utils.stringtoBitmap turns
                    // its data string into the bitmap that is cached and shown.
                    if (commonValueBean.issucc()) {
                        Bitmap baseBitmap = Utils.stringtoBitmap(commonValueBean.getData());
                        ShareBitmapUtils.putBitmap(getActivity(), "HeadPortrait", baseBitmap);
                        GlideUtils.showBitmapError(getActivity(), baseBitmap, R.mipmap.zx_head_portrait, personslCenterHeadPortrait);
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        }
    }

    /**
     * Repeats the login, avatar, VIP-badge and theme steps of onCreateView for callers outside the
     * lifecycle. The title-bar null check makes it do nothing while the view is unbound. It leaves
     * the sound switch, the version text and the contact number as they are.
     */
    public void refreshData() {
        if (personslCenterRlTitle != null) {
            if (!ConstantsBean.vip) {
                personslCenterVip.setVisibility(View.VISIBLE);
            } else {
                personslCenterVip.setVisibility(View.GONE);
            }
            if (SharedPreferenceUtils.getInstance().getWayLogin() == 0) {
                personslCenterLogin.setVisibility(View.VISIBLE);
                personslCenterLogin.setText("登录/注册");
                personslCenterHeadPortrait.setImageResource(R.mipmap.zx_head_portrait);
            } else {
                String nickName = SharedPreferenceUtils.getInstance().getNickName();
                if (TextUtils.isEmpty(nickName)) {
                    personslCenterLogin.setVisibility(View.GONE);
                } else {
                    personslCenterLogin.setVisibility(View.VISIBLE);
                    personslCenterLogin.setText(nickName);
                }
                setAvatar();
            }
            setStatusColor();
        }

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Assumes onCreateView has run and set the unbinder; after this call the bound fields are
        // null again, which is what refreshData checks.
        unbinder.unbind();
    }

    /**
     * ButterKnife looks up every id listed here when it binds, so each must exist in the inflated
     * layout; the switch below then dispatches on the clicked view's id.
     */
    @OnClick({R.id.personsl_center_my_member, R.id.personsl_center_cloud, R.id.personsl_center_feedback,
            R.id.personsl_center_exchange_rate, R.id.personsl_center_share_app, R.id.personsl_center_account,
            R.id.personsl_center_contact_customer_service, R.id.personsl_center_check_version,
            R.id.personsl_center_about_us, R.id.personsl_center_head_portrait,
            R.id.personsl_center_login, R.id.personsl_center_ll_calculator, R.id.personsl_center_ll_invoice_assistant,
            R.id.personsl_center_ll_export_data, R.id.personsl_center_ll_unlock_password,
            R.id.personsl_center_oneclick_sharing, R.id.personsl_center_desktop_widget, R.id.login_out,
            R.id.personsl_center_yszc, R.id.personsl_center_yhxy, R.id.personsl_center_skinning})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // A logged-in user goes to LogoutActivity; with login mode 0 only a toast is shown.
            // Like the policy and agreement rows, this one plays no click sound.
            case R.id.login_out:
                if (SharedPreferenceUtils.getInstance().getWayLogin() != 0) {
                    startActivity(new Intent(getActivity(), LogoutActivity.class));
                } else {
                    ToastUtils.showLongToast("您还未登录");
                }
                break;
            case R.id.personsl_center_head_portrait:
                //头像
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                // When logged out, MyActivityManager.finishAll runs first, then the login screen
                // is started and the host activity is finished last; a logged-in user opens
                // settings instead.
                if (SharedPreferenceUtils.getInstance().getWayLogin() == 0) {
                    MyActivityManager.finishAll();
                    startFragmentActivity(LogInActivity.class);
                    getActivity().finish();
                } else {
                    startFragmentActivity(SettingActivity.class);
                }
                break;
            case R.id.personsl_center_account:
                //资产详情
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                if (!ConstantsBean.vip) {
                    startFragmentActivity(AssetStewardActivity.class);
                } else {
                    VipDialog.showFailDialog(getActivity());
                }

                break;
            // The policy and agreement pages open in BrowserUsActivity, which gets the page
            // address under the URL extra and the title under the name extra.
            case R.id.personsl_center_yszc:
                //隐私政策
                Intent ys = new Intent(getActivity(), BrowserUsActivity.class);
                ys.putExtra("URL", "https://docs.example/app/privacy_policy.html");
                ys.putExtra("name", "隐私政策");
                startActivity(ys);
                break;
            case R.id.personsl_center_yhxy:
                //用户协议
                Intent yh = new Intent(getActivity(), BrowserUsActivity.class);
                yh.putExtra("URL", "https://docs.example/app/user_agreemen.html");
                yh.putExtra("name", "用户协议");
                startActivity(yh);
                break;
            case R.id.personsl_center_my_member:
                //我的会员
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                startFragmentActivity(JoinMembershipActivity.class);
                break;
            case R.id.personsl_center_ll_calculator:
                //计算器
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                startFragmentActivity(CalculatorActivity.class);
                break;
            case R.id.personsl_center_ll_export_data:
                //数据导出
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                if (!ConstantsBean.vip) {
                    startFragmentActivity(ExportDataActivity.class);
                } else {
                    VipDialog.showFailDialog(getActivity());
                }
                break;
            case R.id.personsl_center_ll_invoice_assistant:
                //发票助手
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                if (!ConstantsBean.vip) {
                    startFragmentActivity(InvoiceAssistantActivity.class);
                } else {
                    VipDialog.showFailDialog(getActivity());
                }
                break;
            case R.id.personsl_center_ll_unlock_password:
                //解锁密码
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                if (!ConstantsBean.vip) {
                    startFragmentActivity(PasswordUnlockActivity.class);
                } else {
                    VipDialog.showFailDialog(getActivity());
                }
                break;
            case R.id.personsl_center_cloud:
                //云同步
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                if (!ConstantsBean.vip) {
                    startFragmentActivity(SynchronousDataActviity.class);
                } else {
                    VipDialog.showFailDialog(getActivity());
                }
                break;
            case R.id.personsl_center_contact_customer_service:
                //联系客服
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                showKf();
                break;
            case R.id.personsl_center_share_app:
                //应用分享
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                startFragmentActivity(ShareActivity.class);
                break;
            case R.id.personsl_center_check_version:
                //版本检测
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                checkNews();
                break;
            case R.id.personsl_center_about_us:
                //关于我们
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                startFragmentActivity(AboutActivity.class);
                break;
            // Unlike the avatar, this row always goes to the login screen whatever the login
            // state, after closing the tracked activities and then the host.
            case R.id.personsl_center_login:
                //登录
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                MyActivityManager.finishAll();
                startFragmentActivity(LogInActivity.class);

                getActivity().finish();
                break;
            case R.id.personsl_center_exchange_rate:
                //换汇
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                if (!ConstantsBean.vip) {
                    startFragmentActivity(ExchangeRateCalculatorActivity.class);
                } else {
                    VipDialog.showFailDialog(getActivity());
                }
                break;
            case R.id.personsl_center_feedback:
                //反馈
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                startFragmentActivity(FeedbackListActivity.class);
                break;

            case R.id.personsl_center_skinning:
                //皮肤
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                if (!ConstantsBean.vip) {
                    startFragmentActivity(ThemeSkinningActvity.class);
                } else {
                    VipDialog.showFailDialog(getActivity());
                }
                break;
            case R.id.personsl_center_desktop_widget:
                //桌面工具
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                startFragmentActivity(DesktopWidgetDescriptionActivity.class);
                break;
            // The link comes from the update data stored by DataSaveUtils and is shared with an
            // empty title; onCreateView hides this row.
            case R.id.personsl_center_oneclick_sharing:
                //一键分享
                ClickSoundEffectUtils.getInstance(getActivity()).PlayClick();
                String shareUrl = DataSaveUtils.getInstance().getUpdate().getShare_url();
                GTShareUtils.shareText(getActivity(), "", shareUrl);
                break;
        }
    }

    /**
     * Checks that the chat app's package is installed, then fires its chat deep link with the
     * number shown in the customer-service view; getApplicationInfo throws NameNotFoundException
     * when the package is missing, and that becomes a toast asking the user to install it.
     */
    private void showKf() {
        try {
            getActivity().getPackageManager().
                    getApplicationInfo("com.tencent.mobileqq", PackageManager.GET_UNINSTALLED_PACKAGES);
            startActivity(
                    new Intent
                            (Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + fpCustomerServiceQq.getText().toString() + "&version=1")));
        } catch (PackageManager.NameNotFoundException e) {
            toastFragment("请先安装QQ");
        }
    }

    //获取更新
    public void checkNews() {
        // With no network the method returns without a message, and the failure and error
        // callbacks are empty, so the user gets feedback only for a successful response.
        if (Utils.isNetworkConnected(getActivity())) {
            HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {

                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onSuccess(Response response, GetNewBean news) {
                    LogUtils.i(String.valueOf(news));
                    // A newer version is kept in getNewBean and passed to DownloadApkDialog with
                    // the same file-provider authority that the handler's install step uses; a
                    // null result, or one with no newer version, reports that the app is up to
                    // date.
                    if (response.isSuccessful()) {
                        if (news != null && news.isHasnew()) {
                            getNewBean = news;
                            new DownloadApkDialog(getActivity(), news, "com.fensazo.bookkeeping.fileprovider").show();
                        } else {
                            toastFragment("当前已是最新版本！");
                        }
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        }
    }

    //下载更新
    private void UpdateDialog(GetNewBean news) {
        // Builds a dialog that back and outside taps cannot dismiss, showing the version name and
        // the change log; the bar from its layout is stored in progressBar so the handler's
        // progress messages can reach it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.lib_update_app_dialog, null);
        TextView tvTitle = inflate.findViewById(R.id.tv_title);
        TextView tvUpdateInfo = inflate.findViewById(R.id.tv_update_info);
        tvTitle.setText("是否升级到" + news.getVername() + "版本？");
        tvUpdateInfo.setText(news.getLog());
        progressBar = inflate.findViewById(R.id.npb);
        builder.setView(inflate);
        builder.setCancelable(false);
        updateDialog = builder.show();
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The OK button is hidden once a download starts, so its visibility doubles as the
                // downloading flag that blocks closing.
                if (inflate.findViewById(R.id.btn_ok).getVisibility() == View.GONE) {
                    toastFragment("正在下载更新中，无法关闭");
                } else {
                    updateDialog.dismiss();
                }
            }
        });
        inflate.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting a download hides OK and shows the bar; the listener only stores state
                // and posts messages, leaving every UI change to the handler.
                if (Utils.isNetworkConnected(getActivity())) {
                    inflate.findViewById(R.id.btn_ok).setVisibility(View.GONE);
                    inflate.findViewById(R.id.npb).setVisibility(View.VISIBLE);
                    DownloadUtil.get().download(news.getDownurl(), "download", new DownloadUtil.OnDownloadListener() {
                        @Override
                        public void onDownloadSuccess(File element) {
                            LogUtils.i("设置下载:" + element.getPath());
                            // file must be set before message 1002 is sent, because the install
                            // step reads it.
                            file = element;
                            handler.sendEmptyMessage(1002);
                        }

                        @Override
                        public void onDownloading(int progress) {
                            downloadProgress = progress;
                            LogUtils.i("下载进度:" + downloadProgress);
                            handler.sendEmptyMessage(1003);
                        }

                        @Override
                        public void onDownloadFailed() {
                            handler.sendEmptyMessage(1004);
                        }
                    });
                } else {
                    toastFragment("当前网络不可用，请检查网络");
                }
            }
        });
    }

    //打开一个浏览器
    public void openActionView(String url) {
        // Opens url in whatever app handles ACTION_VIEW; if the SDK's Utils.isEmpty judges the url
        // empty, no intent is started and an invalid-address toast is shown.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        if (content_url != null && !com.gtdev5.geetolsdk.mylibrary.util.Utils.isEmpty(url)) {
            intent.setData(content_url);
            startActivity(intent);
        } else {
            toastFragment("地址无效");
        }
    }


    /**
     * Asks the user to confirm logout in a dialog that cannot be cancelled by back or outside
     * taps; confirming clears the stored account fields and sets the login mode to 0, which the
     * rest of this class reads as logged out.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.dialog);
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.fund_delete_dialog, null);
        TextView tvContext = inflate.findViewById(R.id.fd_link);
        TextView tvCancel = inflate.findViewById(R.id.fd_cancel);
        TextView tvSubmit = inflate.findViewById(R.id.fd_submit);
        tvContext.setText("您确定要退出登录吗？");
        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog alertDialog = builder.show();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar file key is reset along with the other account fields, so a later
                // setAvatar never fetches the old image; the cached bitmap is cleared before the
                // tracked activities close and the login screen starts.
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
                GetData.getInstance(getActivity()).UpdateMsg();
                ShareBitmapUtils.putNullBitmap(getActivity(), "HeadPortrait");
                MyActivityManager.finishAll();
                getActivity().startActivity(new Intent(getContext(), LogInActivity.class));
                alertDialog.dismiss();
            }
        });
    }
}
