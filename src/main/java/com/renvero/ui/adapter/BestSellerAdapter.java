/*
 * A recycler-style adapter for best-seller items whose only work is to build a
 * BestSellerItemHolder for each position.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseRecyclerAdapter;
import com.renvero.base.BaseRecyclerHolder;
import com.renvero.model.bean.BestSellerBean;
import com.renvero.ui.item.BestSellerItemHolder;

import java.util.List;

public class BestSellerAdapter extends
	BaseRecyclerAdapter<BestSellerBean.ResponseBean.ItemsBean> {

	public BestSellerAdapter(Context context,
		List<BestSellerBean.ResponseBean.ItemsBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseRecyclerHolder<BestSellerBean.ResponseBean.ItemsBean> createItemHolder(
		Context context, ViewGroup parent,
		int position) {
		// Unlike the list adapters here, no item is passed in; the holder gets only the context,
		// parent, this adapter and position.
		return new BestSellerItemHolder(context, parent, this, position);
	}
}
