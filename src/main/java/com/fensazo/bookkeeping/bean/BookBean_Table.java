package com.fensazo.bookkeeping.bean;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * The columns of BookBean, in the shape of the class DBFlow generates for a @Table.
 */
public final class BookBean_Table {
    public static final Property<Long> book_timestamp = new Property<Long>(BookBean.class, "book_timestamp");
    public static final Property<String> book_name = new Property<String>(BookBean.class, "book_name");
    public static final Property<Integer> book_type = new Property<Integer>(BookBean.class, "book_type");
    public static final Property<Integer> book_icon_type = new Property<Integer>(BookBean.class, "book_icon_type");
    public static final Property<Integer> book_synchronization = new Property<Integer>(BookBean.class, "book_synchronization");

    private BookBean_Table() {
    }
}
