package com.dalretix.hxllq.model;

/**
 * Row of the "ad" table. BaseDao fills the fields whose names match columns, and id from _id.
 */
public class AdItem {
    public int id;
    public String url;
    public int type;

}
