/*
 * Displays one refund text string per list row. createView inflates the item_refund layout and
 * keeps its text view, and bindData, which the base class is expected to call after createView,
 * writes the string into it.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.util.CommonUtil;

public class RefundItemView extends BaseItemView<String> {

    private TextView mTvRefundItem;

    public RefundItemView(Context context, ViewGroup viewGroup, BaseListAdapter<String> baseListAdapter, int position, String data) {
        super(context, viewGroup, baseListAdapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Inflated through CommonUtil.inflate without the parent, unlike OrderItemView.
        View view = CommonUtil.inflate(R.layout.item_refund);
        // Kept in a field so bindData can set the text without looking the view up again.
        mTvRefundItem = view.findViewById(R.id.tv_refund_item);
        return view;
    }

    @Override
    protected void bindData(String data, int position) {
        // The string is shown as given; TextView shows null as empty text.
        mTvRefundItem.setText(data);
    }
}
