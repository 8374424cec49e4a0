/*
 * Checks the "me" tab of MainActivity and the screens its rows open: the user and version display,
 * the customer-service contact, the click-sound switch, the version check with download and
 * install, the members-only prompt, logging out, each row's target screen, and the in-app browser.
 * Every test starts from a reset TestServer with user 41 signed in and a nickname stored, and most
 * open the tab through meTab. ConstantsBean's static fields decide member and update behaviour;
 * tests set them directly or fetch them through GetData.UpdateMsg, and the @After step puts them
 * back. Started screens are checked through Robolectric's queue of started intents, whose
 * getNextStartedActivity removes each intent it returns.
 */
package com.fensazo.bookkeeping.fragment.main;

import static com.fensazo.bookkeeping.Ui.click;
import static com.fensazo.bookkeeping.Ui.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.SoundPool;
import android.webkit.WebView;
import android.widget.Switch;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.TestServer;
import com.fensazo.bookkeeping.activity.AboutActivity;
import com.fensazo.bookkeeping.activity.AssetStewardActivity;
import com.fensazo.bookkeeping.activity.BrowserUsActivity;
import com.fensazo.bookkeeping.activity.CalculatorActivity;
import com.fensazo.bookkeeping.activity.DesktopWidgetDescriptionActivity;
import com.fensazo.bookkeeping.activity.ExchangeRateCalculatorActivity;
import com.fensazo.bookkeeping.activity.ExportDataActivity;
import com.fensazo.bookkeeping.activity.InvoiceAssistantActivity;
import com.fensazo.bookkeeping.activity.JoinMembershipActivity;
import com.fensazo.bookkeeping.activity.LogInActivity;
import com.fensazo.bookkeeping.activity.MainActivity;
import com.fensazo.bookkeeping.activity.PasswordUnlockActivity;
import com.fensazo.bookkeeping.activity.SettingActivity;
import com.fensazo.bookkeeping.activity.ShareActivity;
import com.fensazo.bookkeeping.activity.SynchronousDataActviity;
import com.fensazo.bookkeeping.activity.ThemeSkinningActvity;
import com.fensazo.bookkeeping.bean.ConstantsBean;
import com.fensazo.bookkeeping.feed.FeedbackListActivity;
import com.fensazo.bookkeeping.feed.LogoutActivity;
import com.fensazo.bookkeeping.presenter.GetData;
import com.fensazo.bookkeeping.server.StubServer;
import com.fensazo.bookkeeping.utils.ClickSoundEffectUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

import com.google.common.io.ByteStreams;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The "me" tab and the screens it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * The preferences singleton, read back to check what the sound switch and log-out store.
     */
    private final SharedPreferenceUtils spu = SharedPreferenceUtils.getInstance();

    @Before
    public void setUp() {
        TestServer.fresh();
        TestServer.signIn(41);
        spu.setNickName("小明");
    }

    @After
    public void tearDown() {
        // Puts ConstantsBean's static fields back to vip true and no fetched info, so a test that
        // sets or fetches them does not affect the next.
        ConstantsBean.vip = true;
        ConstantsBean.mVip = null;
        ConstantsBean.mUpdateBean = null;
    }

    /** The main screen with its "我的" tab chosen. */
    private static MainActivity meTab() {
        // Built fresh on each call, so a second call after log-out shows the signed-out tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_layout_personal_center));
        return main;
    }

    @Test
    public void theTabShowsTheUserAndTheVersionAndTheCustomerServiceChatsInQq() {
        // The update info that the splash fetches holds the contact number.
        GetData.getInstance(RuntimeEnvironment.getApplication()).UpdateMsg();
        // The tab is opened only once the update info has arrived, since the contact row takes its
        // number from it.
        TestServer.await(() -> ConstantsBean.mUpdateBean != null);
        MainActivity main = meTab();
        assertEquals("小明", text(main, R.id.personsl_center_login));
        assertEquals("当前版本：2.3.5", text(main, R.id.personsl_center_current_version));
        click(main.findViewById(R.id.personsl_center_contact_customer_service));
        // Without the messaging app's package installed, the row only shows a toast and starts
        // nothing.
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering the package with the shadow package manager is enough for the row to start a
        // chat intent whose data URI carries the contact number.
        shadowOf(main.getPackageManager()).installPackage(qq);
        click(main.findViewById(R.id.personsl_center_contact_customer_service));
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800800800&version=1",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void theSoundSwitchKeepsItsSettingAndSilencesTheClicks() {
        MainActivity main = meTab();
        // The SoundPool is a private field of ClickSoundEffectUtils, so it is read by reflection
        // to reach what its shadow recorded.
        ShadowSoundPool sound = shadowOf((SoundPool) ReflectionHelpers.getField(
                ClickSoundEffectUtils.getInstance(main), "soundPool"));
        // Choosing the tab already played the click sound, as the switch starts on.
        assertTrue(sound.wasResourcePlayed(R.raw.buling));
        Switch soundSwitch = main.findViewById(R.id.personsl_center_sw_sound_switch);
        assertTrue(soundSwitch.isChecked());

        // Turning the switch off is stored at once; clearing the record means any later play must
        // come from the next click.
        click(soundSwitch);
        assertFalse(spu.getSoundSwitch());
        sound.clearPlayed();
        // With the sound off a row click plays nothing; once it is on again, the same click plays
        // the sound.
        click(main.findViewById(R.id.personsl_center_about_us));
        assertFalse(sound.wasResourcePlayed(R.raw.buling));

        click(soundSwitch);
        assertTrue(spu.getSoundSwitch());
        click(main.findViewById(R.id.personsl_center_about_us));
        assertTrue(sound.wasResourcePlayed(R.raw.buling));
    }

    @Test
    public void checkVersionOffersTheNewerVersionThenDownloadsAndInstallsIt() throws Exception {
        MainActivity main = meTab();
        // The stub server starts with no newer version, so the first check only shows a toast.
        click(main.findViewById(R.id.personsl_center_check_version));
        TestServer.await(() -> "当前已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));

        byte[] apk = "new package".getBytes(StandardCharsets.UTF_8);
        // Version name, version code, release notes, and the package bytes the download returns.
        StubServer.setNewVersion("2.4.0", 121, "修复若干问题", apk);
        click(main.findViewById(R.id.personsl_center_check_version));
        // The wait requires the latest dialog to hold a title view, as the update dialog does.
        TestServer.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("是否升级到2.4.0版本？", text(update.findViewById(R.id.tv_title)));
        assertEquals("修复若干问题", text(update.findViewById(R.id.tv_update_info)));

        click(update.findViewById(R.id.btn_ok));
        // peekNextStartedActivity leaves the intent queued, so the next line can take it.
        TestServer.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent points at a content URI of the app's file provider, not at the file
        // path.
        assertEquals("com.fensazo.bookkeeping.fileprovider", install.getData().getAuthority());
        assertFalse(update.isShowing());
        // The package is saved in the external files download directory under a name built from
        // the version; reading it directly and through the content URI both give the served bytes.
        File file = new File(main.getExternalFilesDir("download"), "app-2.4.0.apk");
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        try (InputStream in = main.getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(apk, ByteStreams.toByteArray(in));
        }
    }

    @Test
    public void aMembersRowShowsTheVipPromptUnlessTheUserIsAMember() {
        // With vip set true, the cloud row shows the members-only prompt and starts nothing until
        // the prompt's button is pressed.
        ConstantsBean.vip = true;
        MainActivity main = meTab();
        click(main.findViewById(R.id.personsl_center_cloud));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("该功能为会员专享，开通会员后即可使用", text(prompt.findViewById(R.id.fd_link)));
        assertNull(shadowOf(main).getNextStartedActivity());
        // The prompt's button closes it and opens the membership screen.
        click(prompt.findViewById(R.id.fd_submit));
        assertFalse(prompt.isShowing());
        assertEquals(JoinMembershipActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // With vip false the same row opens the sync screen directly.
        ConstantsBean.vip = false;
        click(main.findViewById(R.id.personsl_center_cloud));
        assertEquals(SynchronousDataActviity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutForgetsTheUserAndOpensTheLoginScreen() {
        MainActivity main = meTab();
        // Logging out goes through LogoutActivity, which the test builds from the started intent.
        click(main.findViewById(R.id.login_out));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LogoutActivity.class.getName(), next.getComponent().getClassName());
        LogoutActivity logout = Robolectric.buildActivity(LogoutActivity.class, next).setup().get();
        assertEquals("当前账号：小明", text(logout, R.id.lo_tv_account));
        click(logout.findViewById(R.id.lo_btn_logout));
        // The confirm dialog's button clears the login way, user id, key and nickname, finishes
        // the main screen and opens the login screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit));
        assertEquals(0, spu.getWayLogin());
        assertEquals(0L, spu.getUserId());
        assertEquals("", spu.getUkey());
        assertEquals("", spu.getNickName());
        assertTrue(main.isFinishing());
        assertEquals(LogInActivity.class.getName(),
                shadowOf(logout).getNextStartedActivity().getComponent().getClassName());

        // Signed out, the tab offers the login and the log-out row only says so.
        MainActivity signedOut = meTab();
        assertEquals("登录/注册", text(signedOut, R.id.personsl_center_login));
        click(signedOut.findViewById(R.id.login_out));
        assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signedOut).getNextStartedActivity());
    }

    @Test
    public void eachRowOpensItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The update info that the splash fetches (the members' screen shows the VIP state of it).
        GetData.getInstance(app).UpdateMsg();
        // Waits for the member info to arrive, then forces vip false so the cloud row opens its
        // screen instead of the prompt.
        TestServer.await(() -> ConstantsBean.mVip != null);
        ConstantsBean.vip = false;
        MainActivity main = meTab();
        // Row, the screen it starts, and the browser's title and address; each screen must be in
        // the manifest and come up from that intent. The login row closes the main screen, so it
        // comes last.
        Object[][] rows = {
                {R.id.personsl_center_head_portrait, SettingActivity.class, null, null},
                {R.id.personsl_center_ll_calculator, CalculatorActivity.class, null, null},
                {R.id.personsl_center_ll_invoice_assistant, InvoiceAssistantActivity.class, null, null},
                {R.id.personsl_center_ll_export_data, ExportDataActivity.class, null, null},
                {R.id.personsl_center_ll_unlock_password, PasswordUnlockActivity.class, null, null},
                {R.id.personsl_center_my_member, JoinMembershipActivity.class, null, null},
                {R.id.personsl_center_cloud, SynchronousDataActviity.class, null, null},
                {R.id.personsl_center_exchange_rate, ExchangeRateCalculatorActivity.class, null, null},
                {R.id.personsl_center_account, AssetStewardActivity.class, null, null},
                {R.id.personsl_center_desktop_widget, DesktopWidgetDescriptionActivity.class, null, null},
                {R.id.personsl_center_share_app, ShareActivity.class, null, null},
                {R.id.personsl_center_feedback, FeedbackListActivity.class, null, null},
                {R.id.personsl_center_about_us, AboutActivity.class, null, null},
                {R.id.personsl_center_skinning, ThemeSkinningActvity.class, null, null},
                {R.id.personsl_center_yszc, BrowserUsActivity.class, "隐私政策", "https://docs.example/app/privacy_policy.html"},
                {R.id.personsl_center_yhxy, BrowserUsActivity.class, "用户协议", "https://docs.example/app/user_agreemen.html"},
                {R.id.personsl_center_login, LogInActivity.class, null, null},
        };
        // Each intent is taken off the queue, so every row sees only what its own click started; a
        // null result names the row's resource entry in the failure.
        for (Object[] row : rows) {
            click(main.findViewById((Integer) row[0]));
            Intent next = shadowOf(main).getNextStartedActivity();
            assertNotNull("row " + app.getResources().getResourceEntryName((Integer) row[0]), next);
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            assertNotNull(app.getPackageManager().resolveActivity(next, 0));
            // Rows other than the browser must carry neither extra, since the expected nulls are
            // compared too.
            assertEquals(row[2], next.getStringExtra("name"));
            assertEquals(row[3], next.getStringExtra("URL"));
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) row[1], next).setup().get();
            assertFalse(screen.isFinishing());
        }
        assertTrue(main.isFinishing());
    }

    @Test
    public void browserShowsItsTitleAndLoadsTheAddress() {
        // The browser reads its title from the name extra and its address from the URL extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserUsActivity.class)
                .putExtra("URL", "https://docs.example/app/privacy_policy.html")
                .putExtra("name", "隐私政策");
        BrowserUsActivity page = Robolectric.buildActivity(BrowserUsActivity.class, intent).setup().get();
        assertEquals("隐私政策", text(page, R.id.bu_tv_name));
        WebView web = page.findViewById(R.id.bu_web_view);
        // The shadow WebView records the last loaded address.
        assertEquals("https://docs.example/app/privacy_policy.html", shadowOf(web).getLastLoadedUrl());
        // The return icon finishes the screen.
        click(page.findViewById(R.id.bu_iv_return));
        assertTrue(page.isFinishing());
    }
}
