/*
 * Simple holder for an int id and its label text.
 */
package com.dalretix.hxllq.model;

public class IdLabelPair {
    public int id;
    public String label;

    public IdLabelPair(int id, String label) {
        this.id = id;
        this.label = label;
    }
}
