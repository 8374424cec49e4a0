package com.fensazo.bookkeeping.utils.sql;

import com.fensazo.bookkeeping.bean.BookBean;
import com.fensazo.bookkeeping.bean.BookBean_Table;
import com.fensazo.bookkeeping.bean.BookHttpBean;
import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.bean.WritePenBean_Table;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The ledgers kept on the device. A ledger's id is the one the server gave it.
 */
public class BookUtils {

    /** The ledgers of a type (1 personal, 2 shared), oldest first, in a list the caller may add to. */
    public static List<BookBean> getBookList(int type) {
        return SQLite.select().from(BookBean.class)
                .where(BookBean_Table.book_type.is(type))
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("book_timestamp")).ascending())
                .queryList();
    }

    /** Saves a ledger the server has just created, so it counts as synced. */
    public static boolean newAccountBook(long timestamp, String name, int type, int iconType) {
        BookBean bookBean = new BookBean();
        bookBean.setBook_timestamp(timestamp);
        bookBean.setBook_name(name);
        bookBean.setBook_type(type);
        bookBean.setBook_icon_type(iconType);
        bookBean.setBook_synchronization(0);
        return bookBean.save();
    }

    /**
     * Makes the local ledgers those of the server's list: adds the missing ones (with the first
     * cover), takes the server's name and type (except for a ledger changed here and not yet
     * sent; the cover stays, the server has none), and deletes the ones the server no longer
     * lists, with their bills. If the selected ledger goes, none is selected.
     */
    public static void SynchronizeLedger(List<BookHttpBean> books) {
        Set<Long> ids = new HashSet<>();
        for (BookHttpBean book : books) {
            ids.add(book.getBook_timestamp());
            BookBean local = getBook(book.getBook_timestamp());
            if (local == null) {
                newAccountBook(book.getBook_timestamp(), book.getBook_name(), book.getBook_type(), 0);
            } else if (local.getBook_synchronization() == 0) {
                local.setBook_name(book.getBook_name());
                local.setBook_type(book.getBook_type());
                local.update();
            }
        }
        String selected = SharedPreferenceUtils.getInstance().getBookId();
        for (BookBean local : SQLite.select().from(BookBean.class).queryList()) {
            if (!ids.contains(local.getBook_timestamp())) {
                SQLite.delete(WritePenBean.class).where(WritePenBean_Table.wp_book_id.is(local.getBook_timestamp())).execute();
                local.delete();
                if (String.valueOf(local.getBook_timestamp()).equals(selected)) {
                    SharedPreferenceUtils.getInstance().setBookId("");
                }
            }
        }
    }

    /** Changes a ledger here and marks it as not yet sent; false when there is no such ledger. */
    public static boolean updateBook(long timestamp, int type, String name, int iconType) {
        BookBean bookBean = getBook(timestamp);
        if (bookBean == null) {
            return false;
        }
        bookBean.setBook_type(type);
        bookBean.setBook_name(name);
        bookBean.setBook_icon_type(iconType);
        bookBean.setBook_synchronization(1);
        return bookBean.update();
    }

    /** 0 once the server has the ledger's changes, 1 while it has not. */
    public static void updateBookSynchronizationStatus(long timestamp, int status) {
        BookBean bookBean = getBook(timestamp);
        if (bookBean != null) {
            bookBean.setBook_synchronization(status);
            bookBean.update();
        }
    }

    private static BookBean getBook(long timestamp) {
        return SQLite.select().from(BookBean.class).where(BookBean_Table.book_timestamp.is(timestamp)).querySingle();
    }
}
