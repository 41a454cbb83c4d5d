// Stand-in for okhttputils' OkHttpUtils (com.zhy.http.okhttp), handing the requests on to OkHttp 3.
package com.zhy.a.a;

import com.zhy.a.a.a.GetBuilder;
import com.zhy.a.a.a.PostStringBuilder;
import com.zhy.a.a.a.c;

import okhttp3.OkHttpClient;

public class a_2 {

    private static OkHttpClient client;

    /** initClient: the client every request goes through */
    public static synchronized void a(OkHttpClient okHttpClient) {
        if (okHttpClient != null) {
            client = okHttpClient;
        }
    }

    /** the client given to initClient, or a default one if none was */
    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /** get() */
    public static GetBuilder d() {
        return new GetBuilder();
    }

    /** postString() */
    public static PostStringBuilder e() {
        return new PostStringBuilder();
    }

    /** post(): form, multipart when files are added */
    public static c f() {
        return new c();
    }
}
