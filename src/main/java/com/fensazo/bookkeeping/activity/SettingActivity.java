/*
 * Runs the account settings screen: it shows the login state, avatar, WeChat nickname and phone
 * number from SharedPreferenceUtils and lets the user change the avatar, bind WeChat or a phone
 * number, change the password, or log out. Changing the avatar goes popup, then permission
 * request, then camera or Matisse gallery, then onActivityResult, then Luban compression, then
 * compressionCompleted, which uploads the image as Base64 through HttpUtils.setHeadImg. Binding
 * works across activity switches: the click handler records a pending action in type, and onResume
 * acts on it when the user returns. A WeChat bind with no stored avatar downloads the WeChat head
 * image on a worker thread and feeds it back into the same compress-and-upload path through
 * mUIHandler.
 */
package com.fensazo.bookkeeping.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.fensazo.bookkeeping.bean.WxMessageBean;
import com.fensazo.bookkeeping.presenter.GetData;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.MyActivityManager;
import com.fensazo.bookkeeping.utils.MyGlideEngine;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.CircleImageView;
import com.fensazo.bookkeeping.widget.DialogUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.RequestExecutor;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SettingActivity extends BaseActivity {

    /**
     * Pending bind action checked by onResume: 0 means none, 1 means a WeChat authorization was
     * requested, 2 means the phone binding screen was opened; onResume resets it to 0 after
     * handling it.
     */
    private int type = 0;
    /**
     * Most recent avatar image; compressionCompleted sets it before uploading, and the upload
     * callback then caches and displays this same bitmap.
     */
    private Bitmap bitmap;
    /**
     * Written by the download thread in urlGetFile and read on the main thread by mUIHandler after
     * message 1.
     */
    private File file;
    /**
     * Request codes that let onActivityResult tell a camera result from a Matisse gallery result.
     */
    private final static int REQUEST_IMAGE_CAPTURE = 1;
    private final static int REQUEST_CODE_CHOOSE = 23;

    @BindView(R.id.s_tv_name)
    TextView sName;
    @BindView(R.id.s_ll)
    LinearLayout sLl;
    @BindView(R.id.s_rl_title)
    RelativeLayout sTitle;
    @BindView(R.id.s_iv_return)
    ImageView sIvReturn;
    @BindView(R.id.s_head_portrait)
    CircleImageView sHeadPortrait;
    @BindView(R.id.s_weChat_nickname)
    TextView sWeChatNickname;
    @BindView(R.id.s_rl_weChat_nickname)
    RelativeLayout sRlWeChatNickname;
    @BindView(R.id.s_phone_number)
    TextView sPhoneNumber;
    @BindView(R.id.s_rl_phone_number)
    RelativeLayout sRlPhoneNumber;
    @BindView(R.id.s_change_password)
    RelativeLayout sChangePassword;
    @BindView(R.id.s_sign_out)
    Button sSignOut;

    @Override
    protected void init() {
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setData();
    }

    /**
     * A wayLogin of 0 is the logged-out state (showLogoutDialog writes it), so only the button
     * text changes and the other rows keep their layout defaults. When logged in, each value shown
     * comes from stored preferences, not from the server.
     */
    private void setData() {
        int wayLogin = SharedPreferenceUtils.getInstance().getWayLogin();
        if (wayLogin==0){
            sSignOut.setText("登录注册");
        }else {
            sSignOut.setText("退出登录");
            // The cached portrait is read under the "HeadPortrait" key, and the bundled default
            // portrait is decoded and passed as the third argument.
            Bitmap avatar = ShareBitmapUtils.getBitmap(SettingActivity.this, "HeadPortrait", ((BitmapDrawable) getResources().getDrawable(R.mipmap.zx_head_portrait)).getBitmap());
            GlideUtils.showBitmapError(this, avatar, R.mipmap.zx_head_portrait, sHeadPortrait);
            String nickName = SharedPreferenceUtils.getInstance().getNickName();
            if (TextUtils.isEmpty(nickName)){
                sWeChatNickname.setText("未绑定");
            }else {
                sWeChatNickname.setText(nickName);
            }
            String accountNumber = SharedPreferenceUtils.getInstance().getAccountNumber();
            if (TextUtils.isEmpty(accountNumber)){
                sPhoneNumber.setText("未绑定");
                // With no bound account number, the change-password row is hidden; onResume shows
                // it again once a phone number has been bound.
                sChangePassword.setVisibility(View.GONE);
            }else {
                sPhoneNumber.setText(accountNumber);
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse. The cast
     * assumes the sign-out button's background is a GradientDrawable. isLight selects dark text and
     * icons for a light theme color.
     */
    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        sTitle.setBackgroundColor(Color.parseColor(color));
        (( GradientDrawable)sSignOut.getBackground()).setColor(Color.parseColor(color));

        if (isLight) {
            sName.setTextColor(getResources().getColor(R.color.black));
            sIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
            sSignOut.setTextColor(getResources().getColor(R.color.black));
        } else {
            sName.setTextColor(getResources().getColor(R.color.white));
            sIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
            sSignOut.setTextColor(getResources().getColor(R.color.white));
        }
    }


    /**
     * The WeChat and phone rows act only while nothing is bound yet; once a nickname or account
     * number is stored, tapping them does nothing.
     */
    @OnClick({R.id.s_iv_return, R.id.s_head_portrait, R.id.s_rl_weChat_nickname, R.id.s_rl_phone_number, R.id.s_change_password, R.id.s_sign_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.s_iv_return:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                finish();
                break;
            case R.id.s_head_portrait:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // Changing the avatar needs a logged-in user, because the upload goes to the
                // user's account.
                int wayLogin = SharedPreferenceUtils.getInstance().getWayLogin();
                if (wayLogin==0){
                    toast("请先登录");
                }else {
                    showModifyAvatarPopwindow();
                }
                break;
            case R.id.s_rl_weChat_nickname:
                String nickName = SharedPreferenceUtils.getInstance().getNickName();
                if (TextUtils.isEmpty(nickName)){
                    // type is set before the install check, so onResume runs the WeChat branch on
                    // the next resume even when no request was sent; that branch only binds when
                    // MyApplication holds a WxMessageBean.
                    type = 1;
                    if (!isWXAppInstalledAndSupported()){
                        toast("您还未安装微信客户端");
                    }else {
                        final SendAuth.Req req = new SendAuth.Req();
                        // "snsapi_userinfo" asks WeChat for the user's profile and not just an
                        // identity, and state is a fixed string that is sent with the request.
                        req.scope = "snsapi_userinfo";
                        req.state = "diandi_wx_login";
                        MyApplication.mWxApi.sendReq(req);
                    }
                }
                break;
            case R.id.s_rl_phone_number:
                String accountNumber = SharedPreferenceUtils.getInstance().getAccountNumber();
                if (TextUtils.isEmpty(accountNumber)){
                    // Marks the pending phone bind so that onResume refreshes the number and the
                    // change-password row after PhoneNumberBindingActivity returns.
                    type = 2;
                    startActivity(PhoneNumberBindingActivity.class);
                }
                break;
            case R.id.s_change_password:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                startActivity(ChangePasswordActivity.class);
                break;
            case R.id.s_sign_out:
                ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
                // The same button means "log in or register" when wayLogin is 0 and "log out"
                // otherwise, matching the text set in setData.
                if (SharedPreferenceUtils.getInstance().getWayLogin()==0){
                    startActivity(LogInActivity.class);
                }else {
                    showLogoutDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cancelled results and results with no Intent are ignored, so a camera app that returns
     * RESULT_OK without data produces no avatar change.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // The camera returns a thumbnail bitmap in the "data" extra. When it gives no Uri,
                // that bitmap is inserted into the media store so that it gets a file path. A
                // result without that extra, or a failed insertion, is caught like a bad cast.
                try {
                    bitmap = data.getExtras().getParcelable("data");
                    if (data.getData() != null) {
                        String filePathFromUri = Utils.getFilePathFromUri(this, data.getData());
                        compressImage(filePathFromUri);
                    } else {
                        Uri contentUri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                        String filePathFromUri = Utils.getFilePathFromUri(this, contentUri);
                        compressImage(filePathFromUri);
                    }
                } catch (ClassCastException | NullPointerException e) {
                    e.printStackTrace();
                    LogUtils.i("拍照错误:" + e.toString());
                }
            } else if (requestCode == REQUEST_CODE_CHOOSE) {
                // callGallery limits the selection to one image, so only the first Uri is used; an
                // empty list is skipped.
                List<Uri> photoList = Matisse.obtainResult(data);
                if (photoList != null && photoList.size() > 0) {
                    Uri uri = photoList.get(0);
                    String filePathFromUri = Utils.getFilePathFromUri(this, uri);
                    compressImage(filePathFromUri);
                }
            }
        }
    }


    /**
     * The dialog cannot be dismissed by back or an outside tap; only the cancel or submit view
     * closes it.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.fund_delete_dialog, null);
        TextView tv_link = view.findViewById(R.id.fd_link);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
        tv_link.setText("您确定要退出登录吗？");
        view.findViewById(R.id.fd_cancel).setOnClickListener(v -> {
            dialog.dismiss();
        });
        view.findViewById(R.id.fd_submit).setOnClickListener(v -> {
            // Confirming resets each stored login field to an empty string, 0 or 0L, so setData
            // and the wayLogin checks treat the user as logged out from now on.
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
            // The billing sync time is set to a fixed early date rather than cleared, and the
            // unlock type goes back to 0.
            SharedPreferenceUtils.getInstance().setBillingSynchronizationTime("2000-01-01");
            SharedPreferenceUtils.getInstance().setUnlockType(0);
            GetData.getInstance(this).UpdateMsg();
            // The cached portrait under "HeadPortrait" is blanked, so setData falls back to the
            // default image on the next login.
            ShareBitmapUtils.putNullBitmap(this, "HeadPortrait");
            // Activities tracked by MyActivityManager are finished before the login screen starts,
            // then this dialog is dismissed.
            MyActivityManager.finishAll();
            startActivity(LogInActivity.class);
            dialog.dismiss();
        });
    }

    /**
     * Luban compresses asynchronously and reports through the listener; an empty or null path from
     * getFilePathFromUri skips compression entirely.
     */
    private void compressImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            Luban.with(this)
                    .load(path)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            compressionCompleted(file);
                        }

                        // onStart and onError are empty, so only a successful compression
                        // continues the flow into compressionCompleted.
                        @Override
                        public void onError(Throwable e) {
                        }
                    }).launch();
        }
    }

    /**
     * Uploads the compressed image as the new avatar, updating the cache and the view only after
     * the server reports success.
     */
    private void compressionCompleted(File file) {
        try {
            // The bitmap is decoded from the compressed file and kept in the field, because the
            // upload callback later caches and shows this bitmap.
            bitmap = Utils.getFileBitmap(this, file);
            String strFile = Utils.imageToBase64(file.getPath());
            String fileName = file.getName();
            // Uploading needs a connection plus a non-empty Base64 string and file name; otherwise
            // "文件异常" is shown and nothing is sent.
            if (Utils.isNetworkConnected(this) && !TextUtils.isEmpty(strFile) && !TextUtils.isEmpty(fileName)) {
                HttpUtils.getInstance().setHeadImg(strFile, fileName, new BaseCallback<CommonValueBean>() {
                    @Override
                    public void onRequestBefore() {
                        DialogUtils.showDialog(SettingActivity.this);
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        DialogUtils.dissDialog();
                    }

                    @Override
                    public void onSuccess(Response response, CommonValueBean commonValueBean) {
                        DialogUtils.dissDialog();
                        LogUtils.i("修改头像:" + commonValueBean.toString());
                        if (commonValueBean.issucc()) {
                            toast("修改头像成功");
                            // The code returned by the server is stored as the avatar file;
                            // getWechat_Band later sends this value and uses its emptiness to
                            // decide whether to adopt the WeChat head image.
                            SharedPreferenceUtils.getInstance().setAvatarFile(commonValueBean.getCode());
                            ShareBitmapUtils.putBitmap(SettingActivity.this, "HeadPortrait", bitmap);
                            GlideUtils.showBitmapError(getApplicationContext(), bitmap, R.mipmap.zx_head_portrait, sHeadPortrait);
                        } else {
                            toast(commonValueBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        DialogUtils.dissDialog();
                    }
                });
            } else {
                toast("文件异常");
            }
        } catch (IOException e) {
            // An IOException from decoding or encoding the file also dismisses the loading dialog,
            // because the WeChat path reaches here while its dialog may still be open.
            e.printStackTrace();
            DialogUtils.dissDialog();
            toast("文件异常");
        }
    }

    /************************************修改头像************************************************/
    private void showModifyAvatarPopwindow() {
        //Activity根布局
        final View rootView = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        //这里指定界面
        View popView = View.inflate(this, R.layout.modify_avatar_popwindow, null);
        //返回单位是px
        final int screenWidth = getResources().getDisplayMetrics().widthPixels;
        final int screenHeight = getResources().getDisplayMetrics().heightPixels;

        Button camera_shooting = popView.findViewById(R.id.choose_avatar_camera_shooting);
        Button album = popView.findViewById(R.id.choose_avatar_album);
        Button cancel = popView.findViewById(R.id.choose_avatar_cancel);

        // The popup takes the full screen size in pixels, so its translucent background covers the
        // whole activity behind the bottom-anchored buttons.
        final PopupWindow popWindow = new PopupWindow(popView, screenWidth, screenHeight);
        popWindow.setAnimationStyle(R.style.AnimBottom);
        popWindow.setFocusable(true);
        // Focusable with outside touches off, so input stays in the popup and it closes only
        // through one of its three buttons.
        popWindow.setOutsideTouchable(false);
        popWindow.setBackgroundDrawable(new ColorDrawable(0x30000000));
        popWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        //点击拍照
        camera_shooting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                getReadAndWritePermission(SettingActivity.this, 1);
            }
        });

        //点击从相册中获取照片
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                //获取读写文件的权限
                getReadAndWritePermission(SettingActivity.this, 2);
            }
        });

        //点击取消
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * 判读读写权限
     */
    public void getReadAndWritePermission(Context context, int source) {
        // The camera and both storage permissions are requested together for either source. If a
        // rationale is needed, showFailDialog lets the user retry or cancel the request; a denial
        // only shows a toast.
        AndPermission.with(context)
                .runtime()
                .permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .rationale((ctx, list, executor) -> {
                    showFailDialog(executor);
                }).onGranted(data -> {
            // source 1 launches the system camera and source 2 opens the gallery; any other value
            // does nothing once permission is granted.
            if (source == 1) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            } else if (source == 2) {
                callGallery();
            }
        })
                .onDenied(data -> {
                    toast("权限请求失败");
                })
                .start();
    }

    /**
     * Non-cancelable, so the pending permission request always ends through executor.execute (ask
     * again) or executor.cancel.
     */
    private void showFailDialog(final RequestExecutor executor) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog);
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(R.layout.tanchuang_view, null);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(SettingActivity.this).PlayClick();
                executor.cancel();
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickSoundEffectUtils.getInstance(SettingActivity.this).PlayClick();
                executor.execute();
                dialog.dismiss();
            }
        });
    }

    /**
     * One JPEG or PNG picture can be chosen, with capture disabled; the result returns to
     * onActivityResult under REQUEST_CODE_CHOOSE.
     */
    private void callGallery() {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.d120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .theme(R.style.Matisse_Zhihu)
                .imageEngine(new MyGlideEngine())
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, "com.fensazo.bookkeeping.fileprovider"))
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * onResume also runs on first start, when type is still 0, so nothing happens then. type is
     * reset before the work starts, so each pending bind is handled once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (type==1){
            type = 0;
            // The WxMessageBean is read from MyApplication; a null bean means no authorization
            // data is there, and no bind is attempted.
            WxMessageBean wxMessageBean = MyApplication.getInstance().getWxMessageBean();
            if (wxMessageBean != null) {
                getWechat_Band(wxMessageBean,0);
            }
        }else if (type==2){
            type = 0;
            String accountNumber = SharedPreferenceUtils.getInstance().getAccountNumber();
            if (TextUtils.isEmpty(accountNumber)){
                sPhoneNumber.setText("未绑定");
            }else {
                sPhoneNumber.setText(accountNumber);
                sChangePassword.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * index counts retries: it starts at 0, and only a reply whose message contains "数据签名验正失败"
     * repeats the call. With no network, the method returns without a request or a toast.
     */
    private void getWechat_Band(WxMessageBean wxMessageBean, int index) {
        if (Utils.isNetworkConnected(this)){
            LocalHttpUtils.getInstance().getWechat_Band(wxMessageBean.getUnionid(),
                    wxMessageBean.getNickname(),
                    wxMessageBean.getSex()+"",
                    SharedPreferenceUtils.getInstance().getAvatarFile(),
                    new BaseCallback<CommonValueBean>() {
                        @Override
                        public void onRequestBefore() {
                            DialogUtils.showDialog(SettingActivity.this);
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            DialogUtils.dissDialog();
                            toast("绑定失败");
                        }

                        @Override
                        public void onSuccess(Response response, CommonValueBean commonValueBean) {
                            LogUtils.i("绑定微信:" + commonValueBean.toString());
                            if (commonValueBean.issucc()){
                                toast("绑定成功");
                                SharedPreferenceUtils.getInstance().setOpenid(wxMessageBean.getOpenid());
                                SharedPreferenceUtils.getInstance().setNickName(wxMessageBean.getNickname());
                                SharedPreferenceUtils.getInstance().setUnionid(wxMessageBean.getUnionid());
                                sWeChatNickname.setText(wxMessageBean.getNickname());
                                // With no avatar stored yet, the WeChat head image is shown at
                                // once and downloaded for upload, and the loading dialog stays
                                // open for that chain; otherwise the dialog closes here.
                                String avatarFile = SharedPreferenceUtils.getInstance().getAvatarFile();
                                if (TextUtils.isEmpty(avatarFile)){
                                    String headimgurl = wxMessageBean.getHeadimgurl();
                                    if (!TextUtils.isEmpty(headimgurl)){
                                        urlGetFile(headimgurl);
                                        GlideUtils.showResPhotoError(SettingActivity.this, headimgurl, R.mipmap.zx_head_portrait, sHeadPortrait);
                                    }
                                }else {
                                    DialogUtils.dissDialog();
                                }
                            }else {
                                String msg = commonValueBean.getMsg();
                                if (!TextUtils.isEmpty(msg)&&msg.contains("数据签名验正失败")){
                                    // Worked example: calls run with index 0, 1, 2, 3 and 4; when
                                    // the call with index 4 fails with the same message, 4 <= 3 is
                                    // false, so at most five requests are sent before "绑定失败".
                                    if (index<=3){
                                        getWechat_Band(wxMessageBean,index+1);
                                    }else {
                                        DialogUtils.dissDialog();
                                        toast("绑定失败");
                                    }
                                }else {
                                    DialogUtils.dissDialog();
                                    toast(commonValueBean.getMsg());
                                }
                            }
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            DialogUtils.dissDialog();
                            toast("绑定失败");
                        }
                    });
        }
    }

    /**
     * Glide's downloadOnly(...).get() blocks until the download finishes, so it runs on a new
     * thread, and the outcome is posted to mUIHandler rather than handled here.
     */
    private void urlGetFile(String headimgurl) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The 200 by 200 size is passed to downloadOnly, and the file it returns is
                    // kept in the shared file field for the handler.
                    file = Glide.with(SettingActivity.this)
                            .load(headimgurl)
                            .downloadOnly(200,200).get();
                    Message msg = new Message();
                    msg.what = 1;
                    mUIHandler.sendMessage(msg);
                }catch (Exception e){
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.what = 2;
                    mUIHandler.sendMessage(msg);
                }
            }
        }).start();
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and can touch views and dialogs. Message 1 sends the downloaded file into compressImage,
     * continuing into the avatar upload; message 2 only closes the loading dialog left open by
     * getWechat_Band.
     */
    private final Handler mUIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what==1){
                if (file!=null){
                    compressImage(file.getPath());
                }
            }else if (msg.what==2){
                DialogUtils.dissDialog();
            }
        }
    };

    /**
     * Registers the app id each time it is called before checking whether WeChat is installed
     * and supports the API.
     */
    private boolean isWXAppInstalledAndSupported() {
        // No app id is given to createWXAPI here; it is supplied by the registerApp call.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        return msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
    }
}
