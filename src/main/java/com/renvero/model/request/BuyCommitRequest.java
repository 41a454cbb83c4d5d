/*
 * Network task that submits an order and yields a ConfirmOrderBean, sending a JSON object made
 * from the Object-valued map given to setParams.
 */
package com.renvero.model.request;

import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.ConfirmOrderBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交订单请求
 */
public class BuyCommitRequest extends BaseNetworkTask<ConfirmOrderBean> {

    private Map<String, Object> params;

    @Override
    @NonNull
    public String getUrl() {
        return "http://shop.example/api/rest/buy/commit/";
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    /**
     * Values go into the JSON object as given, so numbers and booleans keep their types. A
     * non-finite Double throws JSONException, which is only printed, and the body then holds just
     * the entries put before it. Without params the base body is used.
     */
    @Override
    public String getJsonBody() {
        String postBody;
        if (params != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            postBody = jsonObject.toString();
        } else {
            postBody = super.getJsonBody();
        }

        return postBody;
    }
}
