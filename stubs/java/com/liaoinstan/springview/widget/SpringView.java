// Stand-in for SpringView (liaoinstan): pull down past the header to refresh, pull up past the footer to load more.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.DefaultHeader;

public class SpringView extends FrameLayout {

    /**
     * Only FOLLOW exists in this stub; the library also offers OVERLAP and DRAG.
     */
    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private DefaultHeader header, footer;
    private OnFreshListener listener;
    private Type type = Type.FOLLOW;
    private final int touchSlop;
    private final int limit;
    private float downY;
    // 1 下拉, -1 上拉, 0 未拖动
    private int pulling;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        limit = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setHeader(DefaultHeader header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, limit));
        header.setText("下拉刷新");
    }

    /**
     * This stub takes a DefaultHeader as the footer, while the library's setFooter takes a footer
     * type such as DefaultFooter.
     */
    public void setFooter(DefaultHeader footer) {
        if (this.footer != null) {
            removeView(this.footer);
        }
        this.footer = footer;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, limit));
        footer.setText("上拉加载");
    }

    /**
     * This stub stores the type but never reads it, so it always lays out as FOLLOW; in the
     * library, the type changes how header and content move.
     */
    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** back to rest */
    public void onFinishFreshAndLoad() {
        pulling = 0;
        scrollTo(0, 0);
        if (header != null) {
            header.setText("下拉刷新");
        }
        if (footer != null) {
            footer.setText("上拉加载");
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 头部在内容之上，尾部在内容之下，随内容一起滚动出来（FOLLOW）
        int width = right - left, height = bottom - top;
        if (header != null) {
            header.layout(0, -limit, width, 0);
        }
        if (footer != null) {
            footer.layout(0, height, width, height + limit);
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    /** the direction a drag of dy may pull in, 0 if the content scrolls itself */
    private int pullable(float dy) {
        View content = content();
        if (dy > touchSlop && header != null && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && footer != null && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = pullable(ev.getY() - downY);
                if (pulling != 0) {
                    downY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pulling == 0) {
                    pulling = pullable(ev.getY() - downY);
                    if (pulling != 0) {
                        downY = ev.getY();
                    }
                    return true;
                }
                // 阻尼：拉动距离的一半
                float offset = (ev.getY() - downY) / 2;
                offset = pulling > 0 ? Math.max(0, offset) : Math.min(0, offset);
                scrollTo(0, (int) -offset);
                if (pulling > 0) {
                    header.setText(offset >= limit ? "释放刷新" : "下拉刷新");
                } else {
                    footer.setText(-offset >= limit ? "释放加载" : "上拉加载");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int pulled = -getScrollY();
                if (pulling > 0 && pulled >= limit && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    scrollTo(0, -limit);
                    header.setText("正在刷新");
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else if (pulling < 0 && -pulled >= limit && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    scrollTo(0, limit);
                    footer.setText("正在加载");
                    if (listener != null) {
                        listener.onLoadmore();
                    }
                } else {
                    onFinishFreshAndLoad();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
