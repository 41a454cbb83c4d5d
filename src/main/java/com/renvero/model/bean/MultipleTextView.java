/*
 * Despite its name this is a plain holder, not a view: a name string and an int onSale flag, both
 * with setters, where onSale is 0 until set.
 */
package com.renvero.model.bean;

/**
 * 商品详情选择品种时的一个标签：品种名和是否在售（1 在售）
 */
public class MultipleTextView {

    private String name;
    private int onSale;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOnSale() {
        return onSale;
    }

    public void setOnSale(int onSale) {
        this.onSale = onSale;
    }
}
