// Stand-in for DBFlow's From: the table a select or delete works on.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class From<T> {
    final Class<T> table;
    final boolean delete;

    From(Class<T> table, boolean delete) {
        this.table = table;
        this.delete = delete;
    }

    /** The conditions, joined by AND; none means every row. */
    public Where<T> where(SQLOperator... conditions) {
        Where<T> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public List<T> queryList() {
        return where().queryList();
    }
}
