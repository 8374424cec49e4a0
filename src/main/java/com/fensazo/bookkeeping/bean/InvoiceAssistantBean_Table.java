package com.fensazo.bookkeeping.bean;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * The columns of InvoiceAssistantBean that the queries name, in the shape of the class DBFlow generates
 * for a @Table.
 */
public final class InvoiceAssistantBean_Table {
    public static final Property<Long> ia_timestamp = new Property<Long>(InvoiceAssistantBean.class, "ia_timestamp");

    private InvoiceAssistantBean_Table() {
    }
}
