/*
 * Groups FootprintBean items under one header item and exposes them as a single flat sequence.
 * Position 0 is the header and position p ≥ 1 is the (p−1)th added item, so three added items give
 * a count of 4.
 */
package com.renvero.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 整理日期后的足迹数据bean
 */
public class FootprintCategoryBean {

    private FootprintBean.ResponseBean.ItemsBean categoryDate;
    private List<FootprintBean.ResponseBean.ItemsBean> categoryItem;

    public FootprintCategoryBean(FootprintBean.ResponseBean.ItemsBean categoryDate) {
        categoryItem = new ArrayList<>();
        this.categoryDate = categoryDate;
    }

    public void addItem(FootprintBean.ResponseBean.ItemsBean itemsBean) {
        categoryItem.add(itemsBean);
    }

    /**
     * Positions past getItemCount() - 1 make the list lookup throw IndexOutOfBoundsException.
     */
    public FootprintBean.ResponseBean.ItemsBean getItem(int position) {
        if (position == 0) {
            return categoryDate;
        } else {
            return categoryItem.get(position - 1);
        }
    }

    public int getItemCount() {
        return categoryItem.size() + 1;
    }
}
