/*
 * RecyclerView adapter that hands view creation to BaseRecyclerHolder subclasses and, on each
 * bind, passes the holder the item and position so it can rebind.
 */
package com.renvero.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    public List<T> items;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public abstract BaseRecyclerHolder<T> createItemHolder(Context context, ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(context, parent, viewType);
    }

    /**
     * Casts each holder to BaseRecyclerHolder, so createItemHolder must supply every holder this
     * adapter binds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseRecyclerHolder) holder).updateItem(getItem(position), position);

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so getItem is never reached for it.
        return items == null ? 0 : items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
