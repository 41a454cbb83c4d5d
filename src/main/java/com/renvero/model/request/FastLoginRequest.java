/*
 * Network task for a fast login that yields a LoginBean, posting a JSON object made from the
 * string map stored by setParams.
 */
package com.renvero.model.request;

import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.LoginBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FastLoginRequest extends BaseNetworkTask<LoginBean> {

    private Map<String, String> params;

    @Override
    @NonNull
    public String getUrl() {
        return "https://shop.example/api/rest/fastLogin/";
    }

    public void setParams(Map<String,String> params) {
        this.params = params;
    }

    /**
     * Each entry maps to one JSON string field. A null map yields the inherited body, and a
     * JSONException is printed while the partly filled object is still returned.
     */
    @Override
    public String getJsonBody() {
        String postBody;
        if (params != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                for (Map.Entry<String, String> entry : params.entrySet()) {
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
