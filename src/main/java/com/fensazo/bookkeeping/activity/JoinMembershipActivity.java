/*
 * Shows the membership screen: the current VIP state with remaining days and a progress bar, the
 * user's avatar, and a list of three fixed plans whose item taps open a payment-method popup. init
 * binds the views, registers with EventBus and calls setData, which reads the static
 * ConstantsBean.mVip, fills the plan list and then loads the avatar. Payment results arrive two
 * ways: an Alipay result map posted to mHandler from a worker thread, and a MessageWXZF event
 * delivered on the main thread. A success on either path calls UpdateMsg, which fetches fresh
 * membership data, stores it in ConstantsBean and AppConfig and reruns setData.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gtdev5.geetolsdk.mylibrary.beans.ApliyBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.OdResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.PayResult;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.MembeInformationAdapter;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.ConstantsBean;
import com.fensazo.bookkeeping.bean.MessageWXZF;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.utils.AppConfig;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.CircleImageView;
import com.fensazo.bookkeeping.widget.DialogUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 加入会员
 */
public class JoinMembershipActivity extends BaseActivity {
    /**
     * These view fields are assigned by JoinMembershipActivity_ViewBinding when init calls
     * ButterKnife.bind, and its unbind sets them back to null, so they must not be touched before
     * init binds them.
     */
    ImageView jmIvReturn;
    TextView jmName;
    LinearLayout jmTitle;
    View jmVi;
    CircleImageView jmAvatar;
    TextView jmNickname;
    ImageView mcVip;
    TextView jmOpenVipPrompt;
    ImageView mcVipIv;
    ProgressBar jmProgressbar;
    TextView jmMemberRemainingDays;
    LinearLayout jmTop;
    TextView jmChooseVip;
    LinearLayout jmLl2;
    RecyclerView jmRecyclerView;
    /**
     * Backing list for the plan RecyclerView; the adapter is built over this same list object, so
     * the plans that setData appends are the rows the adapter shows.
     */
    private List<Gds> gds=new ArrayList<>();
    private MembeInformationAdapter membeInformationAdapter;

    @Override
    protected void init() {
        // setContentView must run before ButterKnife.bind, because the binding searches the
        // window's decor view and throws on any required id it cannot find.
        setContentView(R.layout.activity_join_membership);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; without this call onGetMessage never receives
        // MessageWXZF events.
        EventBus.getDefault().register(this);
        ImmersionBar.with(this)
                .statusBarColorTransform(R.color.themeColor)
                .statusBarColor(R.color.themeColor)
                .init();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        jmRecyclerView.setLayoutManager(linearLayoutManager);
        membeInformationAdapter = new MembeInformationAdapter(R.layout.membe_information_item, gds);
        jmRecyclerView.setAdapter(membeInformationAdapter);
        // A click on a child view inside a plan row takes that row's Gds by position from the
        // adapter data and opens the payment popup for it.
        membeInformationAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Gds gds=(Gds)adapter.getData().get(position);
                choosePay(gds);
            }
        });
        // Called last so the recycler view and adapter already exist when setData fills the list
        // and sets the VIP views.
        setData();
    }
    /**
     * ThreadMode.MAIN lets this handler reach views through UpdateMsg and setData; a result of 888
     * is treated as success, any other result is only logged, and a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWXZF messageBean) {
        if (messageBean!=null){
            if (messageBean.getResult()==888){
                LogUtils.i("微信支付成功");
                UpdateMsg();
            }else {
                LogUtils.i("微信支付失败");
            }
        }
    }
    /**
     * Runs on first show and again after each successful UpdateMsg. An expired membership (isIsout
     * true) shows the inactive icons and zero progress. Otherwise the expiry string is parsed as
     * yyyy-MM-dd and the day difference from today is shown; an empty string skips the text, and
     * parse or date errors are caught and logged so the screen still opens.
     */
    private void setData() {
        if (ConstantsBean.mVip.isIsout()) {
            mcVip.setImageResource(R.mipmap.nonactivated_vip);
            mcVipIv.setImageResource(R.mipmap.silver_vip);
            jmProgressbar.setProgress(0);
            jmMemberRemainingDays.setText("未开通Vip");
        } else {
            mcVip.setImageResource(R.mipmap.open_vip);
            mcVipIv.setImageResource(R.mipmap.gold_vip);
            try {
                String str = ConstantsBean.mVip.getTime();
                if (!TextUtils.isEmpty(str)) {
                    Date date = Utils.getStringTurnDate(str,"yyyy-MM-dd");
                    int day = Utils.differentDaysByMillisecond(Utils.getYearMonthDayDate(), date);
                    jmMemberRemainingDays.setText("会员到期时间：" + day + "天");
                    // Progress rises as expiry nears, using integer division: level "1" with 31
                    // days left gives 100 - 3100/93 = 100 - 33 = 67; level "2" with 100 days left
                    // gives 100 - 10000/365 = 100 - 27 = 73. Any other level leaves the bar as it
                    // was, and zero or negative days set it to 0.
                    if (day > 0) {
                        if ("1".equals(ConstantsBean.mVip.getViplevel())) {
                            int v = (int) 100- (day * 100) / 93;
                            jmProgressbar.setProgress(v);
                        } else if ("2".equals(ConstantsBean.mVip.getViplevel())) {
                            int v = (int) 100- (day * 100) / 365;
                            jmProgressbar.setProgress(v);
                        }
                    } else {
                        jmProgressbar.setProgress(0);
                    }
                }
            } catch (Exception e) {
                LogUtils.i("MemberCentreActivity出现错误：" + e.toString());
            }
        }
        // Appends three fixed plans in display order, each holding its original price, price and
        // xw price as strings, then loads the avatar.
        Gds gds=new Gds();
        gds.setOriginal("30");
        gds.setPrice("0.01");
        gds.setXwprice("0.01");
        gds.setName("试用7天");
        this.gds.add(gds);
        Gds gds2=new Gds();
        gds2.setOriginal("88");
        gds2.setPrice("58");
        gds2.setXwprice("58");
        gds2.setName("连续包月");
        this.gds.add(gds2);
        Gds gds3=new Gds();
        gds3.setOriginal("168");
        gds3.setXwprice("98");
        gds3.setPrice("98");
        gds3.setName("连续包季");
        this.gds.add(gds3);
        setAvatar();
    }

    /**
     * 设置头像
     */
    private void setAvatar() {
        // A cached bitmap under the HeadPortrait key is shown first. When nothing is cached and no
        // avatar file name is stored either, the same call gets a null bitmap together with the
        // fallback portrait resource id. Only when a file name exists without a cache is the image
        // requested, and only while a network connection is present; offline, the avatar view is
        // left unchanged.
        Bitmap mBitmap = ShareBitmapUtils.getBitmap(this, "HeadPortrait", null);
        if (mBitmap != null || TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getAvatarFile())) {
            GlideUtils.showBitmapError(this, mBitmap, R.mipmap.zx_head_portrait, jmAvatar);
        } else {
            if (Utils.isNetworkConnected(this)) {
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
                        // The server returns the image as a string; it is decoded, cached under
                        // the same key so later visits skip the request, and shown. Failures,
                        // errors and an unsuccessful reply all leave the current avatar in place.
                        if (commonValueBean.issucc()) {
                            Bitmap bitmap = Utils.stringtoBitmap(commonValueBean.getData());
                            ShareBitmapUtils.putBitmap(JoinMembershipActivity.this, "HeadPortrait", bitmap);
                            GlideUtils.showBitmapError(JoinMembershipActivity.this, bitmap, R.mipmap.zx_head_portrait, jmAvatar);
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }
                });
            }
        }
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // The requested light flag and color are ignored; this override only calls setSlidr.
        setSlidr();
    }
    /**
     * Message code that tags Alipay results posted to mHandler; messages with any other code fall
     * through to the empty default branch.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * even though payV2 results are posted from a worker thread. The status string is first mapped
     * to printVal and then to a toast; codes 8000 and 6004 give the same text, an unlisted code
     * gives the generic failure toast, and only 9000 also refreshes membership through UpdateMsg.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            int printVal;
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    String resultInfo = payResult.toString();
                    LogUtils.i("PayResult: " + resultInfo);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    switch (resultStatus) {
                        case "9000":
                            printVal = 0;
                            break;
                        case "8000":
                            /**
                             * 支付结果确认中
                             */
                            printVal = 1;
                            break;
                        case "4000":
                            /**
                             * 订单支付失败
                             */
                            printVal = 2;
                            break;
                        case "5000":
                            /**
                             * 重复请求
                             */
                            printVal = 3;
                            break;
                        case "6001":
                            /**
                             * 已取消支付
                             */
                            printVal = 4;
                            break;
                        case "6002":
                            /**
                             * 网络连接出错
                             */
                            printVal = 5;
                            break;
                        case "6004":
                            /**
                             * 正在处理中
                             */
                            printVal = 6;
                            break;
                        default:
                            printVal = -1;
                            break;
                    }
                    switch (printVal) {
                        case 0:
                            UpdateMsg();
                            toast("支付成功");
                            break;
                        case 1:
                            toast("正在处理中");
                            break;
                        case 2:
                            toast("订单支付失败");
                            break;
                        case 3:
                            toast("重复请求");
                            break;
                        case 4:
                            toast("已取消支付");
                            break;
                        case 5:
                            toast("网络连接出错");
                            break;
                        case 6:
                            toast("正在处理中");
                            break;
                        default:
                            toast("支付失败");
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Returns silently without a connection. The order request differs from ToPayWX only in its
     * fourth argument (2 here, 1 there) and the callback type. payV2 blocks while the Alipay flow
     * runs, so it is run on a new thread and its result map is handed to mHandler tagged
     * SDK_PAY_FLAG. An unsuccessful order shows the server message, a transport failure shows
     * nothing, and onError shows a generic failure toast.
     */
    private void ToPay(int price){
        if (Utils.isNetworkConnected(this)){
            LocalHttpUtils.getInstance().PostOdOrder(1, price, 0, 2, new BaseCallback<ApliyBean>() {
                @Override
                public void onRequestBefore() {

                }

                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onSuccess(Response response, ApliyBean goodMessage) {
                    if (response.isSuccessful()) {
                        if (goodMessage != null) {
                            if (goodMessage.isIssucc()) {
                                Runnable payRunnable = () -> {
                                    PayTask alipay = new PayTask(JoinMembershipActivity.this);
                                    Map<String, String> result = alipay.payV2(goodMessage.getPackage_str(), true);
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                };
                                new Thread(payRunnable).start();
                            } else {
                                Toast.makeText(JoinMembershipActivity.this, goodMessage.getMsg(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    toast("支付失败");
                }
            });
        }
    }

    /**
     * Bound to jm_iv_return by the view binding; it plays the click sound, then closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jm_iv_return:
                ClickSoundEffectUtils.getInstance(this).PlayClick();
                finish();
                break;

        }
    }
    /**
     * Builds a popup from choose_pay_type_item and shows it at the bottom of the screen. Each of
     * the three option handlers dismisses the popup after its action, so any choice closes it.
     */
    private void choosePay(Gds gds) {
        // 加载popupWindow的布局文件
        View contentView = LayoutInflater.from(this).inflate(R.layout.choose_pay_type_item, null);
        LinearLayout linTiming=contentView.findViewById(R.id.cpt_wechat);
        LinearLayout linGrowth=contentView.findViewById(R.id.cpt_alipay);
        TextView Cancel=contentView.findViewById(R.id.cpt_cancel);

        // Width comes from the display metrics in pixels, and the MATCH_PARENT height lets the
        // translucent background set below cover the screen behind the options.
        final PopupWindow popupWindow = new PopupWindow(contentView, getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //设置弹出动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        // 设置PopupWindow可以获得焦点
        popupWindow.setFocusable(true);
        // 设置点击菜单以外其他地方以及返回键弹出消失
        popupWindow.setOutsideTouchable(true);
        //设置半透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        //设置显示位置
        popupWindow.showAtLocation(contentView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        linTiming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toast("功能暂未开放!");
                popupWindow.dismiss();
            }
        });
        linGrowth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(JoinMembershipActivity.this).PlayClick();
                toast("功能暂未开放!");
                popupWindow.dismiss();
            }
        });
        Cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(JoinMembershipActivity.this).PlayClick();
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shows the loading dialog in onRequestBefore and dismisses it in each of onFailure, onSuccess
     * and onError. A reply with issucc false shows its message; with issucc true its fields are
     * copied into a PayReq and sent through an IWXAPI registered under the returned app id; a null
     * reply only closes the dialog. The payment outcome is not reported in this callback; this
     * class reacts to MessageWXZF events in onGetMessage.
     */
    private void ToPayWX(int price){
        LocalHttpUtils.getInstance().PostOdOrder(1, price, 0, 1, new BaseCallback<OdResultBean>() {

            @Override
            public void onRequestBefore() {
                DialogUtils.showDialog(JoinMembershipActivity.this);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                DialogUtils.dissDialog();
            }

            @Override
            public void onSuccess(Response response, OdResultBean WXVipsuccId) {
                DialogUtils.dissDialog();
                if (WXVipsuccId != null&&!WXVipsuccId.isIssucc()) {
                    ToastUtils.showShortToast(WXVipsuccId.getMsg());
                }
                if (WXVipsuccId != null&&WXVipsuccId.isIssucc()) {
                    IWXAPI api = WXAPIFactory.createWXAPI(JoinMembershipActivity.this, WXVipsuccId.getAppid(), false);
                    api.registerApp(WXVipsuccId.getAppid());
                    PayReq request = new PayReq();
                    request.appId = WXVipsuccId.getAppid();
                    request.partnerId = WXVipsuccId.getPartnerId();
                    request.prepayId= WXVipsuccId.getPrepayid();
                    request.nonceStr= WXVipsuccId.getNonce_str();
                    request.timeStamp= WXVipsuccId.getTimestramp();
                    request.packageValue= WXVipsuccId.getPackage_str();
                    request.sign= WXVipsuccId.getSign();
                    api.sendReq(request);
                }

            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                DialogUtils.dissDialog();
            }
        });
    }
    /**
     * Fetches fresh membership data after a payment success. On success the static ConstantsBean
     * fields are replaced, the expiry date and expired flag are persisted through AppConfig under
     * vip_date and vip_is_out, and setData redraws the screen from the new state. Failures and
     * errors are only logged.
     */
    private void UpdateMsg() {
        LocalHttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onRequestBefore() {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                LogUtils.i("更新数据失败:" + request.toString() + "\nError: " + e.toString());
            }

            @Override
            public void onSuccess(Response response, UpdateBean update) {
                LogUtils.i("更新数据:" + update.toString());
                ConstantsBean.mUpdateBean = update;
                ConstantsBean.mVip = update.getVip();
                ConstantsBean.vip = update.getVip().isIsout();
                AppConfig.getInstance(JoinMembershipActivity.this).setConfig("vip_date", update.getVip().getTime());
                AppConfig.getInstance(JoinMembershipActivity.this).setConfigBoolean("vip_is_out", update.getVip().isIsout());
                setData();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                LogUtils.i("更新数据失败:" + response.body().toString() + "\nerrorCode: " + errorCode + "\nError: " + e.toString());
            }
        });
    }

    /**
     * 判断微信是否安装
     *
     */
    private boolean isWXAppInstalledAndSupported() {
        // Returns true only when WeChat is installed and the installed version supports the API;
        // both checks go through a newly created IWXAPI.
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WX_APP_ID");
        return api.isWXAppInstalled() && api.isWXAppSupportAPI();
    }
    @Override
    protected void onDestroy() {
        // Ends the EventBus registration made in init, so no MessageWXZF event reaches a destroyed
        // activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
