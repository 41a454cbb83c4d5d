/*
 * Lists search result items as rows, each rendered by a SearchResultItemView through the base list
 * adapter.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.SearchBean;
import com.renvero.ui.item.SearchResultItemView;

import java.util.List;

public class SearchAdapter
	extends BaseListAdapter<SearchBean.ResponseBean.ItemsBean> {
	public SearchAdapter(Context context, List<SearchBean.ResponseBean.ItemsBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<SearchBean.ResponseBean.ItemsBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		SearchBean.ResponseBean.ItemsBean item, int position) {
		// SearchResultAdapter uses the same item type but builds SearchGoodsHolder rows instead.
		return new SearchResultItemView(context, parent, this, position, item);
	}
}
