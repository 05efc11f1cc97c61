package com.dalretix.hxllq.model;

/**
 * Entity class for SearchDao. BaseDao fills keyword only from a column with that name.
 */
public class SearchItem {
    public String keyword;
}
