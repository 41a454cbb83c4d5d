/*
 * Submits a refund application as headers, params and files rather than a JSON body. Each setter
 * stores a map, and each getter returns that map, or the base class default when it was never set.
 */
package com.renvero.model.request;

import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.CommonBean;

import java.io.File;
import java.util.Map;

public class RefundApplyRequest extends BaseNetworkTask<CommonBean> {

    private Map<String, String> headers;
    private Map<String, String> params;
    private Map<String, File> files;

    @NonNull
    @Override
    public String getUrl() {
        return "http://www.shop.example/api/rest/refundApply/";
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public void setFiles(Map<String, File> files) {
        this.files = files;
    }

    @Override
    public Map<String, String> getParams() {
        // Null means not set; an empty map is returned as it is and so overrides the base default.
        return params == null ? super.getParams() : params;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers == null ? super.getHeaders() : headers;
    }

    @Override
    public Map<String, File> getFiles() {
        return files == null ? super.getFiles() : files;
    }
}
