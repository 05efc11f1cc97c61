/*
 * Base class for the table DAOs. Subclasses supply the open helper, the table name and the entity
 * class, and the constructor opens the databases from them. Rows are turned into entities by
 * reflection: each declared field is matched to a column through getColumnName, and only String
 * and int fields are filled. The primary key defaults to "_id" unless getPrimaryKeyName returns
 * another name.
 */
package com.dalretix.hxllq.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalretix.hxllq.database.BaseDatabaseHelper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseDao {
    private Class entityClass;
    protected SQLiteDatabase writeDb;
    protected SQLiteDatabase readDb;
    protected String primaryKey = "_id";
    /**
     * Set by calling the subclass's getTableName during superclass construction, before the
     * subclass's own fields are initialised. This works in the shown subclasses only because their
     * tableName is a final field with a constant value, which the compiler inlines. A computed or
     * non-final value would be null here.
     */
    private String tableName = getTableName();

    /**
     * Runs the abstract hooks before the subclass constructor body. The hooks must therefore not
     * rely on state that the subclass sets up later.
     */
    public BaseDao() {
        BaseDatabaseHelper baseDatabaseHelper = getDbHelper();
        writeDb = baseDatabaseHelper.getWritableDatabase();
        readDb = baseDatabaseHelper.getReadableDatabase();
        entityClass = getEntityClass();
        String keyName = getPrimaryKeyName();
        if (keyName != null) primaryKey = keyName;
    }

    public abstract BaseDatabaseHelper getDbHelper();

    public abstract String getTableName();

    public abstract Class getEntityClass();

    /**
     * Override to use a key column other than "_id"; null keeps the default.
     */
    public String getPrimaryKeyName() {
        return null;
    }

    /**
     * The column that fills an entity field: the field "id" reads the primary key.
     */
    public String getColumnName(String fieldName) {
        return "id".equals(fieldName) ? primaryKey : fieldName;
    }

    public void deleteById(int id) {
        writeDb.delete(tableName, primaryKey + "=?", new String[]{"" + id});
    }

    public void clearTable() {
        writeDb.delete(tableName, null, null);
    }

    /**
     * Closes both handles when the garbage collector reclaims the DAO; there is no explicit close
     * method.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (writeDb != null) {
            writeDb.close();
        }
        if (readDb != null) {
            readDb.close();
        }

    }

    /**
     * Page size 20, with pages counted from 1.
     */
    public List queryDefaultPage(int page) throws IllegalAccessException,
            InstantiationException {
        return queryPage(page, 20);
    }

    /**
     * The offset is (page - 1) * size, and rows are ordered newest key first. For example, page 3
     * with size 20 gives "limit 40,20", which is rows 41 to 60. The entity class needs an
     * accessible no-arg constructor, or newInstance throws.
     */
    public List queryPage(int page, int size) throws IllegalAccessException,
            InstantiationException {
        List list = new ArrayList();
        Field[] fields = entityClass.getDeclaredFields();
        int fieldCount = fields.length;
        String sql = "select * from " + tableName + " order by " + primaryKey + " desc limit " + (page - 1) * size + "," + size;
        Cursor cursor = readDb.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Object item = entityClass.newInstance();
            for (int i = 0; i < fieldCount; i++) {
                Field field = fields[i];
                field.setAccessible(true);
                Class type = field.getType();
                int columnIndex = cursor.getColumnIndex(getColumnName(field.getName()));
                // Fields with no column of that name are skipped and keep their default value.
                if (columnIndex < 0) {
                    continue;
                }
                // Fields are matched by type name. A String field gets getString, and an int field
                // gets getInt. Other types, such as long, keep their default value.
                String columnType = type.getSimpleName();
                if (columnType.contains("String")) {
                    field.set(item, cursor.getString(columnIndex));
                } else if (columnType.contains("int")) {
                    field.setInt(item, cursor.getInt(columnIndex));
                }
            }
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /**
     * Loads every row with the same field mapping as queryPage, but in no set order.
     */
    public List queryAll() throws IllegalAccessException,
            InstantiationException {
        List list = new ArrayList();
        Field[] fields = entityClass.getDeclaredFields();
        int fieldCount = fields.length;
        Cursor cursor = readDb.query(tableName, null, null, null, null, null,
                null);
        while (cursor.moveToNext()) {
            Object item = entityClass.newInstance();
            for (int i = 0; i < fieldCount; i++) {
                Field field = fields[i];
                field.setAccessible(true);
                Class type = field.getType();
                int columnIndex = cursor.getColumnIndex(getColumnName(field.getName()));
                if (columnIndex < 0) {
                    continue;
                }
                String columnType = type.getSimpleName();
                if (columnType.contains("String")) {
                    field.set(item, cursor.getString(columnIndex));
                } else if (columnType.contains("int")) {
                    field.setInt(item, cursor.getInt(columnIndex));
                }
            }
            list.add(item);
        }
        cursor.close();
        return list;
    }
}
