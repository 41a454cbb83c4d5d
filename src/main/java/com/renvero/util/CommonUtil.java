/*
 * Static helpers that read the login token, check connectivity, wire click listeners through a
 * view tree, and resolve resources through the application context. They also format prices and
 * show a dialog that leads to the network settings.
 */
package com.renvero.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.renvero.MyApp;

import java.util.Locale;

/**
 * 通用工具类
 */
public class CommonUtil {

    public static Context getAppContext() {
        return MyApp.getAppContext();
    }

    /**
     * 登录token, 未登录时为null
     */
    public static String getToken() {
        String token = PrefsUtil.getString(getAppContext(), "token");
        // An unsaved token comes back from PrefsUtil as an empty string, so both empty and missing
        // map to null, and isLoggedIn relies on that.
        return TextUtils.isEmpty(token) ? null : token;
    }

    public static boolean isLoggedIn() {
        return getToken() != null;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 给view树中所有可点击且还没有监听的view设置点击监听(AdapterView除外)
     */
    public static void setClickListeners(View root, View.OnClickListener listener) {
        // Returning here also skips every child of an AdapterView, so its rows are never walked.
        if (root == null || root instanceof AdapterView) {
            return;
        }
        // A view that already has a listener keeps it; views that are not clickable get none, but
        // their children are still visited.
        if (root.isClickable() && !root.hasOnClickListeners()) {
            root.setOnClickListener(listener);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                setClickListeners(group.getChildAt(i), listener);
            }
        }
    }

    public static View inflate(int layoutId) {
        // With no parent, the root's layout_ attributes are not applied until the view is added
        // somewhere.
        return LayoutInflater.from(getAppContext()).inflate(layoutId, null);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getAppContext(), resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getAppContext(), resId);
    }

    /**
     * Rounds to the nearest pixel using the application's display density.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * getAppContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 价格格式: "¥ 12.00"
     */
    public static String formatPrice(double price) {
        // Locale.US keeps the dot as the decimal separator; e.g. 3.456 is rounded to "¥ 3.46".
        return "¥ " + String.format(Locale.US, "%.2f", price);
    }

    /**
     * 优惠金额格式: "-¥ 20.00"
     */
    public static String formatNegativePrice(double price) {
        return "-" + formatPrice(price);
    }

    public static boolean isAlphanumeric(String str) {
        // An empty string fails because the pattern needs at least one character; letters outside
        // ASCII, such as Chinese, also fail.
        return str != null && str.matches("[a-zA-Z0-9]+");
    }

    /**
     * 无网络提示, 可前往网络设置
     */
    public static void showNetworkDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setMessage("网络连接异常，请检查网络！")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
