/*
 * Issues the pay call over https, sending caller-set string params as a flat JSON object and
 * expecting a PayOrderBean back; with no params set, the base class body is used.
 */
package com.renvero.model.request;

import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.PayOrderBean;

import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PayRequest extends BaseNetworkTask<PayOrderBean> {

    private Map<String, String> params;

    @NonNull
    @Override
    public String getUrl() {
        return "https://www.shop.example/api/rest/pay/";
    }

    public void setParams(Map<String, String> params) {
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
                Set<Map.Entry<String, String>> entries = params.entrySet();
                for (Map.Entry<String, String> entry :
                        entries) {
                    // A null value removes the key instead of writing null, as org.json put does,
                    // so such entries are left out of the body.
                    jsonObject.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                // A null key makes put throw, which ends the loop; the entries already added are
                // still serialized below.
                e.printStackTrace();
            }
            jsonBody = jsonObject.toString();
        }
        return jsonBody;
    }
}
