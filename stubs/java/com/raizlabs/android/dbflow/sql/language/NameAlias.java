// Stand-in for DBFlow's NameAlias: a column name, quoted in the query.
package com.raizlabs.android.dbflow.sql.language;

public class NameAlias {
    private final String name;

    private NameAlias(String name) {
        this.name = name;
    }

    public static NameAlias of(String name) {
        return new NameAlias(name);
    }

    public String getQuery() {
        return "`" + name + "`";
    }
}
