package com.fensazo.bookkeeping.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fensazo.bookkeeping.TestServer;
import com.fensazo.bookkeeping.TestServer.Reply;
import com.fensazo.bookkeeping.bean.CommonValueBean;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalHttpUtilsTest {
    private final LocalHttpUtils http = LocalHttpUtils.getInstance();

    @Before
    public void setUp() {
        TestServer.fresh();
        signIn(5);
    }

    private static void signIn(long userId) {
        SharedPreferenceUtils.getInstance().setUserId(userId);
        SharedPreferenceUtils.getInstance().setUkey("key");
    }

    private CommonValueBean create(String name, int type) {
        Reply<CommonValueBean> r = new Reply<CommonValueBean>() {};
        http.postCreateAccountBook(name, type, r);
        return r.get();
    }

    private List<Map<String, Object>> books() {
        Reply<CommonValueBean<List<Map<String, Object>>>> r = new Reply<CommonValueBean<List<Map<String, Object>>>>() {};
        http.getAllAccountBook(r);
        assertTrue(r.get().issucc());
        return r.get().getData();
    }

    private CommonValueBean join(String bookId) {
        Reply<CommonValueBean> r = new Reply<CommonValueBean>() {};
        http.postJoinBookMember(bookId, r);
        return r.get();
    }

    @Test
    public void ledgersAreCreatedListedRenamedAndJoined() {
        CommonValueBean created = create("家庭账本", 2);
        assertTrue(created.issucc());
        long id = Long.parseLong(created.getCode());
        List<Map<String, Object>> list = books();
        assertEquals(1, list.size());
        assertEquals(id, ((Number) list.get(0).get("book_timestamp")).longValue());
        assertEquals("家庭账本", list.get(0).get("book_name"));
        assertEquals(2, ((Number) list.get(0).get("book_type")).intValue());

        Reply<CommonValueBean> renamed = new Reply<CommonValueBean>() {};
        http.postUpdateBookName(created.getCode(), "旅行账本", renamed);
        assertTrue(renamed.get().issucc());
        assertEquals("旅行账本", books().get(0).get("book_name"));

        signIn(6);
        assertTrue(books().isEmpty());
        assertTrue(join(created.getCode()).issucc());
        assertEquals("旅行账本", books().get(0).get("book_name"));
        CommonValueBean again = join(created.getCode());
        assertFalse(again.issucc());
        assertEquals("您已加入该账本", again.getMsg());
    }

    @Test
    public void personalLedgersCannotBeJoinedAndSignedOutCallsAreRefused() {
        String personal = create("个人账本", 1).getCode();
        signIn(6);
        CommonValueBean joined = join(personal);
        assertFalse(joined.issucc());
        assertEquals("共享账本不存在", joined.getMsg());
        Reply<CommonValueBean> renamed = new Reply<CommonValueBean>() {};
        http.postUpdateBookName(personal, "别人的", renamed);
        assertFalse(renamed.get().issucc());

        signIn(0);
        CommonValueBean refused = create("个人账本", 1);
        assertFalse(refused.issucc());
        assertEquals("0x1002", refused.getCode());
    }
}
