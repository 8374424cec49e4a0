/*
 * Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine): how the picker loads its
 * thumbnails and images. The stand-in's system picker loads its own, so nothing calls it here.
 */
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
