/*
 * RollPagerView that drops all touch input while pageSize is 1 or less, so a single banner cannot
 * be swiped; pageSize starts at 0, so touches are ignored until setPageSize is called with 2 or
 * more.
 */
package com.renvero.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.jude.rollviewpager.RollPagerView;

public class CustomRollPagerView extends RollPagerView {
    private int pageSize;

    public CustomRollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRollPagerView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //如果轮播图小于等于1张，则直接拦截
        if (pageSize <= 1) {
            // Returning false reports the event as unconsumed, and the children never receive it.
            return false;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
