package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps kept across runs (the user's avatar under "HeadPortrait"), stored in SharedPreferences
 * as Base64 PNG.
 */
public class ShareBitmapUtils {
    private static final String FILE = "share_bitmap";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The stored bitmap, or def when none is stored or it can't be decoded.
     */
    public static Bitmap getBitmap(Context context, String key, Bitmap def) {
        String value = sp(context).getString(key, "");
        if (TextUtils.isEmpty(value)) {
            return def;
        }
        try {
            byte[] bytes = Base64.decode(value, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return bitmap != null ? bitmap : def;
        } catch (IllegalArgumentException e) {
            return def;
        }
    }

    /**
     * Stores the bitmap; a null bitmap clears the key.
     */
    public static void putBitmap(Context context, String key, Bitmap bitmap) {
        if (bitmap == null) {
            putNullBitmap(context, key);
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        sp(context).edit().putString(key, Base64.encodeToString(out.toByteArray(), Base64.DEFAULT)).apply();
    }

    /**
     * Clears the stored bitmap, so getBitmap gives its default again.
     */
    public static void putNullBitmap(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }
}
