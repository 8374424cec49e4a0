// Stand-in for DBFlow's Where: conditions, GROUP BY and ORDER BY of a select or delete, run on the
// database with every value bound as a parameter. The clauses come out in SQL's order whatever
// order they were added in.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.List;

public class Where<T> {
    private final From<T> from;
    private final StringBuilder conditions = new StringBuilder();
    private final List<String> args = new ArrayList<>();
    private final List<String> groupBy = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();

    Where(From<T> from) {
        this.from = from;
    }

    public Where<T> and(SQLOperator condition) {
        if (conditions.length() > 0) {
            conditions.append(" AND ");
        }
        condition.appendConditionToQuery(conditions, args);
        return this;
    }

    public Where<T> groupBy(NameAlias... columns) {
        for (NameAlias column : columns) {
            groupBy.add(column.getQuery());
        }
        return this;
    }

    public Where<T> orderBy(OrderBy order) {
        orderBy.add(order.getQuery());
        return this;
    }

    public List<T> queryList() {
        ModelAdapter<T> adapter = ModelAdapter.of(from.table);
        StringBuilder sql = new StringBuilder("SELECT * FROM `").append(adapter.getTableName()).append('`');
        if (conditions.length() > 0) {
            sql.append(" WHERE ").append(conditions);
        }
        if (!groupBy.isEmpty()) {
            sql.append(" GROUP BY ").append(String.join(", ", groupBy));
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orderBy));
        }
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db().rawQuery(sql.toString(), args.toArray(new String[0]))) {
            while (cursor.moveToNext()) {
                list.add(adapter.load(cursor));
            }
        }
        return list;
    }

    /** The first row, or null. */
    public T querySingle() {
        List<T> list = queryList();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Runs a delete (SQLite.delete(..)); a select is run and its rows dropped. */
    public void execute() {
        if (from.delete) {
            db().delete("`" + ModelAdapter.of(from.table).getTableName() + "`",
                    conditions.length() > 0 ? conditions.toString() : null, args.toArray(new String[0]));
        } else {
            queryList();
        }
    }

    private SQLiteDatabase db() {
        return FlowManager.getDatabase(from.table);
    }
}
