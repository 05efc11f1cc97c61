/*
 * Holder for a single string value, set through the constructor.
 */
package com.dalretix.hxllq.model;

public class ValueHolder {
    public String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
