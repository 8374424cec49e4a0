/*
 * Checks BookUtils and WritePenUtils directly against the local database under Robolectric,
 * without a server. The first test covers the ledger lists by type and how SynchronizeLedger
 * merges the server's ledger list with the local one. The second covers month, ledger and account
 * queries over bills and the helpers for unsent and downloaded bills. A new bill goes to the
 * ledger held in SharedPreferenceUtils when it is written, so each group of newWritePen calls
 * follows a setBookId call.
 */
package com.fensazo.bookkeeping.utils.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fensazo.bookkeeping.bean.BookBean;
import com.fensazo.bookkeeping.bean.BookHttpBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The local ledgers and bills: the rules of their lists and of their sync. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {
    private final SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();

    @Test
    public void ledgersAreListedPerTypeAndFollowTheServersList() {
        // The arguments are id, name, type and cover icon; getBookList(type) lists one type's
        // ledgers, here 100 before 300.
        assertTrue(BookUtils.newAccountBook(100, "个人账本", 1, 6));
        BookUtils.newAccountBook(200, "家庭账本", 2, 3);
        BookUtils.newAccountBook(300, "旅行", 1, 1);
        List<BookBean> personal = BookUtils.getBookList(1);
        assertEquals(Arrays.asList("个人账本", "旅行"), bookNames(personal));
        assertEquals(Arrays.asList("家庭账本"), bookNames(BookUtils.getBookList(2)));

        // AddBookActivity's edit: kept here and marked unsent until the server takes it.
        assertTrue(BookUtils.updateBook(300, 1, "出差", 4));
        // Editing an id that is not stored returns false.
        assertFalse(BookUtils.updateBook(999, 1, "无", 0));
        // Index 1 is ledger 300; its flag 1 marks the edit as not yet sent.
        assertEquals(1, BookUtils.getBookList(1).get(1).getBook_synchronization());

        // The server renamed 100, no longer lists 200 (the selected one, with a bill), lists 400.
        sp.setBookId("200");
        WritePenUtils.newWritePen(1, 5, "餐饮", "现金", 1000, "");
        List<BookHttpBean> server = Arrays.asList(server(100, "日常", 1), server(300, "旅行", 1), server(400, "同事", 2));
        // After the merge, 100 takes the server's name but keeps its local icon 6, and 300 keeps
        // its unsent local name. 200 is removed together with its bills and, because it was
        // selected, the book id is cleared. 400 is added as type 2.
        BookUtils.SynchronizeLedger(server);
        personal = BookUtils.getBookList(1);
        assertEquals(Arrays.asList("日常", "出差"), bookNames(personal));
        // The cover is the device's own: the server holds none.
        assertEquals(6, personal.get(0).getBook_icon_type());
        assertEquals(Arrays.asList("同事"), bookNames(BookUtils.getBookList(2)));
        assertEquals("", sp.getBookId());
        // The 5 cash bill belonged to ledger 200, so removing that ledger leaves the cash account
        // empty.
        assertTrue(WritePenUtils.getWritePenListByAsName("现金").isEmpty());

        // Once the edit is sent, the server's name counts again.
        BookUtils.updateBookSynchronizationStatus(300, 0);
        // With the flag at 0, the same server list now overwrites the local name.
        BookUtils.SynchronizeLedger(server);
        assertEquals(Arrays.asList("日常", "旅行"), bookNames(BookUtils.getBookList(1)));
    }

    @Test
    public void billsAreCountedForTheirMonthLedgerAndAccount() throws Exception {
        // The month bounds as StatisticsExpenditureFragment makes them.
        Date may = Utils.getStringTurnDate("2024-05", "yyyy-MM");
        Date june = Utils.getStringTurnDate(Utils.nextMonth("2024-05"), "yyyy-MM");
        sp.setBookId("100");
        WritePenUtils.newWritePen(1, 30, "餐饮", "现金", may.getTime(), "午饭");
        WritePenUtils.newWritePen(0, 500, "工资", "现金", may.getTime() + 86400000L, "");
        // june minus 1 ms is the last moment of May and is counted, while the 99 bill at june
        // falls outside: ranges include may and exclude june.
        WritePenUtils.newWritePen(1, 8, "交通", "微信", june.getTime() - 1, "");
        WritePenUtils.newWritePen(1, 99, "餐饮", "现金", june.getTime(), "");
        sp.setBookId("200");
        // This bill of ledger 200 is left out of every ledger query below but is kept by the
        // account query.
        WritePenUtils.newWritePen(1, 70, "购物", "现金", may.getTime() + 2, "");
        sp.setBookId("100");

        // Newest first: the 8 bill at the end of May comes before the 30 bill on May 1.
        assertEquals(Arrays.asList(8.0, 30.0), amounts(WritePenUtils.WritePenType(1, may, june)));
        assertEquals(Arrays.asList(500.0), amounts(WritePenUtils.WritePenType(0, may, june)));
        assertEquals(Arrays.asList(8.0, 500.0, 30.0), amounts(WritePenUtils.getWritePenList(may, june)));
        WritePenBean lunch = WritePenUtils.WritePenType(1, may, june).get(1);
        assertEquals("午饭", lunch.getWp_note());
        assertEquals("餐饮", lunch.getWp_source_use());
        // An asset account gathers its bills of every ledger and month.
        assertEquals(Arrays.asList(99.0, 500.0, 70.0, 30.0), amounts(WritePenUtils.getWritePenListByAsName("现金")));

        // Sync: the ledger's unsent bills, one marked sent, a downloaded one saved once.
        List<WritePenBean> unsent = WritePenUtils.getNotSynchronized(100);
        // These are the 30, 500, 8 and 99 bills of ledger 100; ledger 200's 70 bill is not
        // included.
        assertEquals(4, unsent.size());
        WritePenUtils.updateSynchronizationStatus(unsent.get(0).getWp_timestamp(), 0);
        assertEquals(3, WritePenUtils.getNotSynchronized(100).size());
        // A bill that is already stored is not saved again, and the call returns false.
        assertFalse(WritePenUtils.saveFromServer(unsent.get(1)));
        WritePenBean downloaded = new WritePenBean();
        downloaded.setWp_timestamp(5);
        downloaded.setWp_book_id(100);
        downloaded.setWp_amount_money(12);
        downloaded.setWp_date(may.getTime() + 1);
        downloaded.setWp_synchronization(1);
        assertTrue(WritePenUtils.saveFromServer(downloaded));
        // No type was set on the downloaded bill, yet it is listed with type 0, after 500 because
        // its date is earlier.
        assertEquals(Arrays.asList(500.0, 12.0), amounts(WritePenUtils.WritePenType(0, may, june)));
        // Still 3: the downloaded bill, although it came with flag 1, is not counted as unsent.
        assertEquals(3, WritePenUtils.getNotSynchronized(100).size());
    }

    private static BookHttpBean server(long id, String name, int type) {
        BookHttpBean bean = new BookHttpBean();
        bean.setBook_timestamp(id);
        bean.setBook_name(name);
        bean.setBook_type(type);
        return bean;
    }

    private static List<String> bookNames(List<BookBean> books) {
        List<String> names = new ArrayList<>();
        for (BookBean book : books) {
            names.add(book.getBook_name());
        }
        return names;
    }

    private static List<Double> amounts(List<WritePenBean> bills) {
        List<Double> amounts = new ArrayList<>();
        for (WritePenBean bill : bills) {
            amounts.add(bill.getWp_amount_money());
        }
        return amounts;
    }
}
