package com.renvero.model.request;

import android.support.annotation.NonNull;

import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.CommonBean;

import java.io.File;
import java.util.Map;

public class RefundApplyRequest extends BaseNetworkTask<CommonBean> {

    private Map<String, String> textParams;
    private Map<String, String> headerParams;
    private Map<String, File> fileParams;

    @NonNull
    @Override
    public String getUrl() {
        return "http://www.shop.example/api/rest/refundApply/";
    }

    public void setTextParams(Map<String, String> textParams) {
        this.textParams = textParams;
    }

    public void setHeaderParams(Map<String, String> headerParams) {
        this.headerParams = headerParams;
    }

    public void setFileParams(Map<String, File> fileParams) {
        this.fileParams = fileParams;
    }

    // 同TruenameAuthRequest: headerParams作表单字段发送, textParams作请求头
    @Override
    public Map<String, String> getParams() {
        return headerParams == null ? super.getParams() : headerParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        return textParams == null ? super.getHeaders() : textParams;
    }

    @Override
    public Map<String, File> getFiles() {
        return fileParams == null ? super.getFiles() : fileParams;
    }
}
