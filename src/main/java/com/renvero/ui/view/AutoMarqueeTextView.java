/*
 * TextView that always reports itself focused and ignores focus changes, so ellipsize marquee,
 * which TextView only runs for a focused or selected view, keeps scrolling without real focus.
 */
package com.renvero.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 该TextView能突破系统限制,实现自动获取焦点,适用于跑马灯效果
 */

public class AutoMarqueeTextView extends TextView {
    public AutoMarqueeTextView(Context context) {
        super(context);
        this.setFocusable(true);
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setFocusable(true);
    }

    public AutoMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setFocusable(true);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        //不执行任何操作，能突破系统限制
    }
}
