// Stand-in for okhttputils' RequestCall: runs one built request on OkHttp, answers on the main looper.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {

    private final Request request;
    private long readTimeOut, writeTimeOut, connTimeOut;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** url and headers common to all builders; null headers are left out */
    public static Request.Builder request(String url, Map<String, String> headers) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    public RequestCall readTimeOut(long ms) {
        readTimeOut = ms;
        return this;
    }

    public RequestCall writeTimeOut(long ms) {
        writeTimeOut = ms;
        return this;
    }

    public RequestCall connTimeOut(long ms) {
        connTimeOut = ms;
        return this;
    }

    /** asynchronous; onError / onResponse are posted to the main thread */
    public void execute(final StringCallback callback) {
        OkHttpClient client = OkHttpUtils.client();
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            // 只对这一次请求生效
            client = client.newBuilder()
                    .readTimeout(readTimeOut > 0 ? readTimeOut : 10000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeOut > 0 ? writeTimeOut : 10000L, TimeUnit.MILLISECONDS)
                    .connectTimeout(connTimeOut > 0 ? connTimeOut : 10000L, TimeUnit.MILLISECONDS)
                    .build();
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        error(callback, call, new IOException("Canceled!"));
                    } else if (!response.isSuccessful()) {
                        error(callback, call, new IOException("request failed, response's code is: " + response.code()));
                    } else {
                        final String body = response.body().string();
                        main(new Runnable() {
                            @Override
                            public void run() {
                                // The id is always 0 here, while okhttputils passes the id set on
                                // the request's builder. No onAfter call follows the answer.
                                callback.onResponse(body, 0);
                            }
                        });
                    }
                } catch (final IOException e) {
                    error(callback, call, e);
                } finally {
                    response.body().close();
                }
            }
        });
    }

    private static void error(final StringCallback callback, final Call call, final Exception e) {
        main(new Runnable() {
            @Override
            public void run() {
                // The id is always 0 here too, where okhttputils passes the builder's id and then
                // calls onAfter.
                callback.onError(call, e, 0);
            }
        });
    }

    private static void main(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
