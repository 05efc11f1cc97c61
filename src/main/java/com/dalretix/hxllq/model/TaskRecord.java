/*
 * Plain record with name, description and an int id.
 */
package com.dalretix.hxllq.model;

public class TaskRecord {

    public String name;
    public String description;
    public int id;
}
