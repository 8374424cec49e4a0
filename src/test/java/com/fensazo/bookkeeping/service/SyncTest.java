/*
 * Drives the app's cloud sync end to end under Robolectric against a test server. Bills are
 * written through WritePenUtils into the local database. SynchronizeService is started either from
 * SynchronousDataActviity's button or directly, and each test then waits for the SSMessageBean
 * events the service posts or for the screen's button text. Each test resets the server, signs a
 * numbered member in and points SharedPreferenceUtils at a ledger before writing bills, since a
 * new bill takes the selected ledger. The three tests cover upload and download between two
 * members, a ledger's download after another ledger synced later, and the screen's done and failed
 * outcomes.
 */
package com.fensazo.bookkeeping.service;

import static com.fensazo.bookkeeping.TestServer.signIn;
import static com.fensazo.bookkeeping.Ui.click;
import static com.fensazo.bookkeeping.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.TestServer;
import com.fensazo.bookkeeping.TestServer.Reply;
import com.fensazo.bookkeeping.activity.SynchronousDataActviity;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.SSMessageBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.bean.WritePenBean_Table;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.server.StubServer;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.sql.WritePenUtils;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    private final SharedPreferenceUtils spu = SharedPreferenceUtils.getInstance();
    /**
     * Statuses of the SSMessageBean events received while this instance is registered; the sizes
     * the tests await are running totals over the whole test, not counts per sync.
     */
    private final List<Integer> events = new ArrayList<>();

    @Subscribe
    public void onEvent(SSMessageBean event) {
        events.add(event.getStatus());
    }

    /**
     * Every bill in the local database, whatever its ledger or sync state.
     */
    private static List<WritePenBean> bills() {
        return SQLite.select().from(WritePenBean.class).queryList();
    }

    @Test
    public void aBillRecordedHereIsUploadedAndAnotherMemberDownloadsIt() {
        TestServer.fresh();
        // Registered before the first sync so that sync's event is counted.
        EventBus.getDefault().register(this);
        signIn(21);
        String book = TestServer.createBook("家庭账本", 2);
        signIn(22);
        Reply<CommonValueBean> joined = new Reply<CommonValueBean>() {};
        LocalHttpUtils.getInstance().postJoinBookMember(book, joined);
        // The server's message is the failure text, so a refused join shows why.
        assertTrue(joined.get().getMsg(), joined.get().issucc());

        // Member 21 records a bill and syncs from the cloud screen.
        signIn(21);
        spu.setBookId(book);
        WritePenUtils.newWritePen(1, 25.5, "交通", "微信", 1700000000000L, "打车");
        SynchronousDataActviity screen = Robolectric.setupActivity(SynchronousDataActviity.class);
        TextView time = screen.findViewById(R.id.synchronous_data_tv_time);
        assertEquals("尚未同步", time.getText().toString());
        click(screen.findViewById(R.id.synchronous_data_tv_synchronize));
        // Under Robolectric the click only records the service intent, so the test checks that it
        // names SynchronizeService and then runs the service itself.
        Intent started = shadowOf(screen).getNextStartedService();
        assertEquals(SynchronizeService.class.getName(), started.getComponent().getClassName());
        ServiceController<SynchronizeService> sync = Robolectric.buildService(SynchronizeService.class, started).create().startCommand(0, 1);
        // The service is expected to post a foreground notification as soon as the command starts.
        assertNotNull(shadowOf(sync.get()).getLastForegroundNotification());
        TestServer.await(() -> events.size() == 1);
        // The first sync is expected to end with status 666.
        assertEquals(666, (int) events.get(0));
        assertTrue(shadowOf(sync.get()).isStoppedBySelf());
        // The label must show the same sync time that was saved in preferences.
        assertEquals("上次同步时间：" + spu.getBillingSynchronizationTime(), time.getText().toString());
        assertEquals("同步完成", ShadowToast.getTextOfLatestToast());
        // Uploaded bills are no longer reported as unsent for this ledger.
        assertTrue(WritePenUtils.getNotSynchronized(Long.parseLong(book)).isEmpty());

        // Member 22 on a device that has never synced (signing out leaves this date) gets it.
        bills().get(0).delete();
        signIn(22);
        spu.setBillingSynchronizationTime("2000-01-01");
        Robolectric.buildService(SynchronizeService.class).create().startCommand(0, 1);
        TestServer.await(() -> events.size() == 2);
        List<WritePenBean> downloaded = bills();
        assertEquals(1, downloaded.size());
        assertEquals(25.5, downloaded.get(0).getWp_amount_money(), 0);
        assertEquals("打车", downloaded.get(0).getWp_note());
        assertEquals(Long.parseLong(book), downloaded.get(0).getWp_book_id());
        // A downloaded bill is stored as already synced (0), so it is not uploaded again.
        assertEquals(0, downloaded.get(0).getWp_synchronization());

        // Signed out, the service only stops.
        spu.setWayLogin(0);
        // With the login way at 0 the service is expected to stop itself without syncing, so no
        // third event arrives.
        assertTrue(shadowOf(Robolectric.buildService(SynchronizeService.class).create().startCommand(0, 1).get()).isStoppedBySelf());
        assertEquals(2, events.size());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void aLedgerSyncedAfterAnotherStillGetsItsEarlierBills() throws InterruptedException {
        TestServer.fresh();
        EventBus.getDefault().register(this);
        signIn(23);
        String first = TestServer.createBook("日常", 1);
        String second = TestServer.createBook("旅行", 1);
        spu.setBookId(second);
        WritePenUtils.newWritePen(1, 80, "住宿", "现金", 1700000000000L, "");
        sync(1);
        // As on a new device: the bill is only on the server; the other ledger syncs a later one first.
        bills().get(0).delete();
        Thread.sleep(1100); // the sync time is kept to the second
        spu.setBookId(first);
        WritePenUtils.newWritePen(1, 12, "餐饮", "现金", 1700000000000L, "");
        // Syncing the first ledger moves the saved sync time past the upload of the 80 bill.
        sync(2);
        spu.setBookId(second);
        // The second ledger must still fetch its 80 bill, even though the saved sync time is now
        // later than that bill's upload.
        sync(3);
        // The filter keeps only the second ledger, so the first ledger's 12 bill is left out; a
        // single result also shows the 80 bill was not duplicated.
        List<WritePenBean> got = SQLite.select().from(WritePenBean.class)
                .where(WritePenBean_Table.wp_book_id.is(Long.parseLong(second))).queryList();
        assertEquals(1, got.size());
        assertEquals(80, got.get(0).getWp_amount_money(), 0);
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theSyncScreenSaysDoneAfterAnySyncThatGotThroughAndFailedWhenTheServerIsDown() throws InterruptedException {
        TestServer.fresh();
        signIn(24);
        spu.setBookId(TestServer.createBook("日常", 1));
        SynchronousDataActviity screen = Robolectric.setupActivity(SynchronousDataActviity.class);
        syncFrom(screen);
        String first = text(screen, R.id.synchronous_data_tv_time);
        Thread.sleep(1000); // the sync time is kept to the second
        // Nothing to upload this time.
        syncFrom(screen);
        assertEquals("同步完成", ShadowToast.getTextOfLatestToast());
        // A sync with nothing to upload still saves a new time, and the sleep above makes that
        // time differ from the first one.
        assertNotEquals(first, text(screen, R.id.synchronous_data_tv_time));

        String last = spu.getBillingSynchronizationTime();
        // With the server down, the next sync must fail.
        StubServer.stop();
        syncFrom(screen);
        assertEquals("同步失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // A failed sync leaves the saved sync time untouched.
        assertEquals(last, spu.getBillingSynchronizationTime());
    }

    /** Taps "立即同步", runs the service it starts and waits for the screen to offer the button again. */
    private static void syncFrom(SynchronousDataActviity screen) {
        click(screen.findViewById(R.id.synchronous_data_tv_synchronize));
        // Runs the service from the intent the click recorded, because a started service does not
        // run by itself under Robolectric.
        Robolectric.buildService(SynchronizeService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 1);
        TestServer.await(() -> "立即同步".equals(text(screen, R.id.synchronous_data_tv_synchronize)));
    }

    /**
     * count is the total number of events the test expects once this sync ends, so consecutive
     * calls pass 1, 2 and 3.
     */
    private void sync(int count) {
        Robolectric.buildService(SynchronizeService.class).create().startCommand(0, 1);
        TestServer.await(() -> events.size() == count);
    }
}
