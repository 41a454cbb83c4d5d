/*
 * Builds a two-button dialog but does not show it, so the caller must call show(); the cancel
 * button only dismisses it.
 */
package com.renvero.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class DialogUtil {

    /**
     * 确认对话框: 确定执行onOk, 取消关闭
     */
    public static AlertDialog createConfirmDialog(Context context, String message, DialogInterface.OnClickListener onOk) {
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", onOk)
                .setNegativeButton("取消", null)
                .create();
    }
}
