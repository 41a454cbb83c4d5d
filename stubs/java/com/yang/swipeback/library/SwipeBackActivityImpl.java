// Stand-in for SwipeBackLibrary's SwipeBackActivityImpl: a drag to the right from the left edge finishes the screen.
package com.yang.swipeback.library;

import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

public abstract class SwipeBackActivityImpl extends AppCompatActivity implements ISwipeBackActivity {

    private boolean swipeBackEnable = true;
    private float downX = -1;

    /** false for a screen that must not swipe back */
    public boolean isSwipeBackEnabled() {
        return true;
    }

    public void setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (swipeBackEnable && isSwipeBackEnabled()) {
            float edge = 20 * getResources().getDisplayMetrics().density;
            int width = getWindow().getDecorView().getWidth();
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // 只从左边缘开始的拖动才算
                    downX = ev.getX() <= edge ? ev.getX() : -1;
                    break;
                case MotionEvent.ACTION_UP:
                    if (downX >= 0 && width > 0 && ev.getX() - downX > width / 3f) {
                        downX = -1;
                        // 子View收到取消，不再当作点击
                        ev.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(ev);
                        finish();
                        return true;
                    }
                    downX = -1;
                    break;
                case MotionEvent.ACTION_CANCEL:
                    downX = -1;
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
