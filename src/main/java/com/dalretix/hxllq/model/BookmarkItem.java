package com.dalretix.hxllq.model;

/**
 * Bookmark row. BaseDao copies same-named columns into these fields by reflection.
 */
public class BookmarkItem {
    public int id;
    public String url;
    public String title;
}
