/*
 * EditText with a clear icon at its right edge that shows while the field is focused and
 * non-empty, and empties the field when a touch release lands on that icon; it also offers a shake
 * animation. initView picks the icon, hides it and registers the view as its own focus and text
 * listener. onFocusChange and onTextChanged then toggle the icon through setClearIconVisible, and
 * onTouchEvent hit-tests against the icon's position.
 */
package com.renvero.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.renvero.R;

/**
 * 自定义EditText,加入带删除功能的EditText
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {
    //删除图标
    private Drawable clearDrawable;
    //是否获取焦点
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        //获取EditText的DrawableRight,需要判断是否设置DrawableRight
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(R.drawable.bg_psw_delete);
        }

        // setCompoundDrawables draws with the drawable's own bounds, so without this the icon
        // would have no size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        //默认隐藏图标
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 因为我们不能直接给EditText设置点击事件,所以当按下的位置在EditText的宽和高之内,说明是点击了删除图标
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearDrawable != null) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                // With width 600, paddingRight 20 and a 40 px icon with no drawable padding, total
                // right padding is 60 and x must fall in (540, 580); while the icon is hidden both
                // paddings are equal and the range is empty, so no hit is possible.
                boolean inIconWidth = x > getWidth() - getTotalPaddingRight() && x < getWidth() - getPaddingRight();
                Rect bounds = clearDrawable.getBounds();
                int height = bounds.height();
                int y = (int) event.getY();
                // The icon is vertically centred: a height of 100 and an icon of 40 give distance
                // 30 and a hit band of (30, 70).
                int distance = (getHeight() - height) / 2;

                boolean inIconHeight = y > distance && y < distance + height;
                if (inIconHeight && inIconWidth) {
                    this.setText("");
                }
            }
        }

        // Passed on in every case so cursor placement and normal editing still work.
        return super.onTouchEvent(event);
    }

    /**
     * 隐藏或者显示删除图标
     */
    private void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    public void onTextChanged(CharSequence s, int start, int count, int after) {
        if (hasFocus) {
            setClearIconVisible(s.length() > 0);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置晃动动画
     */
    public void shake() {
        this.startAnimation(createShakeAnimation(5));
    }

    /**
     * 晃动动画
     */
    public static Animation createShakeAnimation(int counts) {
        // Moves 10 px right and back; CycleInterpolator(counts) repeats that swing counts times
        // within the 1000 ms, five times when called from shake().
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

}
