/*
 * Builds each request from the picker's own sizes, so Glide scales thumbnails and full images to
 * what the picker asks for.
 */
package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * The image picker's loader: thumbnails and images through Glide.
 */
public class MyGlideEngine implements ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap gives a still bitmap, so an animated image shows one frame. The square override
        // and centerCrop fill the grid cell without stretching.
        Glide.with(context).asBitmap().load(uri)
                .apply(new RequestOptions().placeholder(placeholder).override(resize, resize).centerCrop())
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // High priority puts the image being viewed ahead of thumbnails still waiting in the
        // queue.
        Glide.with(context).load(uri)
                .apply(new RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH))
                .into(imageView);
    }
}
