/*
 * Shows a short toast through the application context and skips null or empty messages.
 */
package com.renvero.util;

import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(String msg) {
        // 服务器的error可能为null
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(CommonUtil.getAppContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
