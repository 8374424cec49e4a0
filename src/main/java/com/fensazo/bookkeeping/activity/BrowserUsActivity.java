/*
 * Shows a web page under a themed title bar that closes on the back arrow. BaseActivity calls init
 * first, which sets the layout, binds the views and starts loading the page, and then calls
 * setStatusColor, so the views are bound before they are coloured.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;

/**
 * Shows the web page of the extra "URL" (the privacy policy, the user agreement) under a title bar
 * with the extra "name".
 */
public class BrowserUsActivity extends BaseActivity {
    /**
     * These fields are filled by BrowserUsActivity_ViewBinding when ButterKnife.bind runs in init,
     * and nulled again by its unbind.
     */
    RelativeLayout buRlTitle;
    ImageView buIvReturn;
    TextView buTvName;
    WebView buWebView;

    @Override
    protected void init() {
        setContentView(R.layout.activity_browser_us);
        ButterKnife.bind(this);
        buTvName.setText(getIntent().getStringExtra("name"));
        buWebView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page rather than in another browser.
        buWebView.setWebViewClient(new WebViewClient());
        buWebView.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // Swipe-to-close is attached here rather than in init, so it is attached after the content
        // view exists.
        setSlidr();
        buRlTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight) {
            buTvName.setTextColor(getResources().getColor(R.color.black));
            buIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            buTvName.setTextColor(getResources().getColor(R.color.white));
            buIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    /**
     * Takes no view because the binding's back-arrow listener is the only caller. It plays the
     * click sound and then closes the screen.
     */
    public void onViewClicked() {
        ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
        finish();
    }
}
