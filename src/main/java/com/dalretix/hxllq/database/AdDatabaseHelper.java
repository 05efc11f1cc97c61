/*
 * Gives BaseDatabaseHelper the statement for a SQLite table named ad, with an autoincrement _id
 * key, a text url and an integer type column.
 */
package com.dalretix.hxllq.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class AdDatabaseHelper extends BaseDatabaseHelper {

    public AdDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public String getCreateSql() {
        // Executed only by the inherited onCreate, when the database is first created.
        return "CREATE TABLE ad ("
                + "_id  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "url  TEXT,"
                + "type  INTEGER"
                + ");";
    }

}
