/*
 * Plain record with title, content and an int priority.
 */
package com.dalretix.hxllq.model;

public class NoteRecord {
    public String title;
    public String content;
    public int priority;
}
