package com.renvero.model.request;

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

    public void loadFromCache(String page) {
        this.page = page;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public Map<String, String> getHeaders() {


        Map<String, String> headers = new HashMap<>();

        headers.put("p", page);
        headers.put("key", key);

        return headers;
    }
}
