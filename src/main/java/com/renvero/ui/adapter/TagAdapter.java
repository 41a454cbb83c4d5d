/*
 * Shows plain string tags as list rows, each built by a RefundItemView.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.ui.item.RefundItemView;

import java.util.List;

public class TagAdapter extends BaseListAdapter<String> {
	public TagAdapter(Context context, List<String> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<String> onCreateViewHolder(
		Context context, ViewGroup parent,
		String item, int position) {
		// The string and its position are passed through with this adapter; nothing is kept here.
		return new RefundItemView(context, parent, this, position, item);
	}

}
