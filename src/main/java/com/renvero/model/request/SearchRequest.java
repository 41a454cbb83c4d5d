/*
 * Runs a product search, passing sort order, page and search key as request headers; the three
 * setters must run before getHeaders reads the fields.
 */
package com.renvero.model.request;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.SearchBean;

import java.util.HashMap;
import java.util.Map;

public class SearchRequest extends BaseNetworkTask<SearchBean> {


    private String sort;
    private String page;
    private String key;

    @NonNull
    @Override
    public String getUrl() {
        return "http://www.shop.example/api/rest/search/";
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = null;
        // headers is always null at this point, so this branch always runs and builds a fresh map
        // on each call.
        if (headers == null) {
            headers = new HashMap<>();
            headers.put("sort", sort);
            // Values go in as the setters stored them, with no check for null.
            headers.put("p", page);
            // 头信息只能是ASCII, 搜索词按UTF-8百分号编码
            headers.put("key", Uri.encode(key));

        } else {
            headers = super.getHeaders();
        }
        return headers;
    }
}
