/*
 * Requests payment details, parsed into a PaymentDetailsBean, with a JSON body built from a
 * caller-set map whose values may be of any type.
 */
package com.renvero.model.request;

import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.PaymentDetailsBean;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentDetailsRequest extends BaseNetworkTask<PaymentDetailsBean> {

    private Map<String, Object> params;

    @NonNull
    @Override
    public String getUrl() {
        return "http://www.shop.example/api/rest/paymentDetails/";
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }

    @Override
    public String getJsonBody() {
        String jsonBody;
        if (params == null) {
            jsonBody = super.getJsonBody();
        } else {

            JSONObject jsonObject = new JSONObject();
            try {
                Set<Map.Entry<String, Object>> entries = params.entrySet();
                for (Map.Entry<String, Object> entry :
                        entries) {
                    // Values keep their JSON type, unlike the string-only requests: an Integer 3
                    // is written as 3 and a Boolean as true. A non-finite Double makes put throw
                    // and ends the loop.
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonBody = jsonObject.toString();
        }
        return jsonBody;
    }
}
