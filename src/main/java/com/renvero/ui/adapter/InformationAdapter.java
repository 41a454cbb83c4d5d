/*
 * Presents information items as list rows, each wrapped in an InformationViewHolder that the base
 * list adapter asks for.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.InformationBean;
import com.renvero.ui.item.InformationViewHolder;

import java.util.List;

public class InformationAdapter extends BaseListAdapter<InformationBean.ResponseBean.ItemsBean> {
	public InformationAdapter(Context context,
		List<InformationBean.ResponseBean.ItemsBean> datas) {
		super(context, datas);
	}


	@Override
	public BaseItemView<InformationBean.ResponseBean.ItemsBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		InformationBean.ResponseBean.ItemsBean item, int position) {

		// Every call yields a new holder from the context, parent, this adapter, the position and
		// the item.
		return new InformationViewHolder(context, parent, this, position, item);
	}
}
