// Stand-in for RollViewPager's RollPagerView: a banner pager that plays by itself, with dots and taps.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;

public class RollPagerView extends RelativeLayout {

    private static final long DELAY = 3000;

    private final ViewPager pager;
    private ColorPointHintView hintView;
    private PagerAdapter adapter;
    private OnItemClickListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector tap;

    private final Runnable play = new Runnable() {
        @Override
        public void run() {
            if (realCount() > 1) {
                int next = pager.getCurrentItem() + 1;
                if (next < adapter.getCount()) {
                    pager.setCurrentItem(next);
                } else {
                    pager.setCurrentItem(middle() + next % realCount(), false);
                }
                handler.postDelayed(this, DELAY);
            }
        }
    };

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        // Only standard view attributes reach super, so this stub never reads the library's own
        // XML attributes, such as rollviewpager_play_delay or rollviewpager_hint_gravity.
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null && realCount() > 0) {
                    hintView.setCurrent(position % realCount());
                }
            }
        });
        tap = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (listener != null && realCount() > 0) {
                    listener.onItemClick(pager.getCurrentItem() % realCount());
                }
                return false;
            }
        });
    }

    /**
     * This stub accepts only ColorPointHintView, while the library's setHintView takes any
     * HintView.
     */
    public void setHintView(ColorPointHintView hintView) {
        if (this.hintView != null) {
            removeView(this.hintView);
        }
        this.hintView = hintView;
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        addView(hintView, params);
        hintView.initView(realCount());
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        pager.setAdapter(adapter);
        adapter.registerDataSetObserver(observer);
        reset();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    private int realCount() {
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
    }

    /** the first real page in the middle of the loop */
    private int middle() {
        int half = adapter.getCount() / 2;
        return half - half % realCount();
    }

    /** after new data: back to the first real page, dots anew, play again */
    private void reset() {
        int real = realCount();
        if (real > 1 && adapter instanceof LoopPagerAdapter) {
            pager.setCurrentItem(middle(), false);
        }
        if (hintView != null) {
            hintView.initView(real);
        }
        handler.removeCallbacks(play);
        if (isAttachedToWindow()) {
            handler.postDelayed(play, DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tap.onTouchEvent(ev);
        // 触摸时暂停自动播放
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(play);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(play);
                handler.postDelayed(play, DELAY);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(play);
        handler.postDelayed(play, DELAY);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(play);
        super.onDetachedFromWindow();
    }
}
