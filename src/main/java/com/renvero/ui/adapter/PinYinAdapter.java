/*
 * Shows pinyin entries as list rows, handing each PinYinBean to a PinYinItemHolder.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.PinYinBean;
import com.renvero.ui.item.PinYinItemHolder;

import java.util.List;

public class PinYinAdapter extends BaseListAdapter<PinYinBean> {
	public PinYinAdapter(Context context, List<PinYinBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<PinYinBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		PinYinBean item, int position) {
		// Unlike most adapters here, the item is the bean itself, not a nested response type; each
		// call makes a new holder.
		return new PinYinItemHolder(context, parent, this, position, item);
	}
}
