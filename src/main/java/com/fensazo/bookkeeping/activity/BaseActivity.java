/*
 * Base class for the app's screens. It reads the theme colour, lets the screen set its layout in
 * init(), then hands the colour to setStatusColor, and keeps the screen in MyActivityManager.
 */
package com.fensazo.bookkeeping.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.fensazo.bookkeeping.utils.MyActivityManager;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;
import com.r0adkll.slidr.Slidr;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so one Toast serves every screen; a new message replaces the current text.
     */
    public static Toast toast;
    protected String themeColor;
    protected boolean isLightColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyActivityManager.add(this);
        themeColor = SharedPreferenceUtils.getInstance().getThemeColor();
        isLightColor = Utils.isLightColor(themeColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor(themeColor));
        }
        init();
        setStatusColor(isLightColor, themeColor);
    }

    /**
     * Sets the content view and binds the views.
     */
    protected abstract void init();

    /**
     * Paints the title bar in the theme colour; isLight asks for dark text and icons.
     */
    protected abstract void setStatusColor(boolean isLight, String color);

    /**
     * Lets a swipe from the left edge close the screen.
     */
    protected void setSlidr() {
        Slidr.attach(this);
    }

    public void toast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public void startActivity(Class clazz) {
        startActivity(new Intent(this, clazz));
    }

    @Override
    protected void onDestroy() {
        MyActivityManager.remove(this);
        super.onDestroy();
    }
}
