package com.dalretix.hxllq.model;

/**
 * Entity class for SearchDao. BaseDao fills keyword from the search column.
 */
public class SearchItem {
    public String keyword;
}
