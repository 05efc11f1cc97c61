/*
 * Data access for the "browserhistory" table. It adds an insert that stamps each visit with the
 * current time, and relies on BaseDao for paging (newest id first), delete and loading
 * HistoryItem.
 */
package com.dalretix.hxllq.dao;

import android.content.ContentValues;

import com.dalretix.hxllq.application.MyApplication;
import com.dalretix.hxllq.database.BaseDatabaseHelper;
import com.dalretix.hxllq.database.HistoryDatabaseHelper;
import com.dalretix.hxllq.model.HistoryItem;

public class HistoryDao extends BaseDao {
    private final String tableName = "browserhistory";

    public HistoryDatabaseHelper createDbHelper() {
        return new HistoryDatabaseHelper(MyApplication.getAppContext(),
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
        return HistoryItem.class;
    }

    /**
     * time is stored as epoch milliseconds. HistoryItem.time is a String, so BaseDao reads it back
     * through getString as digit text.
     */
    public long insertHistory(String url, String title) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("title", title);
        values.put("time", System.currentTimeMillis());
        return writeDb.insert(tableName, null, values);
    }
}
