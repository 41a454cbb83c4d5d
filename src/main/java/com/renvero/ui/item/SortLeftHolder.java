/*
 * Renders one category name in the left sort list: createView inflates the row and finds its
 * views, and bindData writes the given string into the text view.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;

public class SortLeftHolder extends BaseItemView<String> {
    private TextView nameView;
    private View dividerView;

    public SortLeftHolder(Context context, ViewGroup viewGroup, BaseListAdapter<String> adapter, int position, String data) {
        super(context, viewGroup, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Inflating against the parent with attachToRoot false gives the row the parent's layout
        // params without adding it; the list adds the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort_left, parent, false);
        dividerView = view.findViewById(R.id.view_sort_left);
        nameView  = (TextView) view.findViewById(R.id.tv_sort_left);
        return view;
    }

    @Override
    protected void bindData(String data, int position) {
        nameView.setText(data);
    }
}
