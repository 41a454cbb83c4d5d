/*
 * Holds user info as read-only fields: an int code, plus nickname and photo_id strings that read
 * null when absent.
 */
package com.renvero.model.bean;

/**
 * 用户信息bean
 */
public class UserBean {

    private int code;
    private String nickname;
    private String photo_id;

    public int getCode() {
        return code;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhoto_id() {
        return photo_id;
    }
}
