/*
 * Data access for the "ad" table, whose rows pair a url with an int type. BaseDao's constructor
 * opens the database through getDbHelper, so writeDb and readDb are ready before any method here
 * runs. The table also gets the generic paging, delete and reflection-based loading of AdItem from
 * BaseDao.
 */
package com.dalretix.hxllq.dao;

import android.content.ContentValues;
import android.database.Cursor;

import com.dalretix.hxllq.application.MyApplication;
import com.dalretix.hxllq.database.AdDatabaseHelper;
import com.dalretix.hxllq.database.BaseDatabaseHelper;
import com.dalretix.hxllq.model.AdItem;

import java.util.ArrayList;
import java.util.List;

public class AdDao extends BaseDao {
    private final String tableName = "ad";

    /**
     * Builds a new helper on every call, with database name "ad" and schema version 1.
     */
    public AdDatabaseHelper createDbHelper() {
        return new AdDatabaseHelper(MyApplication.getAppContext(), tableName, null, 1);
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
        return AdItem.class;
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the insert.
     */
    public long insertAd(String url, int type) {
        ContentValues values = new ContentValues();
        values.put("url", url);
        values.put("type", type);
        return writeDb.insert(tableName, null, values);
    }

    /**
     * The indexes 0, 1 and 2 follow the order of the requested column array: url, type, _id.
     * Reordering that array means changing the getters too.
     */
    public List<AdItem> queryByType(int type) {
        List<AdItem> items = new ArrayList<>();
        Cursor cursor = readDb.query(tableName, new String[]{"url", "type", "_id"}, "type=?", new String[]{"" + type}, null, null, null);
        while (cursor.moveToNext()) {
            AdItem item = new AdItem();
            item.url = cursor.getString(0);
            item.type = cursor.getInt(1);
            item.id = cursor.getInt(2);
            items.add(item);
        }
        cursor.close();
        return items;
    }

    /**
     * Removes every row whose url and type both match, so duplicates go together.
     */
    public void deleteAd(String url, int type) {
        writeDb.delete(tableName, "url=? and type=?", new String[]{url, "" + type});
    }

    /**
     * True as soon as one matching row exists; the cursor is closed on both paths.
     */
    public boolean existsAd(String url, int type) {
        Cursor cursor = readDb.query(tableName, new String[]{"_id"}, "url=? and type=?", new String[]{url, "" + type}, null, null, null);
        if (cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }
}
