/*
 * Binds each feedback entry to a list row: its text, its send time as yyyy-MM-dd HH:mm, and a
 * strip of 64dp thumbnails built on each bind from the entry's image links. A tap on a thumbnail
 * opens the image viewer at that thumbnail's index and passes all of the entry's pictures as JSON,
 * so the viewer can page through them.
 */
package com.fensazo.bookkeeping.adapter;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.ImagesVIewActivity;
import com.fensazo.bookkeeping.bean.FeedbackBean;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback list's rows: the text, its pictures (a tap opens them in the image viewer) and the
 * time it was sent.
 */
public class FeedbackAdapter extends BaseQuickAdapter<FeedbackBean, BaseViewHolder> {

    public FeedbackAdapter(List<FeedbackBean> data) {
        super(R.layout.feedback_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackBean item) {
        helper.setText(R.id.feedback_item_tv_content, item.getContent());
        helper.setText(R.id.feedback_item_tv_time, Utils.getTheDatePartString(item.getTime(), 0, "yyyy-MM-dd HH:mm"));
        LinearLayout images = helper.getView(R.id.feedback_item_ll_images);
        // Rows are recycled, so the previous entry's thumbnails are cleared first; without this,
        // pictures would pile up across entries.
        images.removeAllViews();
        List<ImageBean> beans = new ArrayList<>();
        // A null image list leaves beans empty, and the row then has no thumbnails.
        if (item.getImages() != null) {
            for (String link : item.getImages()) {
                ImageBean bean = new ImageBean();
                bean.setUrl(link);
                beans.add(bean);
            }
        }
        int size = Utils.dipToPx(mContext, 64);
        for (int i = 0; i < beans.size(); i++) {
            ImageView image = new ImageView(mContext);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(0, Utils.dipToPx(mContext, 8), Utils.dipToPx(mContext, 8), 0);
            GlideUtils.showResPhotoError(mContext, beans.get(i).getUrl(), R.mipmap.logo, image);
            // Copied into an effectively final local so the click lambda can capture it; the third
            // picture, for example, opens the viewer at position 2.
            int position = i;
            image.setOnClickListener(v -> mContext.startActivity(new Intent(mContext, ImagesVIewActivity.class)
                    .putExtra(ImagesVIewActivity.IMG_POS, position)
                    .putExtra(ImagesVIewActivity.IMG_DATAS, new Gson().toJson(beans))));
            images.addView(image, params);
        }
    }
}
