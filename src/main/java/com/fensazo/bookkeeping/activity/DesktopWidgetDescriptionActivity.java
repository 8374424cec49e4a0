/*
 * Shows a fixed page that describes the desktop widget. init inflates the layout and binds three
 * views, setStatusColor applies the theme colour to the title bar and adjusts the title and arrow
 * to match, and the back arrow plays a click sound and closes the page.
 */
package com.fensazo.bookkeeping.activity;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;

/**
 * 桌面小部件描述
 */
public class DesktopWidgetDescriptionActivity extends BaseActivity {

    @BindView(R.id.dwd_rl_name)
    TextView dwdRlName;
    @BindView(R.id.dwd_iv_return)
    ImageView dwdIvReturn;
    @BindView(R.id.dwd_rl_title)
    RelativeLayout dwdRlTitle;

    @Override
    protected void init() {
        setContentView(R.layout.activity_desktop_widget_description);
        // setStatusColor uses the fields filled by this bind, so it relies on the binding having
        // been done with the layout already set.
        ButterKnife.bind(this);
    }

    @Override
    protected void setStatusColor(boolean isLight, String color) {
        // Title text and arrow colour follow isLight, so they stay readable against the bar
        // colour.
        setSlidr();
        // color must be parseable by Color.parseColor, or it throws
        // IllegalArgumentException.
        dwdRlTitle.setBackgroundColor(Color.parseColor(color));
        if (isLight){
            dwdRlName.setTextColor(getResources().getColor(R.color.black));
            dwdIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_black_left_arrow));
        }else {
            dwdRlName.setTextColor(getResources().getColor(R.color.white));
            dwdIvReturn.setImageDrawable(getResources().getDrawable(R.mipmap.albb_left));
        }
    }

    @OnClick(R.id.dwd_iv_return)
    public void onViewClicked() {
        // The sound is started before finish(), while the activity is still running.
        ClickSoundEffectUtils.getInstance(this).PlayClick();
        finish();
    }
}
