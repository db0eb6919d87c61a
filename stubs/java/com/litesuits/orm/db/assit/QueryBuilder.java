/*
 * Stand-in for QueryBuilder of the LiteOrm library (com.litesuits.orm). Own code: the rows of one
 * entity class to read, with equality conditions joined by AND. Values are bound as selection
 * arguments, never written into the SQL.
 */
package com.litesuits.orm.db.assit;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {

    private final Class<T> mClass;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArgs = new ArrayList<>();

    public QueryBuilder(Class<T> clazz) {
        mClass = clazz;
    }

    /** Adds "column = value"; a null value matches NULL. */
    public QueryBuilder<T> whereEquals(String column, Object value) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        if (value == null) {
            mWhere.append('"').append(column).append("\" IS NULL");
        } else {
            mWhere.append('"').append(column).append("\" = ?");
            mArgs.add(value instanceof Boolean ? (((Boolean) value) ? "1" : "0") : String.valueOf(value));
        }
        return this;
    }

    public Class<T> getQueryClass() {
        return mClass;
    }

    /** The WHERE clause without the keyword, or null for all rows. */
    public String getSelection() {
        return mWhere.length() == 0 ? null : mWhere.toString();
    }

    public String[] getSelectionArgs() {
        return mArgs.isEmpty() ? null : mArgs.toArray(new String[0]);
    }
}
