/*
 * Lists the per-page comments nested in a detail response, turning each CommentsPerpageBean into a
 * row built by DetailCommentItemHolder.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.DetailBean;
import com.renvero.ui.item.DetailCommentItemHolder;

import java.util.List;

public class DetailCommentAdapter
	extends BaseListAdapter<DetailBean.ResponseBean.CommentsBean.CommentsPerpageBean> {
	public DetailCommentAdapter(Context context,
		List<DetailBean.ResponseBean.CommentsBean.CommentsPerpageBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<DetailBean.ResponseBean.CommentsBean.CommentsPerpageBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		DetailBean.ResponseBean.CommentsBean.CommentsPerpageBean item, int position) {
		// The item type is the nested per-page comment bean, not CommentsBean, so this adapter
		// cannot take the lists used by CommentAdapter.
		return new DetailCommentItemHolder(context, parent, this, position, item);
	}
}
