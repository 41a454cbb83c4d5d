/*
 * Vertical pager that takes a vertical drag away from its child views once the finger has moved
 * more than 25 px vertically from the down point and the content under the finger cannot scroll
 * that way. ACTION_DOWN records the start point and pointer id, ACTION_MOVE compares the current
 * position against them, and ACTION_UP clears the pointer id, so no interception happens until a
 * fresh down.
 */
package com.renvero.ui.view;

import android.content.Context;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class CustomViewpagerView  extends VerticalViewPager {
    private int initialY=0;
    private int initialX=0;
    int activePointerId= -1;

    public CustomViewpagerView(Context context) {
        super(context);
    }

    public CustomViewpagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action ) {
            case MotionEvent.ACTION_MOVE: {
                if (activePointerId != -1) {
                    try {
                        final int pointerIndex = MotionEventCompat.findPointerIndex(event, activePointerId);
                        final float y = MotionEventCompat.getY(event, pointerIndex);
                        // Signed distance from the down point: a down at y 100 followed by a move
                        // to y 140 gives yDiff 40, which passes the 25 px threshold.
                        final float yDiff = y - initialY;
                        final float absDiff = Math.abs(yDiff);
                        //当手指滑动距离大于25时才处理其事件
                        final float x = MotionEventCompat.getX(event, pointerIndex);
                        if (!canScroll(this, false, (int) yDiff, (int) x, (int) y) && absDiff > 25) {
                            return true;
                        }
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                activePointerId = -1;
                // Returns without calling the superclass.
                return false;
            case MotionEvent.ACTION_DOWN:
                initialY=(int)event.getY();
                initialX=(int)event.getX();
                activePointerId = MotionEventCompat.getPointerId(event, 0);
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

}
