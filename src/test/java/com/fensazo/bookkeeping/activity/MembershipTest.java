/*
 * Tests for the member centre and join screens, which show the VIP state held in the static
 * ConstantsBean.mVip. serverVipState fills that field from TestServer through GetData.UpdateMsg,
 * while the paid-state test sets it directly by parsing JSON with Gson into Vip. The checks cover
 * the remaining-days text, the progress bar, the plan rows and the payment sheet, which opens as a
 * PopupWindow.
 */
package com.fensazo.bookkeeping.activity;

import static com.fensazo.bookkeeping.Ui.click;
import static com.fensazo.bookkeeping.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.TestServer;
import com.fensazo.bookkeeping.bean.ConstantsBean;
import com.fensazo.bookkeeping.presenter.GetData;
import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MembershipTest {

    /**
     * The VIP state as the app gets it from the server after sign-in (GetData.UpdateMsg).
     */
    private static void serverVipState() {
        TestServer.fresh();
        // mVip is static, so it is cleared first; the await then waits for this reply rather than
        // passing on a value left by an earlier test.
        ConstantsBean.mVip = null;
        GetData.getInstance(RuntimeEnvironment.getApplication()).UpdateMsg();
        TestServer.await(() -> ConstantsBean.mVip != null);
    }

    private static PopupWindow latestPopup() {
        // The last popup the application showed, here the payment sheet opened by a buy button.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void memberCentreShowsTheServersUnpaidStateAndOpensTheJoinScreen() {
        serverVipState();
        MemberCentreActivity centre = Robolectric.setupActivity(MemberCentreActivity.class);
        assertEquals("未开通Vip", text(centre, R.id.member_centre_member_remaining_days));
        assertEquals(0, ((ProgressBar) centre.findViewById(R.id.member_centre_progressbar)).getProgress());
        click(centre.findViewById(R.id.mc_open_immediately));
        assertEquals(JoinMembershipActivity.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        click(centre.findViewById(R.id.member_centre_iv_return));
        assertTrue(centre.isFinishing());
    }

    @Test
    public void joinScreenListsThePlansAndNoWayToPayIsOpen() {
        serverVipState();
        JoinMembershipActivity join = Robolectric.setupActivity(JoinMembershipActivity.class);
        assertEquals("未开通Vip", text(join, R.id.jm_member_remaining_days));
        RecyclerView plans = join.findViewById(R.id.jm_recycler_view);
        // getChildCount counts bound rows, so all three plans must be laid out right after setup.
        assertEquals(3, plans.getChildCount());
        String[][] shown = {{"试用7天", "¥0.01", "¥30"}, {"连续包月", "¥58", "¥88"}, {"连续包季", "¥98", "¥168"}};
        for (int i = 0; i < 3; i++) {
            View row = plans.getChildAt(i);
            assertEquals(shown[i][0], text(row, R.id.mi_name));
            assertEquals(shown[i][1], text(row, R.id.mi_price));
            TextView original = row.findViewById(R.id.mi_original);
            assertEquals(shown[i][2], text(original));
            // The original price is drawn struck through.
            assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        }

        // Each way to pay answers that it is not open yet and closes the sheet; cancel only closes it.
        int[] ways = {R.id.cpt_wechat, R.id.cpt_alipay, R.id.cpt_cancel};
        for (int way : ways) {
            // The toast record is reset so the cancel pass cannot see a toast left by the previous
            // pass. Each pass reopens the sheet from plan row 1.
            ShadowToast.reset();
            click(plans.getChildAt(1).findViewById(R.id.mi_buy));
            PopupWindow sheet = latestPopup();
            assertTrue(sheet.isShowing());
            click(sheet.getContentView().findViewById(way));
            assertFalse(sheet.isShowing());
            if (way == R.id.cpt_cancel) {
                assertNull(ShadowToast.getLatestToast());
            } else {
                assertEquals("功能暂未开放!", ShadowToast.getTextOfLatestToast());
            }
        }
        assertEquals("未开通Vip", text(join, R.id.jm_member_remaining_days));
        click(join.findViewById(R.id.jm_iv_return));
        assertTrue(join.isFinishing());
    }

    @Test
    public void aPaidStateShowsTheDaysLeft() {
        // The expiry date is 31 days ahead, formatted as yyyy-MM-dd in the default locale and put
        // into the VIP JSON.
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_MONTH, 31);
        String time = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(expiry.getTime());
        ConstantsBean.mVip = new Gson().fromJson("{\"isout\":false,\"time\":\"" + time + "\",\"viplevel\":\"1\"}", Vip.class);

        MemberCentreActivity centre = Robolectric.setupActivity(MemberCentreActivity.class);
        assertEquals("会员到期时间：31天", text(centre, R.id.member_centre_member_remaining_days));
        // 31 of 93 days left: 100 - 31*100/93 = 67.
        assertEquals(67, ((ProgressBar) centre.findViewById(R.id.member_centre_progressbar)).getProgress());
        JoinMembershipActivity join = Robolectric.setupActivity(JoinMembershipActivity.class);
        assertEquals("会员到期时间：31天", text(join, R.id.jm_member_remaining_days));
        assertEquals(67, ((ProgressBar) join.findViewById(R.id.jm_progressbar)).getProgress());

        // Level 3 never ends.
        ConstantsBean.mVip = new Gson().fromJson("{\"isout\":false,\"viplevel\":\"3\"}", Vip.class);
        // With level 3 no time field is needed, and the text reads permanent.
        centre = Robolectric.setupActivity(MemberCentreActivity.class);
        assertEquals("会员到期时间：永久", text(centre, R.id.member_centre_member_remaining_days));
    }
}
