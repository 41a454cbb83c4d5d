// Stand-in for okhttputils' GetBuilder: a GET with the params as URL-encoded query string.
package com.zhy.a.a.a;

import com.zhy.a.a.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;

public class GetBuilder {

    private String url;
    private Map<String, String> params;
    private Map<String, String> headers;

    /** url */
    public GetBuilder a(String url) {
        this.url = url;
        return this;
    }

    /** params */
    public GetBuilder b(Map<String, String> params) {
        this.params = params;
        return this;
    }

    /** headers */
    public GetBuilder a(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    /** build */
    public RequestCall a() {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            throw new IllegalArgumentException("unexpected url: " + url);
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return new RequestCall(RequestCall.request(builder.build().toString(), headers).get().build());
    }
}
