/*
 * Gives BaseDatabaseHelper the statement for a browserhistory table with an autoincrement _id key
 * and text url, title and time columns.
 */
package com.dalretix.hxllq.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class HistoryDatabaseHelper extends BaseDatabaseHelper {

    public HistoryDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public String getCreateSql() {
        // time is declared TEXT, so any ORDER BY on it compares strings rather than numbers.
        return "CREATE TABLE browserhistory ("
                + "_id  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "url  TEXT,"
                + "title  TEXT,"
                + "time  TEXT"
                + ");";
    }

}
