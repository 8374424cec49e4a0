/*
 * Checks that the about screen and the desktop widget description screen open under Robolectric,
 * and that each one's return arrow finishes it.
 */
package com.fensazo.bookkeeping.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.fensazo.bookkeeping.Ui.click;
import static com.fensazo.bookkeeping.Ui.text;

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
        // The version text sits in about_tv_version, and this screen closes through a view with
        // the login_iv_return id.
        assertEquals("版本号：2.3.5", text(about, R.id.about_tv_version));
        click(about.findViewById(R.id.login_iv_return));
        assertTrue(about.isFinishing());
    }

    @Test
    public void desktopWidgetPageOpensAndTheArrowClosesIt() {
        DesktopWidgetDescriptionActivity page = Robolectric.setupActivity(DesktopWidgetDescriptionActivity.class);
        click(page.findViewById(R.id.dwd_iv_return));
        assertTrue(page.isFinishing());
    }
}
