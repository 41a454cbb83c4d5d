/*
 * Carries only an int code, which reads 0 if never assigned.
 */
package com.renvero.model.bean;

/**
 * 加入购物车bean
 */
public class ShoppingAddBean {

    private int code;

    public int getCode() {
        return code;
    }
}
