// Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp), handing the requests on to OkHttp 3.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static OkHttpClient client;

    /** the client every request goes through */
    public static synchronized void initClient(OkHttpClient okHttpClient) {
        // A later call replaces the client, while okhttputils keeps the first one it was given.
        if (okHttpClient != null) {
            client = okHttpClient;
        }
    }

    /** the client given to initClient, or a default one if none was */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    /** a form, multipart when files are added */
    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
