/*
 * Lists the goods inside an order detail, making each GoodsDatasBean a row built by
 * GoodsViewHolder.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.OrderDetailBean;
import com.renvero.ui.item.GoodsViewHolder;

import java.util.List;

public class OrderGoodsAdapter
	extends BaseListAdapter<OrderDetailBean.ResponseBean.ItemsBean.GoodsDatasBean> {
	public OrderGoodsAdapter(Context context,
		List<OrderDetailBean.ResponseBean.ItemsBean.GoodsDatasBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<OrderDetailBean.ResponseBean.ItemsBean.GoodsDatasBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		OrderDetailBean.ResponseBean.ItemsBean.GoodsDatasBean item, int position) {

		// The items come from the goods list nested under each order detail item; the holder gets
		// them together with this adapter and the position.
		return new GoodsViewHolder(context, parent, this, position, item);
	}
}
