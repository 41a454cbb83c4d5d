/*
 * RecyclerView holder base that inflates its own row layout, lets the subclass find views in
 * initView during construction, and rebinds through updateItem. A click anywhere on the row calls
 * onItemClick with the latest position and item.
 */
package com.renvero.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseRecyclerHolder<T> extends RecyclerView.ViewHolder {

    public int position;
    public Context context;
    public ViewGroup parent;
    public BaseRecyclerAdapter<T> adapter;
    public T item;

    public abstract void initView(View itemView);

    protected abstract void bindData(T item, int position);

    /**
     * 点击事件
     */
    protected void onItemClick(View view, int position, T item) {
    }

    private static View inflateItemView(Context context, int layoutRes, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout params.
        return LayoutInflater.from(context).inflate(layoutRes, parent, false);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the fields at click time, so it sees the values from the most recent
            // updateItem.
            onItemClick(itemView, position, item);
        }
    };

    public BaseRecyclerHolder(Context context, ViewGroup parent, BaseRecyclerAdapter<T> adapter, int position, int layoutRes) {
        super(inflateItemView(context, layoutRes, parent));
        this.context = context;
        this.parent = parent;
        this.adapter = adapter;
        // Runs inside this constructor, before subclass field initializers, so a subclass field
        // given an initializer would overwrite what initView set.
        initView(itemView);
        itemView.setOnClickListener(clickListener);
    }

    public void updateItem(T item, int position) {
        this.item = item;
        this.position = position;
        bindData(item, position);
    }
}
