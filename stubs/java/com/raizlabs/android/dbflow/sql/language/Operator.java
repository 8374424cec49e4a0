// Stand-in for DBFlow's Operator: one column compared with one value, bound as a SQL parameter.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final String columnName;
    private final String operation;
    private final T value;

    public Operator(String columnName, String operation, T value) {
        this.columnName = columnName;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<String> args) {
        query.append('`').append(columnName).append('`').append(operation).append('?');
        args.add(String.valueOf(value));
    }
}
