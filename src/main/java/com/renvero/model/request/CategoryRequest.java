/*
 * Lists products of a category, passing sort order, page and category id as headers; with no
 * category set getHeaders returns null instead of a map.
 */
package com.renvero.model.request;

import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.SortBean;

import java.util.HashMap;
import java.util.Map;

public class CategoryRequest extends BaseNetworkTask<SortBean> {

    private String sort;

    private String page;

    private String category;
    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @NonNull
    @Override
    public String getUrl() {
        return "http://www.shop.example/api/rest/category/";
    }

    @Override
    public Map<String, String> getHeaders() {

        Map<String, String> headers = new HashMap<>();
        if (category == null) {
            headers = null;
        } else if (category.equals("all")) {
            // HashMap accepts nulls, so an unset sort or page is stored as a null value.
            headers.put("sort", sort);
            headers.put("p", page);
        } else {
            headers.put("sort", sort);
            headers.put("p", page);
            headers.put("ycat_mongo_id", category);
        }
        return headers;
    }

}
