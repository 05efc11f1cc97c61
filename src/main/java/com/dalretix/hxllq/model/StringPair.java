/*
 * Simple holder for a key string and its value string.
 */
package com.dalretix.hxllq.model;

public class StringPair {
    public String key;
    public String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
