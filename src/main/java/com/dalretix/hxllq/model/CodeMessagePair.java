/*
 * Simple holder for an int code and its message text.
 */
package com.dalretix.hxllq.model;

public class CodeMessagePair {
    public int code;
    public String message;

    public CodeMessagePair(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
