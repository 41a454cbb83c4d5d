// Stand-in for okhttputils' StringCallback: the response body as a String, both answers on the main thread.
package com.zhy.a.a.b;

import okhttp3.Call;

public abstract class b {

    /** onError */
    public abstract void a(Call call, Exception e, int id);

    /** onResponse */
    public abstract void a(String response, int id);
}
