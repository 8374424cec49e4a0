/*
 * Shows the user's invitation records and lets the user send an invitation link to WeChat. On
 * start it binds the views, sets up a vertical list with an empty-state view and, when online,
 * fetches the share records, splitting them by state into two lists kept in fields. Two tab labels
 * swap which list the adapter shows without fetching again. The claim button checks that WeChat is
 * installed, then opens a full-screen chooser. Its options build a web page message with a title,
 * description and thumbnail and send it either to a chat or to the timeline scene.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.CPResourceUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.ShareAdapter;
import com.fensazo.bookkeeping.app.MyApplication;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.WechatShareBean;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.DialogUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public class ShareActivity extends BaseActivity {
    /**
     * Filled by ShareActivity_ViewBinding when ButterKnife.bind runs, and set to null by that
     * binding's unbind.
     */
    ImageView shareIvReturn;
    RelativeLayout shareTitle;
    TextView shareRuleActivity;
    TextView shareSuccessfulInvitation;
    TextView shareInvitationFailed;
    RecyclerView shareRsRecycleview;
    ImageView shareGetRightNow;
    ScrollView shareBsl;
    private ShareAdapter shareAdapter;
    /**
     * Records with state 1. The adapter is built around this same list instance and shows it by
     * default.
     */
    private List<WechatShareBean> activated = new ArrayList<>();
    /**
     * Records with any other state, shown only after the second tab is tapped.
     */
    private List<WechatShareBean> inactivated = new ArrayList<>();



    @Override
    protected void init() {
        // The layout must be set before binding, because the binding searches the window's decor
        // view and throws on any missing id.
        setContentView(R.layout.activity_share);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColorTransform("#EF4311").statusBarColor("#EF4311").init();
        //RecyclerView设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        shareRsRecycleview.setLayoutManager(linearLayoutManager);
        // The adapter starts on the empty activated list, so the empty view set below is what
        // shows until data arrives, or for good if no request is made.
        shareAdapter = new ShareAdapter(this, activated);
        shareRsRecycleview.setAdapter(shareAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.share_empty_layout, null);
        shareAdapter.setEmptyView(view);

        // The load runs last so that the adapter and empty view exist before any callback can
        // update them.
        setData();
    }

    private void setData() {
        // Without a network connection no request is sent and no message is shown, so the list
        // keeps its empty view.
        if (Utils.isNetworkConnected(this)) {
            LocalHttpUtils.getInstance().getWechatShare(new BaseCallback<CommonValueBean<List<WechatShareBean>>>() {

                @Override
                public void onRequestBefore() {
                    // The loading dialog opened here is closed in each of the three outcome
                    // callbacks.
                    DialogUtils.showDialog(ShareActivity.this);
                }

                @Override
                public void onFailure(Request request, Exception e) {
                    DialogUtils.dissDialog();
                }

                @Override
                public void onSuccess(Response response, CommonValueBean<List<WechatShareBean>> commonValueBean) {
                    DialogUtils.dissDialog();
                    LogUtils.i("获取微信分享列表状态" + commonValueBean.toString());
                    if (commonValueBean.issucc()) {
                        List<WechatShareBean> records = commonValueBean.getData();
                        // A null or empty result leaves both lists and the display as they were.
                        if (records != null && records.size() > 0) {
                            // Both lists are cleared before refilling so that a repeat load does
                            // not duplicate entries.
                            activated.clear();
                            inactivated.clear();
                            for (WechatShareBean wechatShareBean : records) {
                                // Only state 1 counts as activated. For example, states 1, 0, 1, 2
                                // give two activated records and two inactivated ones.
                                if (wechatShareBean.getState() == 1) {
                                    activated.add(wechatShareBean);
                                } else {
                                    inactivated.add(wechatShareBean);
                                }
                            }
                            // Switches the display to the activated list even if the other tab was
                            // selected while the request was running.
                            shareAdapter.setNewData(activated);
                        }
                    } else if (commonValueBean.getCode().equals("0x1002")) {
                        toast("登录信息失效,请重新登录");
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
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
    }

    public void onViewClicked(View view) {
        // Dispatch is by view id, and each branch plays the click sound first.
        switch (view.getId()) {
            case R.id.share_iv_return:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                finish();
                break;
            case R.id.share_rule_activity:
                //活动规则
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // Scrolls the whole page to its bottom.
                shareBsl.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            case R.id.share_successful_invitation:
                //成功邀请
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // The two tabs swap which list the adapter shows. They also exchange their text
                // colours and background drawables so the selected tab looks different from the
                // other.
                shareAdapter.setNewData(activated);
                shareSuccessfulInvitation.setTextColor(getResources().getColor(R.color.themeColor));
                shareSuccessfulInvitation.setBackgroundResource(R.drawable.shear_yq_white_bg);
                shareInvitationFailed.setTextColor(getResources().getColor(R.color.white));
                shareInvitationFailed.setBackgroundResource(R.drawable.shear_yq_red_bg);

                break;
            case R.id.share_invitation_failed:
                //邀请未开通
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                shareAdapter.setNewData(inactivated);
                shareSuccessfulInvitation.setTextColor(getResources().getColor(R.color.white));
                shareSuccessfulInvitation.setBackgroundResource(R.drawable.shear_yq_red_bg);
                shareInvitationFailed.setTextColor(getResources().getColor(R.color.themeColor));
                shareInvitationFailed.setBackgroundResource(R.drawable.shear_yq_white_bg);
                break;
            case R.id.share_get_right_now:
                //立即领取
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                // Sharing needs the WeChat app installed and supporting the API. Otherwise a toast
                // only asks the user to install it.
                if (isWXAppInstalledAndSupported()) {
                    //分享好友
                    chooseSharingType();
                } else {
                    toast("请先安装微信客户端");
                }

                break;
        }
    }

    // Bitmap 压缩为 PNG 字节数组
    public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private void chooseSharingType() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_sharing_type_item, null);
        LinearLayout cstiWechat = contentView.findViewById(R.id.csti_wechat);
        LinearLayout cstiWeChatcircle = contentView.findViewById(R.id.csti_wechat_circle);
        TextView cstiCancel = contentView.findViewById(R.id.csti_cancel);
        // The popup is sized to the full screen, and its semi-transparent background dims the
        // activity behind the chooser.
        int w = getResources().getDisplayMetrics().widthPixels;
        int h = getResources().getDisplayMetrics().heightPixels;
        //创建并显示popWindow
        PopupWindow popWindow = new PopupWindow(contentView, w, h);
        popWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        // Being both focusable and outside-touchable lets a tap outside the content dismiss the
        // popup.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        cstiWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickSoundEffectUtils.getInstance(ShareActivity.this).PlayClick();
                popWindow.dismiss();
                WXWebpageObject webpage = new WXWebpageObject();
                // The link embeds the app id string resource and the stored user id, so each user
                // shares a different address.
                webpage.webpageUrl = "http://pay.example/wechat/transfer-" + CPResourceUtils.getString("appid")
                        + "-" + SharedPreferenceUtils.getInstance().getUserId() + ".html";
                LogUtils.i("分享的内容：" + webpage.webpageUrl + "==" + CPResourceUtils.getString("appid") + "......." + SharedPreferenceUtils.getInstance().getUserId());
                WXMediaMessage msg = new WXMediaMessage(webpage);
                String nickname = SharedPreferenceUtils.getInstance().getNickName();
                // With no stored nickname, the title uses the app name in its place.
                if (TextUtils.isEmpty(nickname)) {
                    msg.title = "兴汇记账" + "给您送VIP了";
                } else {
                    msg.title = nickname + "给您送VIP了 ";
                }
                msg.description = "点击免费领取会员，快快行动吧！！！";

                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);

                if (thumb != null) {
                    // The thumbnail is scaled to 120 by 120 pixels. The full-size decode is
                    // recycled right after scaling, and the scaled copy is recycled inside
                    // bmpToByteArray once its bytes are taken.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 120, 120, true);
                    thumb.recycle();
                    msg.thumbData = bmpToByteArray(thumbBmp, true);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // Both share options send the same fixed transaction string.
                req.transaction = "1008611";
                req.message = msg;
                // The session scene sends to a single chat. The other option uses the timeline
                // scene and is otherwise built the same way.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                // An open id is attached only when the application holds a WeChat message bean.
                if (MyApplication.getInstance().getWxMessageBean()!=null){
                    req.userOpenId =MyApplication.getInstance().getWxMessageBean().getOpenid();
                }
                // Sent through the API instance held statically on the application, not the one
                // created for the install check.
                MyApplication.mWxApi.sendReq(req);
            }
        });
        cstiWeChatcircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickSoundEffectUtils.getInstance(ShareActivity.this).PlayClick();
                popWindow.dismiss();
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = "http://pay.example/wechat/transfer-" + CPResourceUtils.getString("appid")
                        + "-" + SharedPreferenceUtils.getInstance().getUserId() + ".html";
                WXMediaMessage msg = new WXMediaMessage(webpage);
                if (TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getNickName())) {
                    msg.title = "兴汇记账" + "给您送VIP了";
                } else {
                    msg.title = SharedPreferenceUtils.getInstance().getNickName() + "给您送VIP了 ";
                }
                msg.description = "点击免费领取会员，快快行动吧！！！";
                Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
                if (thumb != null) {
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 120, 120, true);
                    thumb.recycle();
                    msg.thumbData = bmpToByteArray(thumbBmp, true);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "1008611";
                req.message = msg;
                // Apart from the logging line, this is the only difference from the chat option
                // above.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;

                if (MyApplication.getInstance().getWxMessageBean()!=null){
                    req.userOpenId =MyApplication.getInstance().getWxMessageBean().getOpenid();
                }
                MyApplication.mWxApi.sendReq(req);
            }
        });
        cstiCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClickSoundEffectUtils.getInstance(ShareActivity.this).PlayClick();
                // Cancel only closes the popup.
                popWindow.dismiss();
            }
        });

    }

    /**
     * 判断是否安装了微信客户端
     */
    private boolean isWXAppInstalledAndSupported() {
        // A new API object is created and registered on each call. The result reflects only
        // whether WeChat is installed and supports the open SDK API.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        return msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
    }
}
