/*
 * Robolectric tests for the three app locks (numeric PIN, gesture pattern and fingerprint), which
 * are set from PasswordUnlockActivity and saved through SharedPreferenceUtils as an unlock type
 * and a password. The tests follow the chain of intents: a screen starts a lock screen with a
 * "type" extra, next() checks that intent and builds the screen, and pin and draw feed it input.
 * From the assertions, extra 0 sets a new lock, 5 or 6 unlocks at launch, 2 or 4 changes a lock,
 * and 3 checks the old lock before switching. The stored unlock type is 1 for fingerprint, 2 for
 * gesture, 3 for numeric and 0 for none.
 */
package com.fensazo.bookkeeping.activity;

import static com.fensazo.bookkeeping.Ui.click;
import static com.fensazo.bookkeeping.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Switch;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.TestServer;
import com.fensazo.bookkeeping.Ui;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.widget.GesturePassword.LockPatternViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockTest {
    /**
     * Indexed by digit value. Index 0 holds number_10, which therefore serves as the 0 key, and
     * index d holds number_d for 1 to 9.
     */
    private static final int[] DIGITS = {R.id.number_10, R.id.number_1, R.id.number_2, R.id.number_3,
            R.id.number_4, R.id.number_5, R.id.number_6, R.id.number_7, R.id.number_8, R.id.number_9};
    /**
     * Read after each step to see what the lock screens saved.
     */
    private final SharedPreferenceUtils spu = SharedPreferenceUtils.getInstance();

    @Before
    public void setUp() {
        TestServer.fresh();
    }

    /** Opens the screen the given one started last, with its extras. */
    private static Activity next(Activity from, Class<? extends Activity> expected, int type) {
        // Takes the most recently started intent and checks its class and "type" extra. A missing
        // extra reads as -1, so that check fails. The screen is then built from that same intent
        // so it sees the same extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getIntExtra("type", -1));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * Builds a lock screen directly, with an explicit component and type, in the way an app start
     * would open it.
     */
    private static Activity open(Class<? extends Activity> screen, int type) {
        return Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("type", type)).setup().get();
    }

    /**
     * d - '0' turns each character into an index into DIGITS, so only the characters 0 to 9 are
     * valid.
     */
    private static void pin(Activity a, String digits) {
        for (char d : digits.toCharArray()) {
            click(a.findViewById(DIGITS[d - '0']));
        }
    }

    /** Draws through the centres of the given cells of a 300 x 300 grid. */
    private static void draw(Activity a, int... cells) {
        LockPatternViewGroup grid = a.findViewById(R.id.gesture_password_pwd);
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 300);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action,
                    cells[i] % 3 * 100 + 50, cells[i] / 3 * 100 + 50, 0));
        }
        int last = cells[cells.length - 1];
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + cells.length, MotionEvent.ACTION_UP,
                last % 3 * 100 + 50, last / 3 * 100 + 50, 0));
        Ui.idle();
    }

    @Test
    public void aNumericPinIsSetTwiceThenUnlocksTheAppAndCanBeChanged() {
        PasswordUnlockActivity settings = Robolectric.setupActivity(PasswordUnlockActivity.class);
        click(settings.findViewById(R.id.pu_gesture_numeric_switch));
        // Entries 1234 then 5678 do not match, so the next 1234 counts as a first entry again and
        // nothing is saved yet. The fourth entry confirms it and saves type 3.
        Activity set = next(settings, NumericPasswordActivity.class, 0);
        pin(set, "1234");
        pin(set, "5678");
        pin(set, "1234");
        assertEquals(0, spu.getUnlockType());
        pin(set, "1234");
        assertEquals(3, spu.getUnlockType());
        assertEquals("1234", spu.getUnlockPassword());
        assertTrue(set.isFinishing());

        // Type 6 is the launch lock: a wrong PIN shows an error and keeps the screen open, and the
        // right PIN starts MainActivity and finishes.
        Activity lock = open(NumericPasswordActivity.class, 6);
        pin(lock, "4321");
        assertEquals("密码错误", text(lock, R.id.np_text));
        assertFalse(lock.isFinishing());
        pin(lock, "1234");
        assertEquals(MainActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());

        settings = Robolectric.setupActivity(PasswordUnlockActivity.class);
        click(settings.findViewById(R.id.pu_modify_numeric_password));
        // Type 4 changes the PIN: the old PIN first, then the new one twice.
        Activity change = next(settings, NumericPasswordActivity.class, 4);
        pin(change, "1234");
        assertEquals("请设置新的解锁密码", text(change, R.id.np_text));
        pin(change, "2580");
        pin(change, "2580");
        assertEquals("2580", spu.getUnlockPassword());
        assertEquals(3, spu.getUnlockType());
        assertTrue(change.isFinishing());
    }

    @Test
    public void aGesturePatternIsDrawnTwiceThenUnlocksTheAppAndCanBeChanged() {
        PasswordUnlockActivity settings = Robolectric.setupActivity(PasswordUnlockActivity.class);
        click(settings.findViewById(R.id.pu_gesture_password_switch));
        Activity set = next(settings, GesturePasswordActivity.class, 0);
        draw(set, 0, 1, 2);
        // Three cells are rejected because a pattern needs at least four.
        assertEquals("请输入4个点以上", ShadowToast.getTextOfLatestToast());
        draw(set, 0, 1, 2, 5);
        draw(set, 0, 1, 2, 5);
        assertEquals(2, spu.getUnlockType());
        // The pattern is saved as its cell indices, each followed by a comma.
        assertEquals("0,1,2,5,", spu.getUnlockPassword());
        assertTrue(set.isFinishing());

        Activity lock = open(GesturePasswordActivity.class, 6);
        draw(lock, 0, 4, 8, 5);
        assertEquals("密码错误,请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(lock.isFinishing());
        draw(lock, 0, 1, 2, 5);
        assertEquals(MainActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());

        settings = Robolectric.setupActivity(PasswordUnlockActivity.class);
        click(settings.findViewById(R.id.pu_modify_gesture_password));
        // Type 2 changes the pattern: the old one first, then the new one twice. The screen stays
        // open until the second match.
        Activity change = next(settings, GesturePasswordActivity.class, 2);
        draw(change, 0, 1, 2, 5);
        assertEquals("请输入新的解锁图案", text(change, R.id.gesture_password_text));
        assertFalse(change.isFinishing());
        draw(change, 6, 7, 8, 5);
        draw(change, 6, 7, 8, 5);
        assertEquals(2, spu.getUnlockType());
        assertEquals("6,7,8,5,", spu.getUnlockPassword());
        assertTrue(change.isFinishing());
    }

    @Test
    public void aFingerprintLockIsSetByATouchAndThenUnlocksTheApp() {
        // The shadow controls hardware and enrolment. With hardware present the fingerprint row is
        // shown, and with no fingerprints enrolled the fingerprint screen sends the user to the
        // system security settings.
        ShadowFingerprintManager fm = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        PasswordUnlockActivity settings = Robolectric.setupActivity(PasswordUnlockActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.pu_fingerprint).getVisibility());
        click(settings.findViewById(R.id.pu_fingerprint_switch));
        Activity unenrolled = next(settings, FingerprintActivity.class, 0);
        assertEquals(Settings.ACTION_SECURITY_SETTINGS, shadowOf(unenrolled).getNextStartedActivity().getAction());

        fm.setDefaultFingerprints(1);
        click(settings.findViewById(R.id.pu_fingerprint_switch));
        Activity set = next(settings, FingerprintActivity.class, 0);
        // After one fingerprint is enrolled, a failed match shows the retry text and keeps the
        // screen open. A success saves type 1 and finishes.
        fm.authenticationFails();
        assertEquals("指纹识别失败，请重试", text(set, R.id.fingerprint_tv));
        assertFalse(set.isFinishing());
        fm.authenticationSucceeds();
        assertEquals(1, spu.getUnlockType());
        assertTrue(set.isFinishing());

        // Type 5 is the fingerprint launch lock.
        Activity lock = open(FingerprintActivity.class, 5);
        fm.authenticationSucceeds();
        assertEquals(MainActivity.class.getName(),
                shadowOf(lock).getNextStartedActivity().getComponent().getClassName());
        assertTrue(lock.isFinishing());
    }

    @Test
    public void switchingLocksAsksForTheOldOneThenSetsTheNewOneAndItsSwitchTurnsItOff() {
        spu.setUnlockType(3);
        spu.setUnlockPassword("1234");
        ShadowFingerprintManager fm = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fm.setIsHardwareDetected(true);
        fm.setDefaultFingerprints(1);
        ActivityController<PasswordUnlockActivity> shown = Robolectric.buildActivity(PasswordUnlockActivity.class).setup();
        PasswordUnlockActivity settings = shown.get();
        click(settings.findViewById(R.id.pu_gesture_password_switch));
        // With the numeric lock saved, switching to gesture first opens the numeric screen with
        // type 3 to check the old PIN. The correct PIN then starts gesture setup with type 0.
        Activity numeric = next(settings, NumericPasswordActivity.class, 3);
        pin(numeric, "1234");
        Activity gesture = next(numeric, GesturePasswordActivity.class, 0);
        draw(gesture, 2, 4, 6, 7);
        draw(gesture, 2, 4, 6, 7);
        assertEquals(2, spu.getUnlockType());
        assertEquals("2,4,6,7,", spu.getUnlockPassword());

        // Pausing and resuming makes the settings switches reflect the stored type.
        shown.pause().resume();
        assertTrue(((Switch) settings.findViewById(R.id.pu_gesture_password_switch)).isChecked());
        click(settings.findViewById(R.id.pu_fingerprint_switch));
        gesture = next(settings, GesturePasswordActivity.class, 3);
        draw(gesture, 2, 4, 6, 7);
        next(gesture, FingerprintActivity.class, 0);
        // After the old gesture is verified the lock is cleared to 0, and it stays 0 until the
        // fingerprint succeeds.
        assertEquals(0, spu.getUnlockType());
        fm.authenticationSucceeds();
        assertEquals(1, spu.getUnlockType());

        shown.pause().resume();
        click(settings.findViewById(R.id.pu_fingerprint_switch));
        // Tapping the fingerprint switch while it is on opens the screen with type 1, and a
        // success turns the lock off.
        next(settings, FingerprintActivity.class, 1);
        fm.authenticationSucceeds();
        assertEquals(0, spu.getUnlockType());
    }
}
