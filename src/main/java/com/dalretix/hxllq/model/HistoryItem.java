/*
 * History row filled by BaseDao; time holds millisecond digits as text.
 */
package com.dalretix.hxllq.model;

public class HistoryItem {
    public String url;
    public int id;
    public String title;
    public String time;
}
