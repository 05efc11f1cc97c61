/*
 * Data access for the "searchhistory" table of search terms. It adds insert and exact-match
 * lookup. getColumnName is overridden so that BaseDao's reflection loading fills
 * SearchItem.keyword from the "search" column.
 */
package com.dalretix.hxllq.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.dalretix.hxllq.application.MyApplication;
import com.dalretix.hxllq.database.BaseDatabaseHelper;
import com.dalretix.hxllq.database.SearchDatabaseHelper;
import com.dalretix.hxllq.model.SearchItem;

public class SearchDao extends BaseDao {
    private final String tableName = "searchhistory";

    public SearchDatabaseHelper createDbHelper() {
        return new SearchDatabaseHelper(MyApplication.getAppContext(), tableName, null, 1);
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
        return SearchItem.class;
    }

    @Override
    public String getColumnName(String fieldName) {
        // SearchItem.keyword holds the text stored in the search column.
        return "keyword".equals(fieldName) ? "search" : super.getColumnName(fieldName);
    }

    /**
     * Appends without checking for duplicates; existsSearch gives the caller a way to test first.
     */
    public long insertSearch(String search) {
        ContentValues values = new ContentValues();
        values.put("search", search);
        return writeDb.insert(tableName, null, values);
    }

    /**
     * Matches the whole text exactly and returns true when at least one row has it.
     */
    public boolean existsSearch(String search) {
        Cursor cursor = readDb.query(tableName, new String[]{"_id"}, "search=?", new String[]{search}, null, null, null);
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }
}
