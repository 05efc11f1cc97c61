package com.dalretix.hxllq.model;

/**
 * Bookmark row. BaseDao copies same-named columns, and _id into id, by reflection.
 */
public class BookmarkItem {
    public int id;
    public String url;
    public String title;
}
