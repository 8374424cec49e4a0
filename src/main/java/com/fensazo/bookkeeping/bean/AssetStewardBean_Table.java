package com.fensazo.bookkeeping.bean;

import com.raizlabs.android.dbflow.sql.language.property.Property;

/**
 * The columns of AssetStewardBean that the queries name, in the shape of the class DBFlow generates
 * for a @Table.
 */
public final class AssetStewardBean_Table {
    public static final Property<Long> as_timestamp = new Property<Long>(AssetStewardBean.class, "as_timestamp");
    public static final Property<String> as_name = new Property<String>(AssetStewardBean.class, "as_name");

    private AssetStewardBean_Table() {
    }
}
