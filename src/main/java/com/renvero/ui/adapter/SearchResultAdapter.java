/*
 * Renders search result items as goods rows, wrapping each item in a SearchGoodsHolder.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.SearchBean;
import com.renvero.ui.item.SearchGoodsHolder;

import java.util.List;

public class SearchResultAdapter
	extends BaseListAdapter<SearchBean.ResponseBean.ItemsBean> {

	public SearchResultAdapter(Context context, List<SearchBean.ResponseBean.ItemsBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<SearchBean.ResponseBean.ItemsBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		SearchBean.ResponseBean.ItemsBean item, int position) {

		// Shares SearchBean items with SearchAdapter, so the same data list can feed either row
		// style.
		return new SearchGoodsHolder(context, parent, this, position, item);
	}
}
