package com.renvero.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;

/**
 * One row of the left sort column, bound to a plain string label.
 */
public class SortLeftHolder extends BaseItemView<String> {
    private TextView nameView;
    private View dividerView;
    private View rootView5;

    public SortLeftHolder(Context context, ViewGroup viewGroup, BaseListAdapter<String> adapter, int position, String data) {
        super(context, viewGroup, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // The parent is passed with attachToRoot false, so its layout params apply while the list
        // does the attaching.
        rootView5 = LayoutInflater.from(context).inflate(R.layout.item_sort_left, parent, false);
        dividerView = rootView5.findViewById(R.id.view_sort_left);
        nameView  = (TextView) rootView5.findViewById(R.id.tv_sort_left);
        return rootView5;
    }

    @Override
    protected void bindData(String data, int position) {
        nameView.setText(data);
    }
}
