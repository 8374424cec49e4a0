/*
 * Shows the about screen with the app version and a back arrow that plays a click sound and closes
 * the screen. The views are filled by the generated binding inside init, so setStatusColor needs
 * init to have run first, or its fields are still null.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.Utils;

public class AboutActivity extends BaseActivity {
    ImageView loginIvReturn;
    RelativeLayout loginRlTitle;
    TextView aboutTvVersion;
    TextView loginRlName;


    @Override
    protected void setStatusColor(boolean isLight, String color) {
        setSlidr();
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so color
        // must be a valid color string.
        loginRlTitle.setBackgroundColor(Color.parseColor(color));
        // A light bar gets a black title and arrow so they stand out; a dark bar gets white ones.
        if (isLight) {
            loginRlName.setTextColor(getResources().getColor(R.color.black));
            loginIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        } else {
            loginRlName.setTextColor(getResources().getColor(R.color.white));
            loginIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    @Override
    protected void init() {
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        aboutTvVersion.setText("版本号：" + Utils.getVersionName(this));
    }

    public void onViewClicked() {
        ClickSoundEffectUtils.getInstance(this).Play(R.raw.buling);
        finish();
    }
}
