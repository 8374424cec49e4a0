package com.fensazo.bookkeeping.utils.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fensazo.bookkeeping.bean.AssetStewardBean;
import com.fensazo.bookkeeping.bean.BookBean;
import com.fensazo.bookkeeping.bean.BookHttpBean;
import com.fensazo.bookkeeping.bean.InvoiceAssistantBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.utils.ConstantUtils;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.fensazo.bookkeeping.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The local data as the ledger, bill, asset and invoice screens read and write it. */
@RunWith(RobolectricTestRunner.class)
public class LocalDataTest {
    private final SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();

    @Test
    public void ledgersAreListedPerTypeAndFollowTheServersList() {
        assertTrue(BookUtils.newAccountBook(100, "个人账本", 1, 0));
        BookUtils.newAccountBook(200, "家庭账本", 2, 3);
        BookUtils.newAccountBook(300, "旅行", 1, 1);
        List<BookBean> personal = BookUtils.getBookList(1);
        assertEquals(Arrays.asList("个人账本", "旅行"), bookNames(personal));
        personal.add(new BookBean()); // MainActivity appends its "新增账本" entry
        assertEquals(Arrays.asList("家庭账本"), bookNames(BookUtils.getBookList(2)));

        // AddBookActivity's edit: kept here and marked unsent until the server takes it.
        assertTrue(BookUtils.updateBook(300, 1, "出差", 4));
        assertFalse(BookUtils.updateBook(999, 1, "无", 0));
        assertEquals(1, BookUtils.getBookList(1).get(1).getBook_synchronization());

        // The server renamed 100, no longer lists 200 (the selected one, with a bill), lists 400.
        sp.setBookId("200");
        WritePenUtils.newWritePen(1, 5, "餐饮", "现金", 1000, "");
        List<BookHttpBean> server = Arrays.asList(server(100, "日常", 1, 2), server(300, "旅行", 1, 1), server(400, "同事", 2, 5));
        BookUtils.SynchronizeLedger(server);
        personal = BookUtils.getBookList(1);
        assertEquals(Arrays.asList("日常", "出差"), bookNames(personal));
        assertEquals(2, personal.get(0).getBook_icon_type());
        assertEquals(Arrays.asList("同事"), bookNames(BookUtils.getBookList(2)));
        assertEquals("", sp.getBookId());
        assertTrue(WritePenUtils.getSTWritePenType("现金").isEmpty());

        // Once the edit is sent, the server's name counts again.
        BookUtils.updateBookSynchronizationStatus(300, 0);
        BookUtils.SynchronizeLedger(server);
        assertEquals(Arrays.asList("日常", "旅行"), bookNames(BookUtils.getBookList(1)));
    }

    @Test
    public void billsAreCountedForTheirMonthLedgerAndAccount() throws Exception {
        // The month bounds as StatisticsExpenditureFragment makes them.
        Date may = Utils.getStringTurnDate("2024-05", "yyyy-MM");
        Date june = Utils.getStringTurnDate(Utils.subMonth("2024-05"), "yyyy-MM");
        sp.setBookId("100");
        WritePenUtils.newWritePen(1, 30, "餐饮", "现金", may.getTime(), "午饭");
        WritePenUtils.newWritePen(0, 500, "工资", "现金", may.getTime() + 86400000L, "");
        WritePenUtils.newWritePen(1, 8, "交通", "微信", june.getTime() - 1, "");
        WritePenUtils.newWritePen(1, 99, "餐饮", "现金", june.getTime(), "");
        sp.setBookId("200");
        WritePenUtils.newWritePen(1, 70, "购物", "现金", may.getTime() + 2, "");
        sp.setBookId("100");

        assertEquals(Arrays.asList(8.0, 30.0), amounts(WritePenUtils.WritePenType(1, may, june)));
        assertEquals(Arrays.asList(500.0), amounts(WritePenUtils.WritePenType(0, may, june)));
        assertEquals(Arrays.asList(8.0, 500.0, 30.0), amounts(WritePenUtils.getWritePenList(may, june)));
        WritePenBean lunch = WritePenUtils.WritePenType(1, may, june).get(1);
        assertEquals("午饭", lunch.getWp_note());
        assertEquals("餐饮", lunch.getWp_source_use());
        // An asset account gathers its bills of every ledger and month.
        assertEquals(Arrays.asList(99.0, 500.0, 70.0, 30.0), amounts(WritePenUtils.getSTWritePenType("现金")));

        // Sync: the ledger's unsent bills, one marked sent, a downloaded one saved once.
        List<WritePenBean> unsent = WritePenUtils.getNotSynchronized(100);
        assertEquals(4, unsent.size());
        WritePenUtils.updateSynchronizationStatus(unsent.get(0).getWp_timestamp(), 0);
        assertEquals(3, WritePenUtils.getNotSynchronized(100).size());
        assertFalse(WritePenUtils.saveFromServer(unsent.get(1)));
        WritePenBean downloaded = new WritePenBean();
        downloaded.setWp_timestamp(5);
        downloaded.setWp_book_id(100);
        downloaded.setWp_amount_money(12);
        downloaded.setWp_date(may.getTime() + 1);
        downloaded.setWp_synchronization(1);
        assertTrue(WritePenUtils.saveFromServer(downloaded));
        assertEquals(Arrays.asList(500.0, 12.0), amounts(WritePenUtils.WritePenType(0, may, june)));
        assertEquals(3, WritePenUtils.getNotSynchronized(100).size());
    }

    @Test
    public void builtInAccountsAreSeededOnceAndOwnOnesAddedRenamedDeleted() {
        AssetStewarUtils.nitializationAssetStewarBean(ConstantUtils.assets);
        AssetStewarUtils.nitializationAssetStewarBean(ConstantUtils.assets);
        List<AssetStewardBean> all = AssetStewarUtils.getAllAssetSteward();
        assertEquals(Arrays.asList("现金", "支付宝", "微信", "工资", "银行卡", "投资", "花呗"), assetNames(all));
        for (AssetStewardBean bean : all) {
            assertEquals(0, bean.getAs_customize());
        }
        assertTrue(AssetStewarUtils.getAssetSteward("支付宝"));
        assertFalse(AssetStewarUtils.getAssetSteward("股票"));

        assertTrue(AssetStewarUtils.newDataById(1500, "股票", 1));
        AssetStewardBean own = AssetStewarUtils.getAllAssetSteward().get(7);
        assertEquals("股票", own.getAs_name());
        assertEquals(1, own.getAs_customize());
        AssetStewarUtils.updateAssetStewar(own.getAs_timestamp(), "基金", 1800.5);
        assertFalse(AssetStewarUtils.getAssetSteward("股票"));
        AssetStewardBean renamed = AssetStewarUtils.getAllAssetSteward().get(7);
        assertEquals("基金", renamed.getAs_name());
        assertEquals(1800.5, renamed.getAs_amount(), 0);

        AssetStewarUtils.deleteDataById(own.getAs_timestamp());
        assertEquals(7, AssetStewarUtils.getAllAssetSteward().size());
        assertFalse(AssetStewarUtils.getAssetSteward("基金"));
    }

    @Test
    public void invoiceTitleIsAddedEditedAndDeleted() {
        long before = System.currentTimeMillis();
        assertTrue(InvoiceAssistantUtils.newInvoiceAssistant("某某公司", "91110000", "北京", "010-1234", "工商银行", "6222"));
        assertTrue(InvoiceAssistantUtils.newInvoiceAssistant("另一公司", "91120000", "", "", "", ""));
        List<InvoiceAssistantBean> all = InvoiceAssistantUtils.getAllInvoiceAssistant();
        assertEquals("另一公司", all.get(0).getIa_name());
        InvoiceAssistantBean first = all.get(1);
        assertEquals("6222", first.getIa_bank_account_number());
        assertTrue(first.getIa_date() >= before);

        long id = first.getIa_timestamp();
        assertTrue(InvoiceAssistantUtils.updateInvoiceAssistant(id, "某某集团", "91110001", "上海", "", "", ""));
        assertFalse(InvoiceAssistantUtils.updateInvoiceAssistant(12345, "无", "0", "", "", "", ""));
        InvoiceAssistantBean edited = InvoiceAssistantUtils.getAllInvoiceAssistant(id).get(0);
        assertEquals("某某集团", edited.getIa_name());
        assertEquals("上海", edited.getIa_unit_address());
        assertEquals("", edited.getIa_bank_account());

        InvoiceAssistantUtils.deleteNotSynchronized(id);
        assertTrue(InvoiceAssistantUtils.getAllInvoiceAssistant(id).isEmpty());
        assertEquals(1, InvoiceAssistantUtils.getAllInvoiceAssistant().size());
    }

    private static BookHttpBean server(long id, String name, int type, int icon) {
        BookHttpBean bean = new BookHttpBean();
        bean.setBook_timestamp(id);
        bean.setBook_name(name);
        bean.setBook_type(type);
        bean.setBook_icon_type(icon);
        return bean;
    }

    private static List<String> bookNames(List<BookBean> books) {
        List<String> names = new ArrayList<>();
        for (BookBean book : books) {
            names.add(book.getBook_name());
        }
        return names;
    }

    private static List<String> assetNames(List<AssetStewardBean> assets) {
        List<String> names = new ArrayList<>();
        for (AssetStewardBean asset : assets) {
            names.add(asset.getAs_name());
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
