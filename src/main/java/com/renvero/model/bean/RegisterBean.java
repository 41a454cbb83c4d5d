/*
 * Holds a registration reply as read-only fields: an int code that reads 0 when unset, plus uid,
 * message and error strings that read null.
 */
package com.renvero.model.bean;

/**
 * 注册bean
 */
public class RegisterBean {

    private int code;
    private String uid;
    private String message;
    private String error;

    public int getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }

    public String getMessage() {
        return message;
    }

    public String getError() {
        return error;
    }
}
