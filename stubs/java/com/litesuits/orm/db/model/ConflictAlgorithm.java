/*
 * Stand-in for the LiteOrm library (com.litesuits.orm). Own code: what an insert does when it
 * breaks a constraint (SQLite's ON CONFLICT clause).
 */
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
    /** The insert is abandoned; existing rows stay. */
    Abort(SQLiteDatabase.CONFLICT_ABORT);

    private final int sqliteValue;

    ConflictAlgorithm(int sqliteValue) {
        this.sqliteValue = sqliteValue;
    }

    /** The matching SQLiteDatabase.CONFLICT_* constant. */
    public int getSqliteValue() {
        return sqliteValue;
    }
}
