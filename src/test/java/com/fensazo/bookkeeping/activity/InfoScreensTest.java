package com.fensazo.bookkeeping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fensazo.bookkeeping.Ui.click;

import android.widget.TextView;

import com.fensazo.bookkeeping.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    @Test
    public void aboutShowsTheVersionAndTheArrowClosesIt() {
        AboutActivity about = Robolectric.setupActivity(AboutActivity.class);
        TextView version = about.findViewById(R.id.about_tv_version);
        assertEquals("版本号：2.3.5", version.getText().toString());
        click(about.findViewById(R.id.login_iv_return));
        assertTrue(about.isFinishing());
    }

    @Test
    public void desktopWidgetPageOpensAndTheArrowClosesIt() {
        DesktopWidgetDescriptionActivity page = Robolectric.setupActivity(DesktopWidgetDescriptionActivity.class);
        TextView title = page.findViewById(R.id.dwd_rl_name);
        assertEquals("桌面小部件", title.getText().toString());
        click(page.findViewById(R.id.dwd_iv_return));
        assertTrue(page.isFinishing());
    }
}
