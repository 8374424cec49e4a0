/*
 * Keeps invoice titles in the local database, each keyed by its ia_timestamp id. A new title takes
 * the current time in milliseconds as its id, moved up until free. Creating and updating both set
 * the six text fields through fill, so the two paths store the same fields the same way. Lookups
 * by id return a list, and an empty list stands for "not found".
 */
package com.fensazo.bookkeeping.utils.sql;

import com.fensazo.bookkeeping.bean.InvoiceAssistantBean;
import com.fensazo.bookkeeping.bean.InvoiceAssistantBean_Table;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.OrderBy;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.List;

/**
 * The invoice titles, kept on the device only.
 */
public class InvoiceAssistantUtils {

    /** Every invoice title, newest first. */
    public static List<InvoiceAssistantBean> getAllInvoiceAssistant() {
        return SQLite.select().from(InvoiceAssistantBean.class).where()
                .orderBy(OrderBy.fromNameAlias(NameAlias.of("ia_timestamp")))
                .queryList();
    }

    /** The invoice title with this id, in a list of one (empty when there is none). */
    public static List<InvoiceAssistantBean> getInvoiceAssistant(long id) {
        return SQLite.select().from(InvoiceAssistantBean.class).where(InvoiceAssistantBean_Table.ia_timestamp.is(id)).queryList();
    }

    public static boolean newInvoiceAssistant(String name, String taxNumber, String unitAddress, String telephoneNumber,
                                              String bankAccount, String bankAccountNumber) {
        // If a title already holds this millisecond, the id moves up by one until it is free: two
        // titles made within the same millisecond 1000 get ids 1000 and 1001.
        long timestamp = System.currentTimeMillis();
        while (!getInvoiceAssistant(timestamp).isEmpty()) {
            timestamp++;
        }
        InvoiceAssistantBean invoiceAssistantBean = new InvoiceAssistantBean();
        invoiceAssistantBean.setIa_timestamp(timestamp);
        // The date is a second clock read, so it can differ from an id that was moved up.
        invoiceAssistantBean.setIa_date(System.currentTimeMillis());
        return fill(invoiceAssistantBean, name, taxNumber, unitAddress, telephoneNumber, bankAccount, bankAccountNumber).save();
    }

    /** False when there is no invoice title with this id. */
    public static boolean updateInvoiceAssistant(long id, String name, String taxNumber, String unitAddress, String telephoneNumber,
                                                 String bankAccount, String bankAccountNumber) {
        // Only the first row is used, and the id and ia_date stay unchanged; an empty list returns
        // false before update is called.
        List<InvoiceAssistantBean> list = getInvoiceAssistant(id);
        return !list.isEmpty()
                && fill(list.get(0), name, taxNumber, unitAddress, telephoneNumber, bankAccount, bankAccountNumber).update();
    }

    public static void deleteInvoiceAssistant(long id) {
        // Deleting an id that has no row changes nothing and reports nothing.
        SQLite.delete(InvoiceAssistantBean.class).where(InvoiceAssistantBean_Table.ia_timestamp.is(id)).execute();
    }

    /**
     * Sets the fields on the given bean and returns that same bean, so the caller can chain save
     * or update; the values are stored as passed, with no checks.
     */
    private static InvoiceAssistantBean fill(InvoiceAssistantBean bean, String name, String taxNumber, String unitAddress,
                                             String telephoneNumber, String bankAccount, String bankAccountNumber) {
        bean.setIa_name(name);
        bean.setIa_tax_number(taxNumber);
        bean.setIa_unit_address(unitAddress);
        bean.setIa_telephone_number(telephoneNumber);
        bean.setIa_bank_account(bankAccount);
        bean.setIa_bank_account_number(bankAccountNumber);
        return bean;
    }
}
