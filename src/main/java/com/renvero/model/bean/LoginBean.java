/*
 * Holds the login reply: an int code, a token string and an error text, with no setters.
 */
package com.renvero.model.bean;

/**
 * 登录bean
 */
public class LoginBean {

    private int code;
    private String token;
    private String error;

    public int getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public String getError() {
        return error;
    }
}
