/*
 * ListView adapter that keeps row logic in BaseItemView holders. getView makes and initializes a
 * holder only when no view is offered for reuse, otherwise takes it from the view's tag, and in
 * both cases rebinds it to the item at that position.
 */
package com.renvero.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    /**
     * Kept by reference, so outside changes show after notifyDataSetChanged; null counts as empty.
     */
    public List<T> items;
    private Context context;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * 子类必须要实现的子类获取ItemView对象
     */
    public abstract BaseItemView<T> onCreateViewHolder(Context context, ViewGroup parent, T item, int position);


    public void setItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        BaseItemView holder = null;
        T item = getItem(position);
        if (convertView == null) {
            holder = onCreateViewHolder(context, parent, item, position);
            holder.initView();
        } else {
            // Assumes the recycled view was built by this adapter and tagged in
            // BaseItemView.initView.
            holder = (BaseItemView) convertView.getTag();
        }
        holder.updateItem(item, position);
        return holder.getRootView();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void removeItem(T t) {
        // Removes only the first element equal to t; a null list throws.
        items.remove(t);
        notifyDataSetChanged();
    }
}
