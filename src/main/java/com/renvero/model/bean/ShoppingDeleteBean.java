/*
 * Carries only an int code, which reads 0 if never assigned.
 */
package com.renvero.model.bean;

/**
 * 删除购物车商品bean
 */
public class ShoppingDeleteBean {

    private int code;

    public int getCode() {
        return code;
    }
}
