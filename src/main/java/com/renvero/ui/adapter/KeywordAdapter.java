/*
 * Shows a list of keyword strings, each rendered through a SortLeftHolder row.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.ui.item.SortLeftHolder;

import java.util.List;

public class KeywordAdapter extends BaseListAdapter<String> {

	public KeywordAdapter(Context context, List<String> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<String> onCreateViewHolder(
		Context context, ViewGroup parent,
		String item, int position) {
		// The holder receives the raw string, its position and this adapter; nothing is stored.
		return new SortLeftHolder(context, parent, this, position, item);
	}
}
