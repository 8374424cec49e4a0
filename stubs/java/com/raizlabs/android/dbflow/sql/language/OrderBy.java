// Stand-in for DBFlow's OrderBy: a column to sort on, descending unless ascending() is called.
package com.raizlabs.android.dbflow.sql.language;

public class OrderBy {
    private final NameAlias column;
    private boolean ascending;

    private OrderBy(NameAlias column) {
        this.column = column;
    }

    public static OrderBy fromNameAlias(NameAlias column) {
        return new OrderBy(column);
    }

    public OrderBy ascending() {
        ascending = true;
        return this;
    }

    public String getQuery() {
        return column.getQuery() + (ascending ? " ASC" : " DESC");
    }
}
