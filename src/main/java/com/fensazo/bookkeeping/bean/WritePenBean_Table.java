package com.fensazo.bookkeeping.bean;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * The columns of WritePenBean that the queries name, in the shape of the class DBFlow generates
 * for a @Table.
 */
public final class WritePenBean_Table {
    public static final Property<Long> wp_timestamp = new Property<Long>(WritePenBean.class, "wp_timestamp");
    public static final Property<Long> wp_book_id = new Property<Long>(WritePenBean.class, "wp_book_id");
    public static final Property<Integer> wp_type = new Property<Integer>(WritePenBean.class, "wp_type");
    public static final Property<String> as_name = new Property<String>(WritePenBean.class, "as_name");
    public static final Property<Long> wp_date = new Property<Long>(WritePenBean.class, "wp_date");
    public static final Property<Integer> wp_synchronization = new Property<Integer>(WritePenBean.class, "wp_synchronization");

    private WritePenBean_Table() {
    }
}
