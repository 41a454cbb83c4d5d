/*
 * Feeds category items to the base list adapter, building each row with a SortRightHolder.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.SortBean;
import com.renvero.ui.item.SortRightHolder;

import java.util.List;

public class SortAdapter extends BaseListAdapter<SortBean.ResponseBean.ItemsBean> {

	public SortAdapter(Context context, List<SortBean.ResponseBean.ItemsBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<SortBean.ResponseBean.ItemsBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		SortBean.ResponseBean.ItemsBean item, int position) {
		// Forwards the context, parent, this adapter, the position and the item; each call returns
		// a new holder.
		return new SortRightHolder(context, parent, this, position, item);
	}
}
