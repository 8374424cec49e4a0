package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows images in ImageViews, with an image of the app's own for when there is none.
 */
public class GlideUtils {

    /**
     * The bitmap, or the error image when the bitmap is null.
     */
    public static void showBitmapError(Context context, Bitmap bitmap, int errorRes, ImageView imageView) {
        if (bitmap == null) {
            imageView.setImageResource(errorRes);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * Loads the image at the url through Glide; the error image shows when it can't be loaded.
     */
    public static void showResPhotoError(Context context, String url, int errorRes, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.errorOf(errorRes)).into(imageView);
    }
}
