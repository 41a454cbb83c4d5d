/*
 * Lists the tracking entries from a courier's information as rows built by LogisticsViewHolder.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.LogisticsBean;
import com.renvero.ui.item.LogisticsViewHolder;

import java.util.List;

public class LogisticsAdapter
	extends BaseListAdapter<LogisticsBean.CourierInformationBean.TrackingsBean> {
	public LogisticsAdapter(Context context,
		List<LogisticsBean.CourierInformationBean.TrackingsBean> datas) {
		super(context, datas);
	}


	@Override
	public BaseItemView<LogisticsBean.CourierInformationBean.TrackingsBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		LogisticsBean.CourierInformationBean.TrackingsBean item, int position) {
		// The item type is the nested TrackingsBean, so callers pass the tracking list pulled out
		// of LogisticsBean rather than the bean itself.
		return new LogisticsViewHolder(context, parent, this, position, item);
	}
}
