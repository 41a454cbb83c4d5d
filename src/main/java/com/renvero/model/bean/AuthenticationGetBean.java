/*
 * Holds the real-name verification reply: a code and a response whose auth_status is an int, 0
 * when absent.
 */
package com.renvero.model.bean;

/**
 * 实名认证状态bean
 */
public class AuthenticationGetBean {

    private int code;
    private ResponseBean response;

    public int getCode() {
        return code;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public static class ResponseBean {

        private int auth_status;

        public int getAuth_status() {
            return auth_status;
        }
    }
}
