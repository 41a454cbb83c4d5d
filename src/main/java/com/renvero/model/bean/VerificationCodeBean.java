/*
 * Holds a reply with an int code, 0 when unset, and an error string, null when absent.
 */
package com.renvero.model.bean;

/**
 * 短信验证码bean
 */
public class VerificationCodeBean {

    private int code;
    private String error;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
