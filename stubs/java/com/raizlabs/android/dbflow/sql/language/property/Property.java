// Stand-in for DBFlow's Property: one column of a table (the generated *_Table classes hold one per
// column), giving the conditions a query uses.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> {
    private final Class<?> table;
    private final String columnName;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.columnName = columnName;
    }

    public Operator<T> is(T value) {
        return new Operator<>(columnName, "=", value);
    }

    public Operator<T> greaterThanOrEq(T value) {
        return new Operator<>(columnName, ">=", value);
    }

    public Operator<T> lessThan(T value) {
        return new Operator<>(columnName, "<", value);
    }
}
