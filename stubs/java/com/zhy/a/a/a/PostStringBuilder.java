// Stand-in for okhttputils' PostStringBuilder: a POST whose body is one string of a given media type.
package com.zhy.a.a.a;

import com.zhy.a.a.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostStringBuilder {

    private String url;
    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    /** url */
    public PostStringBuilder a(String url) {
        this.url = url;
        return this;
    }

    /** mediaType */
    public PostStringBuilder a(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    /** content */
    public PostStringBuilder b(String content) {
        this.content = content;
        return this;
    }

    /** build */
    public RequestCall a() {
        if (content == null) {
            throw new IllegalArgumentException("the content can not be null !");
        }
        return new RequestCall(RequestCall.request(url, null).post(RequestBody.create(mediaType, content)).build());
    }
}
