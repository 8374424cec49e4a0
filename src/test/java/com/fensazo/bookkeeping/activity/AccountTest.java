/*
 * Drives the account screens under Robolectric by filling fields and clicking, as a user would.
 * Each test checks the toasts shown, the state stored in SharedPreferenceUtils, and the server's
 * state, which it reads by calling HttpUtils directly through Reply. Validation refusals are
 * checked at once with submit. Results that depend on the server are waited for with awaitToast.
 */
package com.fensazo.bookkeeping.activity;

import static com.fensazo.bookkeeping.TestServer.signIn;
import static com.fensazo.bookkeeping.Ui.click;
import static com.fensazo.bookkeeping.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.TestServer;
import com.fensazo.bookkeeping.TestServer.Reply;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.LoginInformationBean;
import com.fensazo.bookkeeping.server.StubServer;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account screens: sign-in and sign-up, password reset, change and phone binding, settings. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * This is the singleton the screens write to, so the assertions here see exactly what an
     * activity stored.
     */
    private final SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();

    @Before
    public void setUp() {
        // Empties the server before each test so users and codes from other tests cannot affect
        // this one.
        TestServer.fresh();
    }

    @Test
    public void passwordChangeIsCheckedThenReachesTheServer() {
        // Creates the user on the server, then signs in locally and stores the old password, as a
        // signed-in phone user would have it.
        long id = signUp("13800000001", "old123").getUser_id();
        signIn(id);
        sp.setPassword("old123");
        Activity a = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The refusals come in a fixed order: empty account, empty old password, empty new
        // password, then a new password shorter than six characters ("12345" has five).
        submit(a, R.id.cp_but, "账号不能为空");
        fill(a, R.id.cp_et_phone, "13800000001");
        // Setting the text makes the field's delete button visible, so the screen must react to
        // text changes and not only to key presses.
        assertEquals(View.VISIBLE, a.findViewById(R.id.cp_et_delete_phone).getVisibility());
        submit(a, R.id.cp_but, "旧密码不能为空");
        fill(a, R.id.cp_pwd, "wrong1");
        submit(a, R.id.cp_but, "新密码不能为空");
        fill(a, R.id.cp_confirm_pwd, "12345");
        submit(a, R.id.cp_but, "为了安全，密码不得小于6位");
        fill(a, R.id.cp_confirm_pwd, "new456");
        // A wrong old password is refused, and logging in with the old password still succeeds,
        // which proves the server was not changed.
        click(a.findViewById(R.id.cp_but));
        awaitToast("原密码错误");
        assertTrue(login("13800000001", "old123").issucc());

        fill(a, R.id.cp_pwd, "old123");
        click(a.findViewById(R.id.cp_but));
        awaitToast("修改密码成功");
        // After the change the old password fails and the new one logs in as the same user id; the
        // stored local password is updated too.
        assertFalse(login("13800000001", "old123").issucc());
        assertEquals(id, login("13800000001", "new456").getData().getUser_id());
        assertEquals("new456", sp.getPassword());
        click(a.findViewById(R.id.cp_et_delete_pwd));
        // The password field's delete button empties it.
        assertEquals("", text(a, R.id.cp_pwd));
    }

    @Test
    public void phoneBindingAsksForTheCodeThenStoresTheNumber() {
        signIn(777);
        // Replaces signIn's way 1 (the phone account) with 2, so the binding screen is reached by
        // a user who has no phone account.
        sp.setWayLogin(2);
        Activity a = Robolectric.buildActivity(PhoneNumberBindingActivity.class).setup().get();
        TextView send = a.findViewById(R.id.pnb_registered_send_messages);
        submit(a, R.id.pnb_registered_send_messages, "手机号不能为空！");
        fill(a, R.id.pnb_et_phone, "13900000002");
        click(send);
        awaitToast("验证码发送成功");
        assertFalse(send.isEnabled());
        // Once the code is sent, the send button is disabled and shows a countdown that starts at
        // 60s.
        assertEquals("60s", send.getText().toString());
        String code = StubServer.smsCode("13900000002");

        submit(a, R.id.pnb_but, "验证码不能为空");
        // Picks a code that is certain to differ from the real one, so the attempt below must
        // fail.
        fill(a, R.id.pnb_registered_et_verification_code, code.equals("000000") ? "111111" : "000000");
        fill(a, R.id.pnb_registered_pwd, "pass12");
        fill(a, R.id.pnb_registered_confirm_pwd, "pass13");
        // Mismatched passwords are refused locally, before any request is made.
        submit(a, R.id.pnb_but, "密码与确认密码不同");
        fill(a, R.id.pnb_registered_confirm_pwd, "pass12");
        click(a.findViewById(R.id.pnb_but));
        awaitToast("验证码错误");
        // After a wrong code no number is stored.
        assertEquals("", sp.getAccountNumber());

        fill(a, R.id.pnb_registered_et_verification_code, code);
        click(a.findViewById(R.id.pnb_but));
        awaitToast("绑定成功");
        // A correct code closes the screen, stores the number and password, and makes them valid
        // for logging in as user 777.
        assertTrue(a.isFinishing());
        assertEquals("13900000002", sp.getAccountNumber());
        assertEquals("pass12", sp.getPassword());
        assertEquals(777, login("13900000002", "pass12").getData().getUser_id());
    }

    @Test
    public void localSignInOpensTheMainScreenSignedIn() {
        LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
        fill(a, R.id.login_et_phone, "13800000003");
        submit(a, R.id.login_but, "密码不能为空");
        // The way-of-login value stays 0 until a sign-in succeeds.
        assertEquals(0, sp.getWayLogin());
        fill(a, R.id.login_pwd, "pass12");
        // submit is used here, so the success toast must already be showing after a single click
        // and idle.
        submit(a, R.id.login_but, "登录成功");
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(1, sp.getWayLogin());
        // On a freshly emptied server this sign-in yields user id 1.
        assertEquals(1, sp.getUserId());
        assertEquals("13800000003", sp.getAccountNumber());
    }

    @Test
    public void signUpSendsTheCodeThenSignsUpAndSignsIn() {
        LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // Switches the login screen to its registration form.
        click(a.findViewById(R.id.login_registered));
        fill(a, R.id.login_registered_et_phone, "13800000004");
        click(a.findViewById(R.id.login_registered_send_messages));
        awaitToast("验证码发送成功");
        String code = StubServer.smsCode("13800000004");
        fill(a, R.id.login_registered_et_verification_code, code.equals("000000") ? "111111" : "000000");
        fill(a, R.id.login_registered_pwd, "pass12");
        fill(a, R.id.login_registered_confirm_pwd, "pass12");
        click(a.findViewById(R.id.login_but));
        awaitToast("验证码错误");
        // With a wrong code no user is signed in.
        assertEquals(0, sp.getUserId());

        fill(a, R.id.login_registered_et_verification_code, code);
        click(a.findViewById(R.id.login_but));
        awaitToast("登录成功");
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The signed-in id is the one the server returns when logging in with the new credentials.
        assertEquals(login("13800000004", "pass12").getData().getUser_id(), sp.getUserId());
        assertEquals(1, sp.getWayLogin());
        assertEquals("13800000004", sp.getAccountNumber());
    }

    @Test
    public void passwordResetWithItsCodeSetsTheNewPassword() {
        signUp("13800000005", "old123");
        Activity a = Robolectric.buildActivity(RetrievePasswordActivity.class).setup().get();
        fill(a, R.id.retrieve_password_et_phone, "13800000005");
        click(a.findViewById(R.id.retrieve_password_send_messages));
        awaitToast("验证码发送成功");
        // Sending the reset code disables the send button, as on the binding screen.
        assertFalse(a.findViewById(R.id.retrieve_password_send_messages).isEnabled());
        fill(a, R.id.retrieve_password_verification_code, StubServer.smsCode("13800000005"));
        fill(a, R.id.retrieve_password_pwd, "new456");
        fill(a, R.id.retrieve_password_confirm_pwd, "new457");
        submit(a, R.id.retrieve_password_but, "密码与确认密码不同");
        fill(a, R.id.retrieve_password_confirm_pwd, "new456");
        click(a.findViewById(R.id.retrieve_password_but));
        awaitToast("修改密码成功");
        // A successful reset returns to the login screen, and only the new password is accepted.
        assertEquals(LogInActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login("13800000005", "new456").issucc());
        assertFalse(login("13800000005", "old123").issucc());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsUploadsAPickedAvatarAndShowsIt() throws IOException {
        signIn(41);
        // Grants the permissions up front so the screen goes straight to starting the camera and
        // picker intents.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A camera answer without its picture changes nothing.
        click(a.findViewById(R.id.s_head_portrait));
        // The camera and album choices sit in a PopupWindow, so they are found through the latest
        // popup and not through a dialog.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_avatar_camera_shooting));
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A camera result with an empty intent must not close the screen.
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertFalse(a.isFinishing());

        click(a.findViewById(R.id.s_head_portrait));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.choose_avatar_album));
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());

        // Writes an 8x8 red PNG to the cache and returns its file URI as the picked image. NATIVE
        // graphics mode is what lets compress and getPixel work on real pixels.
        File image = new File(a.getCacheDir(), "face.png");
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(image)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        awaitToast("修改头像成功");
        Reply<CommonValueBean<String>> stored = new Reply<CommonValueBean<String>>() {};
        // Asks the server for the avatar saved under sp.getAvatarFile(), to confirm the upload was
        // stored.
        HttpUtils.getInstance().getHeadImg(sp.getAvatarFile(), stored);
        assertTrue(stored.get().issucc());
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.s_head_portrait)).getDrawable()).getBitmap();
        assertEquals(8, shown.getWidth());
        // The view shows the uploaded bitmap itself: 8 px wide and red in the middle.
        assertEquals(Color.RED, shown.getPixel(4, 4));
    }

    @Test
    public void signingOutThroughTheDialogClearsTheSignedInState() {
        signIn(42);
        sp.setAccountNumber("13800000006");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("13800000006", text(a, R.id.s_phone_number));
        click(a.findViewById(R.id.s_sign_out));
        // Confirms sign-out with the dialog's submit button.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.fd_submit));
        assertEquals(0, sp.getWayLogin());
        assertEquals(0, sp.getUserId());
        assertEquals("", sp.getUkey());
        assertEquals("", sp.getAccountNumber());
        assertEquals(LogInActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Sign-out clears way, user id, key and account number, then opens the login screen and
        // finishes.
        assertTrue(a.isFinishing());

        SettingActivity out = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A settings screen opened after sign-out offers sign-in instead and refuses an avatar
        // change.
        assertEquals("登录注册", text(out, R.id.s_sign_out));
        submit(out, R.id.s_head_portrait, "请先登录");
    }

    @Test
    public void theWeChatButtonSaysWeChatIsNotInstalled() {
        LogInActivity a = Robolectric.buildActivity(LogInActivity.class).setup().get();
        submit(a, R.id.we_chat_login, "您还未安装微信客户端");
        // The refusal leaves no way of login stored.
        assertEquals(0, sp.getWayLogin());
    }

    /** Signs a user up on the server as the login screen does. */
    private static LoginInformationBean signUp(String tel, String pwd) {
        Reply<CommonValueBean> sent = new Reply<CommonValueBean>() {};
        // The reply's code is the ckey that registration requires together with the SMS code the
        // server issued.
        HttpUtils.getInstance().getVarCode(tel, "STP_110151", "", sent);
        String ckey = sent.get().getCode();
        Reply<CommonValueBean<LoginInformationBean>> r = new Reply<CommonValueBean<LoginInformationBean>>() {};
        HttpUtils.getInstance().userRegister(tel, StubServer.smsCode(tel), pwd, ckey, r);
        // Uses the server's message as the failure text.
        assertTrue(r.get().getMsg(), r.get().issucc());
        return r.get().getData();
    }

    /**
     * Returns the whole reply rather than its data, so callers can also assert failures through
     * issucc.
     */
    private static CommonValueBean<LoginInformationBean> login(String tel, String pwd) {
        Reply<CommonValueBean<LoginInformationBean>> r = new Reply<CommonValueBean<LoginInformationBean>>() {};
        HttpUtils.getInstance().userLogin(tel, pwd, r);
        return r.get();
    }

    private static void submit(Activity a, int button, String refusal) {
        // Clears earlier toasts so a stale one cannot satisfy the check. The refusal must appear
        // within the click's single idle.
        ShadowToast.reset();
        click(a.findViewById(button));
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
    }

    private static void awaitToast(String text) {
        // Polls through TestServer.await for roughly 10 s without clearing toasts, so the text
        // expected must differ from the latest toast shown before the click.
        TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Sets the text directly without key events; text watchers still fire, as the delete button
     * check above relies on.
     */
    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
