/*
 * Shows favourite items as list rows, each built by a FavoriteItemHolder that the base list
 * adapter requests.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.FavoriteBean;
import com.renvero.ui.item.FavoriteItemHolder;

import java.util.List;

public class FavoriteAdapter extends BaseListAdapter<FavoriteBean.ResponseBean.ItemsBean> {
	public FavoriteAdapter(Context context, List<FavoriteBean.ResponseBean.ItemsBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<FavoriteBean.ResponseBean.ItemsBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		FavoriteBean.ResponseBean.ItemsBean item, int position) {
		// Forwards the context, parent, this adapter, the position and the item unchanged; each
		// call returns a new holder.
		return new FavoriteItemHolder(context, parent, this, position, item);
	}

}
