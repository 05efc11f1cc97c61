/*
 * Gives BaseDatabaseHelper the statement for a browserbookmark table holding an autoincrement _id
 * key, a text url and a text title.
 */
package com.dalretix.hxllq.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class BookmarkDatabaseHelper extends BaseDatabaseHelper {

    public BookmarkDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public String getCreateSql() {
        // There is no unique constraint, so the same url can be stored more than once.
        return "CREATE TABLE browserbookmark ("
                + "_id  INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                + "url  TEXT,"
                + "title  TEXT"
                + ");";
    }

}
