/*
 * Holds the generic reply shared by simple calls: an int code, an error text and a response with a
 * message.
 */
package com.renvero.model.bean;

/**
 * 通用返回bean: code, error, response.message
 */
public class CommonBean {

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

    // 成功提示即 response.message
    public String getRepMessage() {
        // Guards against a missing response by returning null. When the response exists, its
        // message may still be null.
        return response == null ? null : response.getMessage();
    }

    public static class ResponseBean {

        private String message;

        public String getMessage() {
            return message;
        }
    }
}
