/*
 * Robolectric tests that drive the ledger screens end to end, starting each time from a fresh
 * TestServer with user 5 signed in. Each test builds activities from intents, fills in the name,
 * picks a cover and taps OK. It then waits with TestServer.await for the asynchronous sync before
 * checking both the local store through BookUtils and the server list read through LocalHttpUtils.
 * The helpers addBook, pickCover, serverBooks, drawer and shown keep the test bodies to the steps
 * a user would take. Further tests cover the main-screen drawers after a resume, joining a shared
 * ledger by decoding its QR bitmap with ZXing, and the invitation tabs of the share screen.
 */
package com.fensazo.bookkeeping.activity;

import static com.fensazo.bookkeeping.TestServer.createBook;
import static com.fensazo.bookkeeping.TestServer.signIn;
import static com.fensazo.bookkeeping.Ui.click;
import static com.fensazo.bookkeeping.Ui.item;
import static com.fensazo.bookkeeping.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fensazo.bookkeeping.R;
import com.fensazo.bookkeeping.TestServer;
import com.fensazo.bookkeeping.TestServer.Reply;
import com.fensazo.bookkeeping.Ui;
import com.fensazo.bookkeeping.adapter.PersonalAccountBookAdapter;
import com.fensazo.bookkeeping.adapter.ShareAdapter;
import com.fensazo.bookkeeping.bean.BookBean;
import com.fensazo.bookkeeping.bean.BookHttpBean;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.bean.WechatShareBean;
import com.fensazo.bookkeeping.presenter.LocalHttpUtils;
import com.fensazo.bookkeeping.server.StubServer;
import com.fensazo.bookkeeping.utils.sql.BookUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.client.android.Intents;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LedgersTest {

    /**
     * Runs before each test, so counts such as size() == 1 start from nothing. Signing in as user
     * 5 makes that user the owner of everything created here, which the share-screen test relies
     * on to leave user 6's invite out.
     */
    @Before
    public void setUp() {
        TestServer.fresh();
        signIn(5);
    }

    /**
     * Fetches every ledger of the signed-in user and fails the test unless the reply reports
     * success. Callers index the returned list by type - 1, so they expect the personal ledger
     * before the shared one.
     */
    private static List<BookHttpBean> serverBooks() {
        Reply<CommonValueBean<List<BookHttpBean>>> r = new Reply<CommonValueBean<List<BookHttpBean>>>() {};
        LocalHttpUtils.getInstance().getAllAccountBook(r);
        assertTrue(r.get().issucc());
        return r.get().getData();
    }

    /**
     * From the tests, type 1 or 2 adds a personal or shared ledger and type 3 or 4 edits the
     * ledger passed as bookBean. setup() runs the lifecycle through resume, so the views are ready
     * to use.
     */
    private static AddBookActivity addBook(int type, BookBean bookBean) {
        Intent intent = new Intent().putExtra("type", type);
        if (bookBean != null) {
            intent.putExtra("bookBean", bookBean);
        }
        return Robolectric.buildActivity(AddBookActivity.class, intent).setup().get();
    }

    /** Opens the cover grid and taps the cover at this position. */
    private static void pickCover(AddBookActivity screen, int position) {
        // The cover grid has to be opened and visible before an item can be tapped. The check for
        // 10 covers keeps the positions the tests use (4, 5 and 7) in range.
        click(screen.findViewById(R.id.add_book_ll_bg));
        RecyclerView grid = screen.findViewById(R.id.add_book_background);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(10, grid.getAdapter().getItemCount());
        click(item(grid, position));
    }

    @Test
    public void createsPersonalAndSharedLedgersHereAndOnTheServer() {
        // With no name typed, OK must be refused with a toast and the screen must stay open,
        // before any ledger exists.
        AddBookActivity empty = addBook(1, null);
        click(empty.findViewById(R.id.add_book_ok));
        assertEquals("账本名字不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(empty.isFinishing());

        String[] names = {"日常开销", "家庭账本"};
        String[] titles = {"添加个人账本", "添加共享账本"};
        // Type 1 picks cover 3 + 1 = 4 and type 2 picks 5. The stored icon type is expected to
        // equal the tapped position.
        for (int type = 1; type <= 2; type++) {
            AddBookActivity screen = addBook(type, null);
            assertEquals(titles[type - 1], text(screen, R.id.add_book_title));
            ((EditText) screen.findViewById(R.id.add_book_name)).setText(names[type - 1]);
            pickCover(screen, 3 + type);
            click(screen.findViewById(R.id.add_book_ok));
            // Creation finishes the screen only after the asynchronous work completes, so the
            // toast and the database are read only once the await returns.
            TestServer.await(screen::isFinishing);
            assertEquals("账本创建成功", ShadowToast.getTextOfLatestToast());
            List<BookBean> local = BookUtils.getBookList(type);
            assertEquals(1, local.size());
            assertEquals(names[type - 1], local.get(0).getBook_name());
            assertEquals(3 + type, local.get(0).getBook_icon_type());
        }

        List<BookHttpBean> server = serverBooks();
        assertEquals(2, server.size());
        for (int type = 1; type <= 2; type++) {
            BookHttpBean book = server.get(type - 1);
            // book_timestamp is the id that links a local ledger to its server copy; the test
            // matches the two by it.
            assertEquals(BookUtils.getBookList(type).get(0).getBook_timestamp(), book.getBook_timestamp());
            assertEquals(names[type - 1], book.getBook_name());
            assertEquals(type, book.getBook_type());
        }
    }

    @Test
    public void renamesALedgerHereThenOnTheServer() {
        for (int type = 1; type <= 2; type++) {
            // createBook registers the ledger on the server and returns its id as a string.
            // newAccountBook stores a local copy under that same timestamp, so both sides start
            // out matching.
            BookUtils.newAccountBook(Long.parseLong(createBook("旧名字" + type, type)), "旧名字" + type, type, 1);
        }
        for (int type = 1; type <= 2; type++) {
            BookBean book = BookUtils.getBookList(type).get(0);
            // type + 2 opens edit mode: 3 for the personal ledger and 4 for the shared one.
            AddBookActivity screen = addBook(type + 2, book);
            assertEquals(type == 1 ? "修改个人账本" : "修改共享账本", text(screen, R.id.add_book_title));
            EditText name = screen.findViewById(R.id.add_book_name);
            assertEquals("旧名字" + type, name.getText().toString());
            name.setText("新名字" + type);
            pickCover(screen, 7);
            click(screen.findViewById(R.id.add_book_ok));
            // Unlike creation, the toast and finish come at once because the local edit is
            // immediate. The server update follows later, so the test waits for
            // book_synchronization to drop to 0 before reading the server names.
            assertEquals("修改账本成功", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
            TestServer.await(() -> BookUtils.getBookList(book.getBook_type()).get(0).getBook_synchronization() == 0);
            BookBean renamed = BookUtils.getBookList(type).get(0);
            assertEquals("新名字" + type, renamed.getBook_name());
            assertEquals(7, renamed.getBook_icon_type());
        }
        List<BookHttpBean> server = serverBooks();
        assertEquals("新名字1", server.get(0).getBook_name());
        assertEquals("新名字2", server.get(1).getBook_name());
    }

    /** The names in a drawer grid of the main screen. */
    private static List<String> drawer(MainActivity main, int grid) {
        List<String> names = new ArrayList<>();
        for (BookBean book : ((PersonalAccountBookAdapter) ((RecyclerView) main.findViewById(grid)).getAdapter()).getData()) {
            names.add(book.getBook_name());
        }
        return names;
    }

    @Test
    public void backInTheMainScreenTheDrawerShowsTheNewAndTheRenamedLedger() {
        // The main screen is set up first and waits for its first sync to create the personal
        // ledger. It is then paused, so the add and the rename happen while it is in the
        // background.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestServer.await(() -> BookUtils.getBookList(1).size() == 1);
        main.pause();
        AddBookActivity added = addBook(2, null);
        ((EditText) added.findViewById(R.id.add_book_name)).setText("家庭账本");
        click(added.findViewById(R.id.add_book_ok));
        TestServer.await(added::isFinishing);
        // The rename is not awaited because, as the previous test shows, the local name changes
        // before the screen finishes.
        AddBookActivity renamed = addBook(3, BookUtils.getBookList(1).get(0));
        ((EditText) renamed.findViewById(R.id.add_book_name)).setText("日常");
        click(renamed.findViewById(R.id.add_book_ok));
        main.resume();
        // After resume, each drawer must list its ledgers followed by the one extra entry that
        // closes every list.
        assertEquals("[日常, 新增账本]", drawer(main.get(), R.id.main_personal_account_book).toString());
        assertEquals("[家庭账本, 新增账本]", drawer(main.get(), R.id.main_shared_ledger).toString());
    }

    @Test
    public void theQrCodeOfASharedLedgerLetsAnotherUserJoinIt() throws Exception {
        // Without a timestamp extra the screen shows an error toast and no image.
        InvitationJoinActivity none = Robolectric.buildActivity(InvitationJoinActivity.class).setup().get();
        assertEquals("二维码异常", ShadowToast.getTextOfLatestToast());
        assertNull(((ImageView) none.findViewById(R.id.ij_img)).getDrawable());

        long id = Long.parseLong(createBook("家庭账本", 2));
        Intent intent = new Intent().putExtra("timestamp", id);
        InvitationJoinActivity screen = Robolectric.buildActivity(InvitationJoinActivity.class, intent).setup().get();
        // Copies the shown bitmap into a row-major ARGB array (stride = width) and decodes it with
        // ZXing. The decoded text is later passed back unchanged as the scan result, so the test
        // never depends on its format.
        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.ij_img)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();

        // Another user scans it from the shared grid of the main screen.
        signIn(6);
        // User 6 gets a personal ledger from the first sync, and Ui.idle lets the grids bind. The
        // shared list must still be empty before the join.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.await(() -> BookUtils.getBookList(1).size() == 1);
        Ui.idle();
        assertTrue(BookUtils.getBookList(2).isEmpty());
        // The action button of the first shared-grid item starts the scanner for a result. Feeding
        // the decoded text back as RESULT_OK stands in for the scan.
        click(item(main.findViewById(R.id.main_shared_ledger), 0).findViewById(R.id.item_book_action));
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, text));
        TestServer.await(() -> BookUtils.getBookList(2).size() == 1);
        assertEquals("成功加入", ShadowToast.getTextOfLatestToast());
        // The joined ledger is stored under the creator's timestamp and name.
        assertEquals(id, BookUtils.getBookList(2).get(0).getBook_timestamp());
        assertEquals("家庭账本", BookUtils.getBookList(2).get(0).getBook_name());
    }

    /**
     * Nicknames in the adapter's current order, so both the tab filter and the order can be
     * asserted.
     */
    private static List<String> shown(ShareAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (WechatShareBean bean : adapter.getData()) {
            names.add(bean.getNickname());
        }
        return names;
    }

    @Test
    public void theShareScreenSplitsInvitationsByTabAndNeedsWeChatToShare() {
        // Three invites for user 5, one with flag 1 and two with flag 0, plus one for user 6. Only
        // user 5's flag-1 invite is expected on the first tab, and user 6's invite never appears.
        StubServer.addInvite(5, "小明", 1);
        StubServer.addInvite(5, "小红", 0);
        StubServer.addInvite(5, "小刚", 0);
        StubServer.addInvite(6, "别人的", 1);
        ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.share_rs_recycleview);
        ShareAdapter adapter = (ShareAdapter) list.getAdapter();
        TestServer.await(() -> !adapter.getData().isEmpty());
        assertEquals("[小明]", shown(adapter).toString());

        TextView activated = screen.findViewById(R.id.share_successful_invitation);
        TextView inactivated = screen.findViewById(R.id.share_invitation_failed);
        // The selected tab takes the theme colour and the other tab turns white; each click swaps
        // the list and the colours together.
        int theme = screen.getResources().getColor(R.color.themeColor);
        click(inactivated);
        assertEquals("[小红, 小刚]", shown(adapter).toString());
        assertEquals(theme, inactivated.getCurrentTextColor());
        assertEquals(screen.getResources().getColor(R.color.white), activated.getCurrentTextColor());
        click(activated);
        assertEquals("[小明]", shown(adapter).toString());
        assertEquals(theme, activated.getCurrentTextColor());

        // The Robolectric environment has no WeChat installed, so sharing only shows the install
        // toast.
        click(screen.findViewById(R.id.share_get_right_now));
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
    }
}
