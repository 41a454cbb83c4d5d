/*
 * Fetches one item's detail as a DetailBean. The URL is the fixed prefix plus itemId, so before
 * setItemId runs it ends in the text null.
 */
package com.renvero.model.request;

import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.DetailBean;

/**
 * 获取药材详情请求
 */
public class DetailRequest extends BaseNetworkTask<DetailBean> {

    private String itemId;

    @Override
    @NonNull
    public String getUrl() {
        return "http://shop.example/api/rest/item/" + itemId;
    }

    public void setItemId(String renveroId) {
        itemId = renveroId;
    }
}
