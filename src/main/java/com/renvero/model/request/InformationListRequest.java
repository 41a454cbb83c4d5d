/*
 * A task typed to InformationBean whose only input is a page string. That string is sent as the
 * header "p" rather than in a body.
 */
package com.renvero.model.request;

import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.InformationBean;

import java.util.HashMap;
import java.util.Map;

public class InformationListRequest extends BaseNetworkTask<InformationBean> {

    private String page;

    @NonNull
    @Override
    public String getUrl() {
        return "http://www.shop.example/api/rest/information/list/";
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Builds a fresh map on every call holding only "p", so no inherited header is added; a
        // page never set sends a null value.
        Map<String, String> headers = new HashMap<>();
        headers.put("p", page);
        return headers;
    }
}
