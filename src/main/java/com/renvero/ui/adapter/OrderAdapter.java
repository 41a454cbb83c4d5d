/*
 * Renders order items as list rows through the base list adapter, with one OrderItemView per item.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.OrderBean;
import com.renvero.ui.item.OrderItemView;

import java.util.List;

public class OrderAdapter extends BaseListAdapter<OrderBean.ResponseBean.ItemsBean> {
	public OrderAdapter(Context context, List<OrderBean.ResponseBean.ItemsBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<OrderBean.ResponseBean.ItemsBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		OrderBean.ResponseBean.ItemsBean item, int position) {

		// A new view object is created on each call from the item and position, along with this
		// adapter.
		return new OrderItemView(context, parent, this, position, item);
	}
}
