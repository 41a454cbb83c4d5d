/*
 * Fetches a page of notices, passing the page number and search key as request headers rather than
 * a body; setPage and setKey must be called before getHeaders reads them.
 */
package com.renvero.model.request;

import android.net.Uri;
import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.AnnouncementsBean;

import java.util.HashMap;
import java.util.Map;

public class AnnouncementsRequest extends BaseNetworkTask<AnnouncementsBean> {

    private String page;
    private String key;

    @NonNull
    @Override
    public String getUrl() {
        return "http://www.shop.example/api/rest/notice/list/";
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public Map<String, String> getHeaders() {


        // A fresh map on each call, so changes to page or key apply to the next read.
        Map<String, String> headers = new HashMap<>();

        headers.put("p", page);
        // 头信息只能是ASCII, 关键字按UTF-8百分号编码
        headers.put("key", Uri.encode(key));

        return headers;
    }
}
