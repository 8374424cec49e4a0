package com.fensazo.bookkeeping.utils.sql;

import com.fensazo.bookkeeping.bean.WritePenBean;
import com.fensazo.bookkeeping.bean.WritePenBean_Table;
import com.fensazo.bookkeeping.utils.SharedPreferenceUtils;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.Date;
import java.util.List;

/**
 * The bills kept on the device. Type 1 is 支出 (expenditure), 0 收入 (income). The lists are newest
 * first and may be changed by the caller.
 */
public class WritePenUtils {

    /** The bills of a type in the selected ledger dated from {@code from} up to, not including, {@code to}. */
    public static List<WritePenBean> WritePenType(int type, Date from, Date to) {
        return SQLite.select().from(WritePenBean.class)
                .where(WritePenBean_Table.wp_book_id.is(selectedBookId()))
                .and(WritePenBean_Table.wp_type.is(type))
                .and(WritePenBean_Table.wp_date.greaterThanOrEq(from.getTime()))
                .and(WritePenBean_Table.wp_date.lessThan(to.getTime()))
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("wp_date")))
                .queryList();
    }

    /** The bills of the selected ledger dated from {@code from} up to, not including, {@code to}. */
    public static List<WritePenBean> getWritePenList(Date from, Date to) {
        return SQLite.select().from(WritePenBean.class)
                .where(WritePenBean_Table.wp_book_id.is(selectedBookId()))
                .and(WritePenBean_Table.wp_date.greaterThanOrEq(from.getTime()))
                .and(WritePenBean_Table.wp_date.lessThan(to.getTime()))
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("wp_date")))
                .queryList();
    }

    /** The bills of every ledger that name this asset account. */
    public static List<WritePenBean> getWritePenListByAsName(String asName) {
        return SQLite.select().from(WritePenBean.class)
                .where(WritePenBean_Table.as_name.is(asName))
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("wp_date")))
                .queryList();
    }

    /** Records a bill in the selected ledger, not yet uploaded. */
    public static boolean newWritePen(int type, double amount, String sourceUse, String asName, long date, String note) {
        long timestamp = System.currentTimeMillis();
        while (getWritePen(timestamp) != null) {
            timestamp++;
        }
        WritePenBean writePenBean = new WritePenBean();
        writePenBean.setWp_timestamp(timestamp);
        writePenBean.setWp_book_id(selectedBookId());
        writePenBean.setWp_type(type);
        writePenBean.setWp_amount_money(amount);
        writePenBean.setWp_source_use(sourceUse);
        writePenBean.setAs_name(asName);
        writePenBean.setWp_date(date);
        writePenBean.setWp_note(note);
        writePenBean.setWp_synchronization(1);
        return writePenBean.save();
    }

    /** The bills of a ledger recorded here and not yet uploaded. */
    public static List<WritePenBean> getNotSynchronized(long bookId) {
        return SQLite.select().from(WritePenBean.class)
                .where(WritePenBean_Table.wp_book_id.is(bookId))
                .and(WritePenBean_Table.wp_synchronization.is(1))
                .queryList();
    }

    /** 0 once the server has the bill, 1 while it has not. */
    public static void updateSynchronizationStatus(long timestamp, int status) {
        WritePenBean writePenBean = getWritePen(timestamp);
        if (writePenBean != null) {
            writePenBean.setWp_synchronization(status);
            writePenBean.update();
        }
    }

    /** Saves a bill downloaded from the server unless one with its id is here; true if saved. */
    public static boolean saveFromServer(WritePenBean writePenBean) {
        if (getWritePen(writePenBean.getWp_timestamp()) != null) {
            return false;
        }
        writePenBean.setWp_synchronization(0);
        return writePenBean.save();
    }

    private static WritePenBean getWritePen(long timestamp) {
        return SQLite.select().from(WritePenBean.class).where(WritePenBean_Table.wp_timestamp.is(timestamp)).querySingle();
    }

    /** The selected ledger's id; 0 (no ledger) when none is selected. */
    private static long selectedBookId() {
        try {
            return Long.parseLong(SharedPreferenceUtils.getInstance().getBookId());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
