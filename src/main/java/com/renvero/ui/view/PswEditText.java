/*
 * Keeps ClearEditText's behavior and masks the typed characters.
 */
package com.renvero.ui.view;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;

/**
 * 密码输入框：带删除图标和晃动动画（shake()，来自ClearEditText），输入内容不明文显示
 */
public class PswEditText extends ClearEditText {

    public PswEditText(Context context) {
        this(context, null);
    }

    public PswEditText(Context context, AttributeSet attrs) {
        // Passes the platform EditText style as the default, so the field looks like a plain
        // EditText when the XML gives no style.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PswEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
}
