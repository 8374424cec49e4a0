/*
 * Pages a list of images for a ViewPager. Each page is a new ImageView created in instantiateItem,
 * loaded through GlideUtils with the logo as its error image, and removed in destroyItem. The
 * object the pager keeps for a page is that view itself, which is why isViewFromObject compares by
 * identity. A tap on any page goes to the one optional listener set through setListener.
 */
package com.fensazo.bookkeeping.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.GlideUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;

import java.util.List;

/**
 * The image viewer's pages: one image per page, loaded from its url (a link or a file path); a tap
 * on an image calls the listener.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<ImageBean> datas;
    /**
     * Null until setListener is called; taps are then ignored, because the click handler checks
     * for null on each tap.
     */
    private OnImageClickListener listener;

    public interface OnImageClickListener {
        void onImageClick();
    }

    public ImagePagerAdapter(Context context, List<ImageBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    /**
     * Gives the same count as getCount, for callers outside the pager.
     */
    public int getSize() {
        return datas.size();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        // FIT_CENTER shows the whole image inside the page, without cropping.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        GlideUtils.showResPhotoError(context, datas.get(position).getUrl(), R.mipmap.logo, imageView);
        imageView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onImageClick();
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
