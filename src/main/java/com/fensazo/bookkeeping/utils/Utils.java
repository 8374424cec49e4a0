/*
 * Stateless helpers shared by the screens. Month and day arithmetic works on text: it parses with
 * getStringTurnDate, shifts a Calendar, and formats back with getTheDatePartString, all in the
 * default locale and time zone. The image and file helpers convert between Base64 text, bitmaps,
 * files and content uris, reading streams through readAll. Failures mostly come back as null or an
 * empty string instead of exceptions; the month helpers and getFileBitmap let theirs through.
 */
package com.fensazo.bookkeeping.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Gives an empty string when the package can't be found.
            return "";
        }
    }

    /**
     * Whether dark text reads better on the colour, by its perceived brightness.
     */
    public static boolean isLightColor(String color) {
        // Unknown colour text throws IllegalArgumentException.
        int c = Color.parseColor(color);
        // The default theme colour "#4A90E2" gives 0.299·74 + 0.587·144 + 0.114·226 ≈ 132.4, below
        // 186, so it counts as dark and gets light text.
        double brightness = 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
        return brightness >= 186;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Two decimals, no grouping, so that the text parses back as a number.
     */
    public static DecimalFormat df2() {
        // A new format on each call, since DecimalFormat is not thread-safe. For example, 12.5
        // becomes "12.50" and 1234 becomes "1234.00".
        return new DecimalFormat("0.00");
    }

    public static int dipToPx(Context context, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 1.5 is 15.0 +
        // 0.5, so 15 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * This month as "yyyy-MM".
     */
    public static String getDate() {
        return getDate("yyyy-MM");
    }

    public static String getDate(String pattern) {
        return getTheDatePartString(System.currentTimeMillis(), 0, pattern);
    }

    public static Date getStringTurnDate(String text, String pattern) throws ParseException {
        // Throws ParseException when the text doesn't match the pattern.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
    }

    /**
     * The month before a "yyyy-MM" month.
     */
    public static String lessMonth(String month) throws ParseException {
        return addMonths(month, -1);
    }

    /**
     * The month after a "yyyy-MM" month.
     */
    public static String nextMonth(String month) throws ParseException {
        return addMonths(month, 1);
    }

    private static String addMonths(String month, int count) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getStringTurnDate(month, "yyyy-MM"));
        // Calendar.add carries into the year, so December plus one gives January of the next year.
        calendar.add(Calendar.MONTH, count);
        return getTheDatePartString(calendar.getTimeInMillis(), 0, "yyyy-MM");
    }

    /**
     * Today at midnight.
     */
    public static Date getYearMonthDayDate() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY rather than HOUR, so afternoon times are reset to midnight too.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Whole days from the first date to the second (rounded, so a daylight-saving hour changes nothing).
     */
    public static int differentDaysByMillisecond(Date from, Date to) {
        // A 23-hour span across a daylight-saving change gives 0.958…, which rounds to 1.
        return (int) Math.round((to.getTime() - from.getTime()) / (24d * 60 * 60 * 1000));
    }

    /**
     * A time in milliseconds as text of the pattern. The part is the caller's and changes nothing
     * here.
     */
    public static String getTheDatePartString(long time, int part, String pattern) {
        // A new SimpleDateFormat on each call, since the class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static Bitmap stringtoBitmap(String base64) {
        // Bad Base64 throws IllegalArgumentException, caught below as null; bytes that aren't an
        // image make decodeByteArray return null as well.
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * A file's bytes as Base64 text, or null when it can't be read.
     */
    public static String imageToBase64(String path) {
        try (InputStream in = new FileInputStream(path)) {
            // NO_WRAP gives one line with no line breaks; the DEFAULT decoder in stringtoBitmap
            // accepts it.
            return Base64.encodeToString(readAll(in), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        }
    }

    public static Bitmap getFileBitmap(Context context, File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            // decodeStream gives null when the file is not an image; read errors are thrown to the
            // caller.
            return BitmapFactory.decodeStream(in);
        }
    }

    /**
     * A path on disk for a picked file: its own for a file or media store uri, otherwise a copy in
     * the cache folder.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        // A file uri already holds the path.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Providers without a DATA column may throw, which is caught and logged. A path is used
        // only if that file exists on disk.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException e) {
            LogUtils.i("no path column: " + uri);
        }
        // The millisecond timestamp keeps names apart. The ".jpg" suffix is used whatever the
        // content, and the copies stay in the cache folder.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            out.write(readAll(in));
            return copy.getPath();
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Stops at end of stream, when read returns -1.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
