package com.fensazo.bookkeeping.bean;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * The columns of BookBean that the queries name, in the shape of the class DBFlow generates
 * for a @Table.
 */
public final class BookBean_Table {
    public static final Property<Long> book_timestamp = new Property<Long>(BookBean.class, "book_timestamp");
    public static final Property<Integer> book_type = new Property<Integer>(BookBean.class, "book_type");

    private BookBean_Table() {
    }
}
