package com.fensazo.bookkeeping.bean;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * The columns of InvoiceAssistantBean, in the shape of the class DBFlow generates for a @Table.
 */
public final class InvoiceAssistantBean_Table {
    public static final Property<Long> ia_timestamp = new Property<Long>(InvoiceAssistantBean.class, "ia_timestamp");
    public static final Property<String> ia_name = new Property<String>(InvoiceAssistantBean.class, "ia_name");
    public static final Property<String> ia_tax_number = new Property<String>(InvoiceAssistantBean.class, "ia_tax_number");
    public static final Property<String> ia_unit_address = new Property<String>(InvoiceAssistantBean.class, "ia_unit_address");
    public static final Property<String> ia_telephone_number = new Property<String>(InvoiceAssistantBean.class, "ia_telephone_number");
    public static final Property<String> ia_bank_account = new Property<String>(InvoiceAssistantBean.class, "ia_bank_account");
    public static final Property<String> ia_bank_account_number = new Property<String>(InvoiceAssistantBean.class, "ia_bank_account_number");
    public static final Property<Long> ia_date = new Property<Long>(InvoiceAssistantBean.class, "ia_date");

    private InvoiceAssistantBean_Table() {
    }
}
