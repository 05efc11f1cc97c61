package com.dalretix.hxllq.model;

/**
 * Row of the "ad" table. BaseDao fills the fields whose names match columns.
 */
public class AdItem {
    public int id;
    public String url;
    public int type;

}
