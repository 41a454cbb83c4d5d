/*
 * Turns footprint records into list rows by giving each item to a new FootprintItemHolder through
 * the base list adapter.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.FootprintBean;
import com.renvero.ui.item.FootprintItemHolder;

import java.util.List;

public class FootprintAdapter extends BaseListAdapter<FootprintBean.ResponseBean.ItemsBean> {
	public FootprintAdapter(Context context, List<FootprintBean.ResponseBean.ItemsBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<FootprintBean.ResponseBean.ItemsBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		FootprintBean.ResponseBean.ItemsBean item, int position) {
		// No holder is cached or reused here; the base adapter decides when this factory is
		// called.
		return new FootprintItemHolder(context, parent, this, position, item);
	}
}
