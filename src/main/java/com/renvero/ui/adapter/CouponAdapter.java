/*
 * Displays a coupon list in which every CouponListBean item becomes a row built by
 * CouponItemHolder.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.CouponListBean;
import com.renvero.ui.item.CouponItemHolder;

import java.util.List;

public class CouponAdapter
	extends BaseListAdapter<CouponListBean.ResponseBean.ItemsBean> {

	public CouponAdapter(Context context, List<CouponListBean.ResponseBean.ItemsBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<CouponListBean.ResponseBean.ItemsBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		CouponListBean.ResponseBean.ItemsBean item, int position) {
		// Passes the context, parent, this adapter, the position and the item straight through; no
		// state is kept between calls.
		return new CouponItemHolder(context, parent, this, position, item);
	}
}
