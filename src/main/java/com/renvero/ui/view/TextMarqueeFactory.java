/*
 * Turns a list of data items into holders that pair each item with a view from createItemView, and
 * binds each holder through an optional MarqueeItemBinder. Whenever the data is replaced it tells
 * the MarqueeView given through attachedTo to refresh. setData and setItemBinder can come in
 * either order, because whichever comes second binds all current holders.
 */
package com.renvero.ui.view;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * MarqueeView的条目工厂：每条数据E由子类createItemView生成一个View V
 */
public abstract class TextMarqueeFactory<V extends View, E> {

    protected Context context;
    private List<MarqueeItemHolder<V, E>> holders = new ArrayList<>();
    private MarqueeItemBinder<V, E> itemBinder;
    private MarqueeView marqueeView;

    public TextMarqueeFactory(Context context) {
        this.context = context;
    }

    public abstract V createItemView(E data);

    public void setData(List<E> datas) {
        // Old holders are dropped first; a null list leaves the factory empty and still triggers a
        // refresh.
        holders.clear();
        if (datas != null) {
            for (E data : datas) {
                MarqueeItemHolder<V, E> holder = new MarqueeItemHolder<>(createItemView(data), data);
                if (itemBinder != null) {
                    itemBinder.bind(holder);
                }
                holders.add(holder);
            }
        }
        if (marqueeView != null) {
            marqueeView.refreshViews();
        }
    }

    public void setItemBinder(MarqueeItemBinder<V, E> itemBinder) {
        this.itemBinder = itemBinder;
        if (itemBinder != null) {
            for (MarqueeItemHolder<V, E> holder : holders) {
                itemBinder.bind(holder);
            }
        }
    }

    /**
     * Returns the live list, not a copy, so changes to it show in the factory.
     */
    List<MarqueeItemHolder<V, E>> getHolders() {
        return holders;
    }

    void attachedTo(MarqueeView marqueeView) {
        this.marqueeView = marqueeView;
    }

    public interface MarqueeItemBinder<V extends View, E> {
        void bind(MarqueeItemHolder<V, E> holder);
    }

    public static class MarqueeItemHolder<V extends View, E> {
        public final V view;
        public final E data;

        public MarqueeItemHolder(V view, E data) {
            this.view = view;
            this.data = data;
        }
    }
}
