/*
 * A task typed to HomeBean that only fixes the endpoint. It overrides nothing else, so params,
 * headers and body are all inherited.
 */
package com.renvero.model.request;

import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.HomeBean;

public class HomeRequest extends BaseNetworkTask<HomeBean> {

    @NonNull
    @Override
    public String getUrl() {
        return "http://www.shop.example/api/rest/home/";
    }

}
