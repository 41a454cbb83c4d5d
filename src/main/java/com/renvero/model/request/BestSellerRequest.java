/*
 * Requests the herbHot endpoint with no parameters of its own, typed with BestSellerBean.
 */
package com.renvero.model.request;

import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.BestSellerBean;

public class BestSellerRequest extends BaseNetworkTask<BestSellerBean> {
    @NonNull
    @Override
    public String getUrl() {
        return "http://www.shop.example/api/rest/herbHot/";
    }
}
