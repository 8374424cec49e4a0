/*
 * Shows the member-centre screen from the shared VIP state in ConstantsBean.mVip: it picks the VIP
 * images, an expiry text and a progress value, then shows the avatar from a cached bitmap or
 * downloads it. init sets the layout, binds the views, colours the status bar and fills the data.
 * onResume fills the data again, so changes to the shared VIP state are picked up whenever the
 * screen returns to the front. Clicks play a sound and then either close the screen or open
 * JoinMembershipActivity.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.ConstantsBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.LogUtils;
import com.fensazo.bookkeeping.utils.ShareBitmapUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.CircleImageView;

import java.util.Date;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 会员中心
 */
public class MemberCentreActivity extends BaseActivity {
    /**
     * Filled by ButterKnife.bind in init; they are null before that call, so nothing may touch
     * them earlier.
     */
    @BindView(R.id.member_centre_top)
    LinearLayout memberCentreTop;
    @BindView(R.id.member_centre_iv_return)
    ImageView memberCentreIvReturn;
    @BindView(R.id.member_centre_ll2)
    LinearLayout memberCentreLl2;
    @BindView(R.id.member_centre_title)
    LinearLayout memberCentreTitle;
    @BindView(R.id.member_centre_nickname)
    TextView memberCentreNickname;
    @BindView(R.id.member_centre_member_remaining_days)
    TextView memberCentreMemberRemainingDays;
    @BindView(R.id.member_centre_open_vip_prompt)
    TextView memberCentreOpenVipPrompt;
    @BindView(R.id.member_centre_choose_vip)
    TextView memberCentreChooseVip;

    @BindView(R.id.member_centre_progressbar)
    ProgressBar memberCentreProgressbar;
    @BindView(R.id.member_centre_avatar)
    CircleImageView memberCentreAvatar;
    @BindView(R.id.cl_01)
    LinearLayout cl01;
    @BindView(R.id.iv_01)
    ImageView iv01;
    @BindView(R.id.cl_02)
    LinearLayout cl02;
    @BindView(R.id.iv_02)
    ImageView iv02;
    @BindView(R.id.cl_03)
    LinearLayout cl03;
    @BindView(R.id.iv_03)
    ImageView iv03;
    @BindView(R.id.cl_04)
    LinearLayout cl04;
    @BindView(R.id.iv_04)
    ImageView iv04;
    @BindView(R.id.cl_05)
    LinearLayout cl05;
    @BindView(R.id.iv_05)
    ImageView iv05;
    @BindView(R.id.mc_vip)
    ImageView mcVip;
    @BindView(R.id.mc_vi)
    View mcVi;
    @BindView(R.id.mc_vip_iv)
    ImageView mcVipIv;
    @BindView(R.id.mc_name)
    TextView mcName;
    @BindView(R.id.cl_06)
    LinearLayout cl06;
    @BindView(R.id.iv_06)
    ImageView iv06;
    @BindView(R.id.cl_07)
    LinearLayout cl07;
    @BindView(R.id.iv_07)
    ImageView iv07;
    @BindView(R.id.mc_open_immediately)
    Button mcOpenImmediately;
    @BindView(R.id.cl_08)
    LinearLayout cl08;
    @BindView(R.id.iv_08)
    ImageView iv08;


    /**
     * Order matters: the layout must be set before bind looks up the ids, and setData writes to
     * bound views, so it must follow bind.
     */
    @Override
    protected void init() {
        setContentView(R.layout.activity_member_centre);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarColorTransform(R.color.themeColor).statusBarColor(R.color.themeColor).init();
        setData();
    }

    private void setData() {
        // isIsout false is treated as an active membership; true takes the else branch, with the
        // non-activated images, an empty bar and a not-opened text.
        if (!ConstantsBean.mVip.isIsout()) {
            mcVip.setImageResource(R.mipmap.open_vip);
            mcVipIv.setImageResource(R.mipmap.gold_vip);
            // Level "3" is shown as permanent with an empty bar, and the expiry time is never
            // read.
            if ("3".equals(ConstantsBean.mVip.getViplevel())) {
                memberCentreMemberRemainingDays.setText("会员到期时间：永久");
                memberCentreProgressbar.setProgress(0);
            } else {
                // Parsing or date errors are logged and swallowed, leaving the text and bar as
                // they were.
                try {
                    String time = ConstantsBean.mVip.getTime();
                    // An empty expiry time skips the update entirely, so the previous text and
                    // progress stay.
                    if (!TextUtils.isEmpty(time)) {
                        Date stringTurnDate = Utils.getStringTurnDate(time, "yyyy-MM-dd");
                        // Day count from today's date to the yyyy-MM-dd expiry date, as computed
                        // by Utils; it is shown in the text even when it is zero or negative.
                        int differentDaysByMillisecond = Utils.differentDaysByMillisecond(Utils.getYearMonthDayDate(), stringTurnDate);
                        memberCentreMemberRemainingDays.setText("会员到期时间：" + differentDaysByMillisecond + "天");
                        if (differentDaysByMillisecond > 0) {
                            if ("1".equals(ConstantsBean.mVip.getViplevel())) {
                                // Level "1" shows the used share of a 93-day span using integer
                                // division: 31 days left gives 100 - 3100/93 = 100 - 33 = 67.
                                int i3 = 100 - differentDaysByMillisecond * 100 / 93;
                                memberCentreProgressbar.setProgress(i3);
                            } else if ("2".equals(ConstantsBean.mVip.getViplevel())) {
                                // Level "2" uses a 365-day span: 100 days left gives 100 -
                                // 10000/365 = 100 - 27 = 73. Any other level leaves the bar
                                // unchanged.
                                int i3 = 100 - differentDaysByMillisecond * 100 / 365;
                                memberCentreProgressbar.setProgress(i3);
                            }
                        } else {
                            // With zero or fewer days left, the bar is reset to 0.
                            memberCentreProgressbar.setProgress(0);
                        }
                    }
                } catch (Exception e) {
                    LogUtils.i("MemberCentreActivity出现错误：" + e.toString());
                }
            }

        } else {
            mcVip.setImageResource(R.mipmap.nonactivated_vip);
            mcVipIv.setImageResource(R.mipmap.silver_vip);
            memberCentreProgressbar.setProgress(0);
            memberCentreMemberRemainingDays.setText("未开通Vip");
        }
        // The avatar is refreshed in both branches, whether or not the user is a VIP.
        setAvatar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        setData();
    }

    /**
     * Ignores both arguments and only calls setSlidr.
     */
    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
    }

    /**
     * The click sound plays for each handled click before the id switch.
     */
    @OnClick({R.id.member_centre_iv_return, R.id.mc_open_immediately})
    public void onViewClicked(View view) {
        ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
        switch (view.getId()) {
            case R.id.member_centre_iv_return:
                finish();
                break;
            case R.id.mc_open_immediately:
                startActivity(JoinMembershipActivity.class);
                break;
        }
    }

    /**
     * 获取头像
     */
    private void setAvatar() {
        // Cached avatar stored under the key "HeadPortrait"; null when none was saved.
        Bitmap bitmap = ShareBitmapUtils.getBitmap(MemberCentreActivity.this, "HeadPortrait", null);
        // If a bitmap is cached, or there is no avatar file name to fetch, the cached bitmap
        // (possibly null) is shown with zx_head_portrait as the fallback image. The network is
        // then skipped.
        if (bitmap != null || TextUtils.isEmpty(SharedPreferenceUtils.getInstance().getAvatarFile())) {
            GlideUtils.showBitmapError(MemberCentreActivity.this, bitmap, R.mipmap.zx_head_portrait, memberCentreAvatar);
            return;
        }
        // When offline, nothing is requested and the avatar view keeps its current image.
        if(Utils.isNetworkConnected(MemberCentreActivity.this)){
            HttpUtils.getInstance().getHeadImg(SharedPreferenceUtils.getInstance().getAvatarFile(), new BaseCallback<CommonValueBean<String>>() {
                @Override
                public void onSuccess(Response response, CommonValueBean<String> headImgBean) {
                    LogUtils.i("获取头像:" + headImgBean.toString());
                    // On success, the returned string is turned into a bitmap. It is cached under
                    // the same key, so later calls take the early path, and then shown.
                    if (headImgBean.issucc()) {
                        Bitmap avatar = Utils.stringtoBitmap(headImgBean.getData());
                        ShareBitmapUtils.putBitmap(MemberCentreActivity.this, "HeadPortrait", avatar);
                        GlideUtils.showBitmapError(MemberCentreActivity.this, avatar, R.mipmap.zx_head_portrait, memberCentreAvatar);
                    }

                }

                // Failures, errors and the pre-request hook are all ignored, so the avatar stays
                // unchanged.
                @Override
                public void onFailure(Request request, Exception e) {

                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {

                }

                @Override
                public void onRequestBefore() {

                }
            });
        }
    }
}
