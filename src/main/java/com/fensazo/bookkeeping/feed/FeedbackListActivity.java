/*
 * Lists the user's past feedback and submits a new one with text, an optional contact and up to
 * three pictures. init binds the views and starts loadList, which fills FeedbackAdapter from the
 * server. Picked pictures come from the Matisse picker through onActivityResult, are compressed by
 * Luban one file at a time and reach addImage, which records each path in images and adds a
 * thumbnail. submit turns those paths into Base64 strings, posts them as one JSON array, and on
 * success clears the form and reloads the list.
 */
package com.fensazo.bookkeeping.feed;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.BaseActivity;
import com.fensazo.bookkeeping.adapter.FeedbackAdapter;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.FeedbackBean;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.MyGlideEngine;
import com.fensazo.bookkeeping.utils.Utils;
import com.fensazo.bookkeeping.widget.DialogUtils;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 意见反馈：已提交的反馈列表，以及提交新的反馈（文字、选填的联系方式、最多3张图片）
 */
public class FeedbackListActivity extends BaseActivity {
    /**
     * Matched in onActivityResult so only results from the picture picker are handled.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Limits both the picker and addImage; the add button is hidden once this many pictures are
     * held.
     */
    private static final int MAX_IMAGES = 3;

    @BindView(R.id.feedback_rl_title)
    RelativeLayout feedbackRlTitle;
    @BindView(R.id.feedback_iv_return)
    ImageView feedbackIvReturn;
    @BindView(R.id.feedback_rl_name)
    TextView feedbackRlName;
    @BindView(R.id.feedback_rv_list)
    RecyclerView feedbackRvList;
    @BindView(R.id.feedback_et_content)
    EditText feedbackEtContent;
    @BindView(R.id.feedback_et_contact)
    EditText feedbackEtContact;
    @BindView(R.id.feedback_ll_images)
    LinearLayout feedbackLlImages;
    @BindView(R.id.feedback_tv_add_image)
    TextView feedbackTvAddImage;
    @BindView(R.id.feedback_tv_submit)
    TextView feedbackTvSubmit;

    private FeedbackAdapter adapter;
    /**
     * The compressed copies of the pictures picked for the next feedback.
     */
    private final List<String> images = new ArrayList<>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_feedback_list);
        ButterKnife.bind(this);
        setSlidr();
        feedbackRvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FeedbackAdapter(new ArrayList<>());
        adapter.bindToRecyclerView(feedbackRvList);
        TextView empty = new TextView(this);
        empty.setGravity(Gravity.CENTER);
        empty.setText("暂无反馈记录");
        empty.setTextColor(getResources().getColor(R.color.gray));
        // The adapter shows this gray notice in place of the list whenever it has no items.
        adapter.setEmptyView(empty);
        loadList();
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // The title bar and submit button take the theme colour; isLight picks black text and a
        // black arrow for a light colour, white ones for a dark colour.
        feedbackRlTitle.setBackgroundColor(Color.parseColor(color));
        feedbackTvSubmit.setBackgroundColor(Color.parseColor(color));
        int textColor = getResources().getColor(isLight ? R.color.black : R.color.white);
        feedbackRlName.setTextColor(textColor);
        feedbackTvSubmit.setTextColor(textColor);
        feedbackIvReturn.setImageDrawable(getResources().getDrawable(isLight ? R.mipmap.albb_black_left_arrow : R.mipmap.albb_left));
    }

    private void loadList() {
        // On success the whole list is replaced by the server's data. A refusal shows the server's
        // message and a network failure a generic notice, both leaving the current list unchanged;
        // no progress dialog is shown for this load.
        HttpUtils.getInstance().getFeedbackList(new BaseCallback<CommonValueBean<List<FeedbackBean>>>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onFailure(Request request, Exception e) {
                toast("网络异常，请稍后再试");
            }

            @Override
            public void onSuccess(Response response, CommonValueBean<List<FeedbackBean>> result) {
                if (result.issucc()) {
                    adapter.setNewData(result.getData());
                } else {
                    toast(result.getMsg());
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                toast("网络异常，请稍后再试");
            }
        });
    }

    @OnClick({R.id.feedback_iv_return, R.id.feedback_tv_add_image, R.id.feedback_tv_submit})
    public void onViewClicked(View view) {
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        switch (view.getId()) {
            case R.id.feedback_iv_return:
                finish();
                break;
            case R.id.feedback_tv_add_image:
                // The picker offers only the places still free: with one picture already held,
                // maxSelectable is 3 - 1 = 2.
                Matisse.from(this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                        .countable(true)
                        .maxSelectable(MAX_IMAGES - images.size())
                        .imageEngine(new MyGlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE);
                break;
            case R.id.feedback_tv_submit:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, a cancelled picker or a missing Intent are ignored.
        if (requestCode != REQUEST_CODE_CHOOSE || resultCode != RESULT_OK || data == null) {
            return;
        }
        // Each picked Uri becomes a file path; a Uri with no path is skipped. Each remaining file
        // is compressed on its own and reaches addImage when its compression succeeds, or a toast
        // when it fails.
        for (Uri uri : Matisse.obtainResult(data)) {
            String path = Utils.getFilePathFromUri(this, uri);
            if (path == null) {
                continue;
            }
            Luban.with(this).load(path).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    addImage(file.getPath());
                }

                @Override
                public void onError(Throwable e) {
                    toast("图片读取失败");
                }
            }).launch();
        }
    }

    private void addImage(String path) {
        // Compressions finish after the picker has closed, so the limit is checked again here;
        // results that arrive while the screen is finishing are dropped too.
        if (images.size() >= MAX_IMAGES || isFinishing()) {
            return;
        }
        images.add(path);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 56 dp thumbnails with an 8 dp gap on their right, converted to pixels for this screen.
        int size = Utils.dipToPx(this, 56);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(0, 0, Utils.dipToPx(this, 8), 0);
        GlideUtils.showResPhotoError(this, path, R.mipmap.logo, image);
        // Inserted at index getChildCount() - 1 so the row's last child stays last; submit relies
        // on that order when it removes every child but the last.
        feedbackLlImages.addView(image, feedbackLlImages.getChildCount() - 1, params);
        // With three pictures held the add button is hidden; below three it shows.
        feedbackTvAddImage.setVisibility(images.size() < MAX_IMAGES ? View.VISIBLE : View.GONE);
    }

    private void submit() {
        String content = feedbackEtContent.getText().toString().trim();
        // The text is required after trimming; the contact may stay empty.
        if (content.isEmpty()) {
            toast("请输入反馈内容");
            return;
        }
        // Each compressed file is read into Base64; with no pictures the parameter is sent as
        // null, not as an empty JSON array.
        List<String> pictures = new ArrayList<>();
        for (String path : images) {
            pictures.add(Utils.imageToBase64(path));
        }
        HttpUtils.getInstance().addFeedback(content, feedbackEtContact.getText().toString().trim(),
                pictures.isEmpty() ? null : new Gson().toJson(pictures), new BaseCallback<CommonValueBean>() {
                    @Override
                    public void onRequestBefore() {
                        // The progress dialog opened here is closed in each of the three outcomes
                        // below.
                        DialogUtils.showDialog(FeedbackListActivity.this);
                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        DialogUtils.dissDialog();
                        toast("网络异常，请稍后再试");
                    }

                    @Override
                    public void onSuccess(Response response, CommonValueBean result) {
                        DialogUtils.dissDialog();
                        // A refusal keeps everything the user entered, so they can send it again.
                        if (!result.issucc()) {
                            toast(result.getMsg());
                            return;
                        }
                        toast("提交成功，感谢您的反馈");
                        // Success resets the form: the text, the contact, the held paths, every
                        // thumbnail except the row's last child, and the add button. It then
                        // reloads the list so the new feedback appears.
                        feedbackEtContent.setText("");
                        feedbackEtContact.setText("");
                        images.clear();
                        feedbackLlImages.removeViews(0, feedbackLlImages.getChildCount() - 1);
                        feedbackTvAddImage.setVisibility(View.VISIBLE);
                        loadList();
                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {
                        DialogUtils.dissDialog();
                        toast("网络异常，请稍后再试");
                    }
                });
    }
}
