/*
 * Fills one product-detail comment row with the commenter's nickname, the comment text and its
 * creation time.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.DetailBean;
import com.renvero.util.CommonUtil;

public class DetailCommentItemHolder extends BaseItemView<DetailBean.ResponseBean.CommentsBean.CommentsPerpageBean> {
    private TextView nameText, reviewText, dateText;

    public DetailCommentItemHolder(Context context, ViewGroup parent, BaseListAdapter<DetailBean.ResponseBean.CommentsBean.CommentsPerpageBean> adapter, int position, DetailBean.ResponseBean.CommentsBean.CommentsPerpageBean data) {
        super(context, parent, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // The row is inflated through CommonUtil.inflate without the parent, and only the three
        // TextViews are kept.
        View view = CommonUtil.inflate(R.layout.item_detail_comment);
        nameText = (TextView) view.findViewById(R.id.tv_detail_comment_name);
        reviewText = (TextView) view.findViewById(R.id.tv_detail_comment_review);
        dateText = (TextView) view.findViewById(R.id.tv_detail_comment_date);
        return view;
    }

    @Override
    protected void bindData(DetailBean.ResponseBean.CommentsBean.CommentsPerpageBean data, int position) {
        // Each value is shown exactly as the bean gives it; the time string is not reformatted
        // here.
        nameText.setText(data.getNickname());
        dateText.setText(data.getComment_create_time());
        reviewText.setText(data.getComment_content());
    }
}
