/*
 * ListView that asks for more data when scrolling comes to rest with the last row visible.
 * onScroll keeps totalItemCount current, onScrollStateChanged checks the stop position, and a
 * triggered load adds the footer and sets isLoadingMore. The caller must call onLoadComplete to
 * clear the flag and remove the footer, or no further load is ever triggered.
 */
package com.renvero.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.renvero.R;

/**
 * 上拉加载更多
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    private View footerView;
    private Context context;
    private int totalItemCount;
    private OnLoadMoreListener loadMoreListener;
    private boolean isLoadingMore = false;//判断是否正在加载中

    public LoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated once and reused for every add and remove.
        footerView = LayoutInflater.from(context).inflate(R.layout.view_foot, null);
        setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {//滚动状态改变时调用
        int last = view.getLastVisiblePosition();//最后一个可见条目的位置

        //滚动停止后状态为SCROLL_STATE_IDLE
        boolean isPull = scrollState == SCROLL_STATE_IDLE;

        //如果正在加载的话返回
        if (isLoadingMore) return;

        // With 20 rows, scrolling must stop with position 19 visible; the added footer then raises
        // the count to 21 until it is removed.
        if (isPull && last == totalItemCount - 1) {
            //此时是上拉加载
            isLoadingMore = true;
            //添加加载动画View
            addFooterView(footerView);
            //调用上拉加载监听
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleCount, int totalItemCount) {//滚动时一直调用
        //ListView总共有多少个条目
        this.totalItemCount = totalItemCount;

    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    //暴露接口，加载完成时调用
    public void onLoadComplete() {
        isLoadingMore = false;
        //移除添加的加载View
        removeFooterView(footerView);
    }

    /**
     * 自定义监听接口
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

}
