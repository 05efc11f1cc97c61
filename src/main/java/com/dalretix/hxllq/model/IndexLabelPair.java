/*
 * Simple holder for an int index and its label text.
 */
package com.dalretix.hxllq.model;

public class IndexLabelPair {
    public int index;
    public String label;

    public IndexLabelPair(int index, String label) {
        this.index = index;
        this.label = label;
    }
}
