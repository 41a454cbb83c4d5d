/*
 * Renders comment items as list rows by handing each one to a CommentItemHolder created through
 * the base list adapter.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.CommentsBean;
import com.renvero.ui.item.CommentItemHolder;

import java.util.List;

public class CommentAdapter
	extends BaseListAdapter<CommentsBean.ResponseBean.ItemsBean> {

	public CommentAdapter(Context context, List<CommentsBean.ResponseBean.ItemsBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<CommentsBean.ResponseBean.ItemsBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		CommentsBean.ResponseBean.ItemsBean item, int position) {
		// The holder gets this adapter together with the item and position; a new holder is
		// returned for every call.
		return new CommentItemHolder(context, parent, this, position, item);
	}
}
