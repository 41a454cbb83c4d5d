/*
 * Subclasses describe one HTTP request by its URL, params, headers, upload files or JSON body, and
 * RESTYPE names the bean the reply is parsed into. getWithCache, upload and postJson each stop
 * with a toast when offline, answer from a file cache when a fresh entry exists, and otherwise
 * send through OkHttpUtils, parse the reply with Gson and call back. Only getWithCache writes the
 * cache. postJson first checks the reply for a token error and, on one, opens LoginActivity
 * instead of calling back.
 */
package com.renvero.base;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.renvero.MyApp;
import com.renvero.model.bean.CommonBean;
import com.renvero.ui.activity.login.LoginActivity;
import com.renvero.util.CommonUtil;
import com.renvero.util.Md5Util;
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.ParameterizedType;
import java.util.Map;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

public abstract class BaseNetworkTask<RESTYPE> {

    @NonNull
    public abstract String getUrl();

    /**
     * Null by default; cacheKey then appends the text "null" to the URL.
     */
    public Map<String, String> getParams() {
        return null;
    }

    public Map<String, String> getHeaders() {
        return null;
    }

    /**
     * Json网络请求客户端自带缓存
     */
    public void getWithCache(final ResponseCallback<RESTYPE> responseCallback, final int requestCode) {
        // When offline only a toast is shown: the callback gets neither onSuccess nor onFailure.
        if (!CommonUtil.isNetworkConnected(MyApp.getAppContext())) {
            ToastUtil.showToast("网络连接异常，请检查网络！");
            return;
        }
        final String url = getUrl();
        final String cacheKey = cacheKey();
        final RESTYPE cacheData;
        if ((cacheData = loadFromCache(cacheKey)) != null) {
            // A cache hit reports id 1 and skips the network.
            responseCallback.onSuccess(cacheData, 1, requestCode);
            return;
        }
        // The 30-second timeouts set on this call replace the client's 10-second ones for this
        // request.
        OkHttpUtils.get().params(getParams()).url(url).headers(getHeaders()).build()
                .connTimeOut(30000L)
                .readTimeOut(30000L)
                .writeTimeOut(30000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int id) {
                        responseCallback.onFailure(call, e, id, requestCode);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A response with no '{' holds no JSON: it is reported as a failure.
                        if (!response.contains("{")) {
                            // Calling onError directly passes a null Call on to onFailure.
                            onError(null, new IOException("no json in response"), id);
                            return;
                        }
                        response = extractJson(response);
                        Gson gson = new Gson();
                        // RESTYPE is read from the subclass's generic superclass, so the task must
                        // directly extend BaseNetworkTask with a plain class argument, e.g. class
                        // NewsTask extends BaseNetworkTask<NewsBean>; an argument such as
                        // List<NewsBean> fails the cast to Class.
                        RESTYPE resultData = gson.fromJson(response, (Class<RESTYPE>) ((ParameterizedType) BaseNetworkTask.this.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
                        // Saved before the callback, so a repeat call within ten minutes is
                        // answered from the cache.
                        BaseNetworkTask.this.saveToCache(cacheKey, resultData);
                        responseCallback.onSuccess(resultData, id, requestCode);
                    }
                });
    }

    /**
     * 上传文件
     */
    public void upload(final ResponseCallback<RESTYPE> responseCallback, final int requestCode) {
        final String url = getUrl();
        if (!CommonUtil.isNetworkConnected(MyApp.getAppContext())) {
            ToastUtil.showToast("网络连接异常，请检查网络！");
            return;
        }
        String cacheKey = cacheKey();
        final RESTYPE cacheData;
        // Reads entries that getWithCache wrote under the same key; this method never writes the
        // cache.
        if ((cacheData = loadFromCache(cacheKey)) != null) {
            responseCallback.onSuccess(cacheData, 1, requestCode);
        } else {
            PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
            final Map<String, File> files = getFiles();
            if (files != null) {
                for (Map.Entry<String, File> entry : files.entrySet()) {
                    String key = entry.getKey();
                    File file = entry.getValue();
                    // Each entry becomes a multipart file part named by the map key, with the
                    // file's own name as filename; a null map sends only params.
                    postFormBuilder.addFile(key, file.getName(), file);
                }
            }
            postFormBuilder.params(getParams()).headers(getHeaders()).build().execute(new StringCallback() {

                @Override
                public void onError(okhttp3.Call call, Exception e, int id) {
                    responseCallback.onFailure(call, e, id, requestCode);
                }

                @Override
                public void onResponse(String response, int id) {
                    if (!response.contains("{")) {
                        onError(null, new IOException("no json in response"), id);
                        return;
                    }
                    response = extractJson(response);
                    Gson gson = new Gson();
                    RESTYPE resultData = gson.fromJson(response,
                            (Class<RESTYPE>) ((ParameterizedType) BaseNetworkTask.this.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
                    responseCallback.onSuccess(resultData, id, requestCode);
                }
            });

        }
    }

    public Map<String, File> getFiles() {
        return null;
    }

    public String getJsonBody() {
        return null;
    }

    public void postJson(final ResponseCallback<RESTYPE> responseCallback, final int requestCode) {
        final String url = getUrl();
        if (!CommonUtil.isNetworkConnected(MyApp.getAppContext())) {
            ToastUtil.showToast("网络连接异常，请检查网络！");
            return;
        }

        String cacheKey = cacheKey();
        final RESTYPE cacheData;
        if ((cacheData = loadFromCache(cacheKey)) != null) {
            responseCallback.onSuccess(cacheData, 1, requestCode);
        } else {
            // The body is getJsonBody's text sent as UTF-8 JSON, and the reply is parsed as
            // received, without extractJson.
            OkHttpUtils.postString()
                    .url(url)
                    .mediaType(MediaType.parse("application/json; charset=utf-8"))
                    .content(getJsonBody())
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(okhttp3.Call call, Exception e, int id) {
                            responseCallback.onFailure(call, e, id, requestCode);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            if (!response.contains("{")) {
                                onError(null, new IOException("no json in response"), id);
                                return;
                            }
                            Gson gson = new Gson();
                            // The reply is parsed twice: first as CommonBean to read code and
                            // error, then as RESTYPE.
                            CommonBean status = gson.fromJson(response, CommonBean.class);
                            // A code of 0 with either of these two error texts counts as a
                            // rejected token: the saved token is cleared, LoginActivity opens, and
                            // the callback is not called.
                            if (status.getCode() == 0 && (status.getError().equals("您提供token不正确") || status.getError().equals("你没有权限访问此资源"))) {
                                PrefsUtil.putString(MyApp.getAppContext(),"token","");
                                Intent intent = new Intent(MyApp.getAppContext(), LoginActivity.class);
                                // Needed because the activity is started from the application
                                // context rather than from an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("token",true);
                                MyApp.getAppContext().startActivity(intent);
                            } else {
                                RESTYPE resultData = gson.fromJson(response,
                                        (Class<RESTYPE>) ((ParameterizedType) BaseNetworkTask.this.getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
                                responseCallback.onSuccess(resultData, id, requestCode);
                            }
                        }
                    });
        }
    }

    // Key is MD5 of the URL and params plus the class simple name, e.g. md5(url + params) +
    // "UserTask". Each key keeps its own expiry.
    private String cacheKey() {
        // With params null the text is url + "null". The simple name separates tasks that share a
        // URL; an anonymous subclass adds an empty name.
        return Md5Util.md5(getUrl() + getParams()) + getClass().getSimpleName();
    }

    private void saveToCache(String key, RESTYPE data) {
        // 缓存10分钟内有效
        PrefsUtil.putLong(CommonUtil.getAppContext(), key, System.currentTimeMillis() + 10 * 60000);
        File file = new File(CommonUtil.getAppContext().getCacheDir().getAbsolutePath(), key);
        ObjectOutputStream stream = null;
        try {
            // writeObject needs RESTYPE to be Serializable, and any failure is only printed, so
            // the caller still gets its data.
            stream = new ObjectOutputStream(new FileOutputStream(file));
            stream.writeObject(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private RESTYPE loadFromCache(String key) {
        RESTYPE result = null;
        long expire = PrefsUtil.getLong(CommonUtil.getAppContext(), key);
        // An expiry of -1 or lower skips the time check, and the file is used if present.
        // Otherwise, with expiry 1,600,000, a load at 1,700,000 returns null and a load at
        // 1,200,000 reads the file.
        if (expire > -1 && System.currentTimeMillis() > expire) {//已经过期了
            return result;//返回null, 做一次网络请求
        }

        File file = new File(CommonUtil.getAppContext().getCacheDir().getAbsolutePath(), key);
        // A missing file or a read failure gives null, which sends the request to the network.
        if (file.exists()) {
            ObjectInputStream stream = null;
            try {
                stream = new ObjectInputStream(new FileInputStream(file));
                result = (RESTYPE) stream.readObject();

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }

    /**
     * Drops the text before the first '{' and after the last '}', e.g. "cb({"a":1});" becomes
     * "{"a":1}". Callers check for '{' first, so indexOf is not -1 here; a reply with '{' but no
     * '}' becomes the empty string.
     */
    public static String extractJson(String response) {
        if (!response.startsWith("{")) {
            response = response.substring(response.indexOf("{"), response.length());
        }
        //去掉最后一个"}"之后的多余内容
        if (!response.endsWith("}")) {
            int index = response.lastIndexOf("}");
            response = response.substring(0, index + 1);
        }
        return response;
    }

    /**
     * id is OkHttpUtils' request id for network results, or 1 when the result came from the cache.
     */
    public interface ResponseCallback<RESTYPE> {
        void onSuccess(RESTYPE resultData, int id, int requestCode);

        void onFailure(okhttp3.Call call, Exception e, int id, int requestCode);
    }

    /**
     * 失败回调转给onError, 子类只需实现onSuccess
     */
    public static abstract class ResponseCallbackAdapter<RESTYPE> implements ResponseCallback<RESTYPE> {
        @Override
        public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {
            onError(call, e, id, requestCode);
        }

        /**
         * Empty by default, so failures are dropped unless a subclass overrides it.
         */
        public void onError(okhttp3.Call call, Exception e, int id, int requestCode) {
        }
    }
}
