/*
 * Holds the reply to adding or editing an address: an int code, an error text, and a nested
 * response carrying a message and the new address id as an int. Fields have only getters, and any
 * that are unset keep Java defaults (0 or null).
 */
package com.renvero.model.bean;

/**
 * 新增/修改地址bean
 */
public class AddressAddBean {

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
        private int new_address_id;

        public String getMessage() {
            return message;
        }

        public int getNew_address_id() {
            return new_address_id;
        }
    }
}
