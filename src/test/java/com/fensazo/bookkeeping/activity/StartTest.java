/*
 * Tests for the start-up path through GuidePagesActivity and for MainActivity's first sync. setUp
 * resets TestServer and grants the phone-state and storage permissions up front. nextScreen
 * advances the main looper's clock in 100 ms steps until the splash starts another screen,
 * sleeping briefly between steps so server replies on other threads can arrive. The tests cover
 * the agreement dialog, the redirect to a lock screen, the default ledger that the first sync
 * creates, and choosing a ledger from the drawer.
 */
package com.fensazo.bookkeeping.activity;

import static com.fensazo.bookkeeping.TestServer.createBook;
import static com.fensazo.bookkeeping.TestServer.signIn;
import static com.fensazo.bookkeeping.Ui.click;
import static com.fensazo.bookkeeping.Ui.item;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.adapter.PersonalAccountBookAdapter;
import com.fensazo.bookkeeping.TestServer;
import com.fensazo.bookkeeping.Ui;
import com.fensazo.bookkeeping.bean.BookBean;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.sql.BookUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final SharedPreferenceUtils spu = SharedPreferenceUtils.getInstance();

    @Before
    public void setUp() {
        TestServer.fresh();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Lets the clock run until the splash has gone on (the server replies come in between). */
    private static String nextScreen(Activity activity) throws InterruptedException {
        // Runs at most 1000 rounds, about 100 s of simulated time, and returns null if nothing
        // starts, so the caller's assertEquals fails. The 5 ms real sleep gives background replies
        // time to land, while idleFor runs the splash's delayed hand-off.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                assertTrue(activity.isFinishing());
                return next.getComponent().getClassName();
            }
            Thread.sleep(5);
        }
        return null;
    }

    @Test
    public void theFirstRunAsksForTheAgreementThenRegistersAndOpensTheMainScreen() throws Exception {
        GuidePagesActivity refused = Robolectric.buildActivity(GuidePagesActivity.class).setup().get();
        // Declining the agreement closes the splash and leaves the agreement flag false.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(refused.isFinishing());
        assertFalse(SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false));

        GuidePagesActivity splash = Robolectric.buildActivity(GuidePagesActivity.class).setup().get();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        click(agreement.getButton(DialogInterface.BUTTON_POSITIVE));
        // Accepting starts registration. Once geetol_first_register turns false, the agreement
        // flag must be set and the splash must go on to MainActivity.
        TestServer.await(() -> !SpUtils.getInstance().getBoolean("geetol_first_register", true));
        assertTrue(SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false));
        assertEquals(MainActivity.class.getName(), nextScreen(splash));

        // Later starts skip the agreement and go to the lock screen the unlock type names.
        spu.setUnlockType(3);
        // Stored unlock type 3 sends the start to the numeric lock screen.
        GuidePagesActivity locked = Robolectric.buildActivity(GuidePagesActivity.class).setup().get();
        assertEquals(NumericPasswordActivity.class.getName(), nextScreen(locked));
    }

    @Test
    public void theFirstSyncCreatesAPersonalLedgerAndSelectsIt() {
        // A user with no ledgers: the first sync creates a default personal ledger and selects it
        // by storing its timestamp as the book id and 1 as the type. The item count of 2 is that
        // ledger plus the list's one extra entry.
        signIn(31);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> BookUtils.getBookList(1).size() == 1);
        BookBean book = BookUtils.getBookList(1).get(0);
        assertEquals("个人账本", book.getBook_name());
        assertEquals(book.getBook_timestamp() + "", spu.getBookId());
        assertEquals(1, spu.getBookType());
        RecyclerView personal = main.findViewById(R.id.main_personal_account_book);
        assertEquals(2, personal.getAdapter().getItemCount());
    }

    @Test
    public void aTapInTheDrawerSelectsAnotherLedger() {
        signIn(32);
        // Both ledgers exist on the server before the main screen opens. The sync pulls both, the
        // first is selected by default, and the drawer lists them in creation order.
        String first = createBook("日常", 1);
        String second = createBook("旅行", 1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> BookUtils.getBookList(1).size() == 2);
        Ui.idle();
        assertEquals(first, spu.getBookId());
        DrawerLayout drawer = main.findViewById(R.id.main_drawerlayout);
        drawer.openDrawer(Gravity.LEFT);
        List<BookBean> shown = ((PersonalAccountBookAdapter)
                ((RecyclerView) main.findViewById(R.id.main_personal_account_book)).getAdapter()).getData();
        assertEquals("旅行", shown.get(1).getBook_name());
        // Tapping index 1 selects the second ledger and closes the drawer.
        click(item(main.findViewById(R.id.main_personal_account_book), 1));
        assertEquals(second, spu.getBookId());
        assertFalse(drawer.isDrawerOpen(Gravity.LEFT));
    }
}
