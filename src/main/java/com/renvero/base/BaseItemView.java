/*
 * Holder for one row of a BaseListAdapter: initView builds the row once and tags it with this
 * holder, and updateItem rebinds the same view to a new item when the adapter reuses it.
 */
package com.renvero.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItemView<T> {

    public int position;
    public Context context;
    public LayoutInflater inflater;
    public BaseListAdapter<T> adapter;
    public ViewGroup parent;
    public T item;
    public View rootView;

    public BaseItemView(Context context, ViewGroup parent, BaseListAdapter<T> adapter, int position, T item) {
        this.context = context;
        this.parent = parent;
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    /**
     * 抽象方法获取创建布局对象View
     */
    public abstract View createView(Context context, ViewGroup parent);


    protected abstract void bindData(T item, int position);

    /**
     * 创建view
     */
    public void initView() {
        // Set before createView so subclasses can inflate with it there.
        inflater = LayoutInflater.from(context);
        rootView = createView(context, parent);
        // The tag lets BaseListAdapter.getView recover this holder from a recycled convertView.
        rootView.setTag(this);
    }

    public void updateItem(T item, int position) {
        this.item = item;
        this.position = position;
        bindData(item, position);
    }

    public View getRootView() {
        return rootView;
    }

}
