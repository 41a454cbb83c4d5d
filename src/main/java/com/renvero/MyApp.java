/*
 * Application entry point that sets up process-wide state once per process. It stores the
 * application context and a main-thread handler in static fields, configures the shared
 * OkHttpUtils client, creates the ActivityStack that BaseActivity later asks for the previous
 * activity, and installs a crash handler. The WeChat keys are registered by an instance
 * initializer, so they are set when the object is built, before onCreate. In the LeakCanary
 * analyzer process, onCreate stops after the static fields, so instance, the HTTP client and the
 * crash handler stay unset there.
 */
package com.renvero;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.yang.swipeback.library.ActivityStack;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApp extends Application {

    public static MyApp instance;// 单例器
    public ActivityStack activityLifecycleHelper;

    private static Context appContext;
    private static Handler mainHandler;
    private static int mainThreadId;
    private static Thread mainThread;

    {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Created in onCreate, which runs on the main thread, so this handler posts to the main
        // looper.
        mainHandler = new Handler();
        mainThreadId = android.os.Process.myTid();//主线程id
        mainThread = Thread.currentThread();//主线程

        if (com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }

        // 初始代码段
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        // These 10-second timeouts apply to every request unless a call sets its own, as
        // getWithCache does with 30 seconds.
        OkHttpUtils.initClient(okHttpClient);
        // Set only here, so getInstance returns null before onCreate and in the analyzer process.
        instance = this;
        activityLifecycleHelper = new ActivityStack();
        registerActivityLifecycleCallbacks(activityLifecycleHelper);
        UMShareAPI.get(this);

        // Installed last, so an exception thrown earlier in onCreate still goes to the previous
        // default handler.
        setupCrashHandler();
    }

    public static MyApp getInstance() {
        return instance;
    }

    private void setupCrashHandler() {
        // Replaces the process-wide default handler. The trace is printed and toasted, then the
        // earlier handler (the system's, which ends the process) gets the exception.
        final Thread.UncaughtExceptionHandler earlier = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                // toast异常信息
                String msg;
                StringWriter sw = new StringWriter();
                PrintWriter pw = new PrintWriter(sw);
                ex.printStackTrace(pw);
                msg = sw.toString();
                System.out.println("----出错信息: " + msg);
                // Only a thread with a looper can show a toast.
                if (Looper.myLooper() != null) {
                    Toast.makeText(MyApp.this, "error: " + msg, Toast.LENGTH_SHORT).show();
                }
                if (earlier != null) {
                    earlier.uncaughtException(thread, ex);
                }
            }
        });
    }

    public ActivityStack getActivityLifecycleHelper() {
        return activityLifecycleHelper;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
