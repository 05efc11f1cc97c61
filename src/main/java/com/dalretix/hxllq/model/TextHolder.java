/*
 * Mutable holder for a single text string.
 */
package com.dalretix.hxllq.model;

public class TextHolder {
    public String text;
}
