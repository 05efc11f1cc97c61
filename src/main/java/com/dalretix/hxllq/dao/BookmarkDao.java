/*
 * Data access for the "browserbookmark" table of url and title pairs. It adds insert and update by
 * id to BaseDao's generic paging, delete and reflection-based loading of BookmarkItem.
 */
package com.dalretix.hxllq.dao;

import android.content.ContentValues;

import com.dalretix.hxllq.application.MyApplication;
import com.dalretix.hxllq.database.BaseDatabaseHelper;
import com.dalretix.hxllq.database.BookmarkDatabaseHelper;
import com.dalretix.hxllq.model.BookmarkItem;

public class BookmarkDao extends BaseDao {
    private final String tableName = "browserbookmark";


    public BookmarkDatabaseHelper createDbHelper() {
        return new BookmarkDatabaseHelper(MyApplication.getAppContext(),
                tableName, null, 1);
    }

    @Override
    public BaseDatabaseHelper getDbHelper() {
        return createDbHelper();
    }

    @Override
    public String getTableName() {
        return tableName;
    }

    @Override
    public Class getEntityClass() {
        return BookmarkItem.class;
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long insertBookmark(String url, String title) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        return writeDb.insert(tableName, null, values);
    }


    /**
     * Rewrites both url and title of the row whose _id equals id. An id with no row changes
     * nothing.
     */
    public void updateBookmark(int id, String url, String title) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        writeDb.update(tableName,values,"_id=?",new String[]{"" + id});
    }
}
