/*
 * Gives BaseDatabaseHelper the statement for a searchhistory table holding an autoincrement _id
 * key and one text column, search.
 */
package com.dalretix.hxllq.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SearchDatabaseHelper extends BaseDatabaseHelper {

    public SearchDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public String getCreateSql() {
        // search has no unique constraint, so repeated queries become separate rows.
        return "CREATE TABLE searchhistory ("
                + "_id  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "search  TEXT"
                + ");";
    }

}
