// Stand-in for DBFlow's SQLite: the entry to the query builder (select and delete).
package com.raizlabs.android.dbflow.sql.language;

public final class SQLite {
    private SQLite() {
    }

    public static Select select() {
        return new Select();
    }

    /** DELETE FROM the model's table; finish with where(..).execute(). */
    public static <T> From<T> delete(Class<T> table) {
        return new From<>(table, true);
    }
}
