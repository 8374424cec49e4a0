package com.fensazo.bookkeeping.fragment.main;

import static com.fensazo.bookkeeping.Ui.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.activity.BrowserUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The "me" tab and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void browserShowsItsTitleAndLoadsTheAddress() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserUsActivity.class)
                .putExtra("URL", "https://docs.example/app/privacy_policy.html")
                .putExtra("name", "隐私政策");
        BrowserUsActivity page = Robolectric.buildActivity(BrowserUsActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.bu_tv_name)).getText().toString());
        WebView web = page.findViewById(R.id.bu_web_view);
        assertEquals("https://docs.example/app/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        click(page.findViewById(R.id.bu_iv_return));
        assertTrue(page.isFinishing());
    }
}
