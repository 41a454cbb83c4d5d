/*
 * Shows the items of a buy request as rows that ConfirmOrderItemHolder builds through the base
 * list adapter.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.BuyBean;
import com.renvero.ui.item.ConfirmOrderItemHolder;

import java.util.List;

public class BuyAdapter
	extends BaseListAdapter<BuyBean.ResponseBean.ItemsBean> {
	public BuyAdapter(Context context, List<BuyBean.ResponseBean.ItemsBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<BuyBean.ResponseBean.ItemsBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		BuyBean.ResponseBean.ItemsBean item, int position) {
		// A fresh holder is made on each call from the item and its position; this adapter keeps
		// no reference to it.
		return new ConfirmOrderItemHolder(context, parent, this, position, item);
	}
}
