// Stand-in for DBFlow's SQLOperator: a condition of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /** Appends the condition with "?" for its value, and the value to args. */
    void appendConditionToQuery(StringBuilder query, List<String> args);
}
