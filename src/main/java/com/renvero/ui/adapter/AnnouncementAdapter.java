/*
 * Supplies announcement rows to the base list adapter by wrapping each item in an
 * AnnouncementItemHolder.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.AnnouncementsBean;
import com.renvero.ui.item.AnnouncementItemHolder;

import java.util.List;

public class AnnouncementAdapter extends BaseListAdapter<AnnouncementsBean.ResponseBean.ItemsBean> {
	public AnnouncementAdapter(Context context, List<AnnouncementsBean.ResponseBean.ItemsBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<AnnouncementsBean.ResponseBean.ItemsBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		AnnouncementsBean.ResponseBean.ItemsBean item, int position) {

		// Each call builds a new holder from the context, parent, this adapter, the position and
		// the item; nothing is cached here.
		return new AnnouncementItemHolder(context, parent, this, position, item);
	}
}
