/*
 * Holds the change-password reply: an int code, an error text, and a response carrying a message;
 * unset fields stay 0 or null.
 */
package com.renvero.model.bean;

/**
 * 修改密码bean
 */
public class ChangePswBean {

    private int code;
    private String error;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}
