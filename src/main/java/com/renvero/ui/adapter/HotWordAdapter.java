/*
 * Shows plain string hot words as list rows, each rendered by a SearchKeywordItemView.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.ui.item.SearchKeywordItemView;

import java.util.List;

public class HotWordAdapter extends BaseListAdapter<String> {

	public HotWordAdapter(Context context, List<String> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<String> onCreateViewHolder(
		Context context, ViewGroup parent,
		String item, int position) {

		// The string item and its position go straight into the view together with this adapter.
		return new SearchKeywordItemView(context, parent, this, position, item);
	}

}
