/*
 * Shows a detail page's comments in a list, or a no-comment text when there are none. The comments
 * may reach showComments before the view exists, so the list and the shown flag keep them until
 * createContentView builds the adapter and replays showComments.
 */
package com.renvero.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseFragment;
import com.renvero.model.bean.DetailBean;
import com.renvero.ui.adapter.DetailCommentAdapter;
import com.renvero.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class DetailCommentFragment extends BaseFragment {
    private ListView listView;
    private TextView emptyView;
    private DetailCommentAdapter adapter;
    /**
     * Starts empty and is then replaced by the very list passed to showComments, not by a copy of
     * it.
     */
    private List<DetailBean.ResponseBean.CommentsBean.CommentsPerpageBean> comments = new ArrayList<>();
    // 详情可能在页面建好之前就返回了，建好时再显示
    private boolean shown;

    @Override
    public View createContentView() {
        View view = CommonUtil.inflate(R.layout.fragment_detail_comment);
        listView = (ListView) view.findViewById(R.id.lv_detail_comment);
        emptyView = (TextView) view.findViewById(R.id.tv_no_comment);

        // The adapter starts on the empty list; a list given to showComments before this ran is
        // shown here.
        adapter = new DetailCommentAdapter(activity, comments);
        listView.setAdapter(adapter);
        if (shown) {
            showComments(comments);
        }
        return view;
    }

    public void showComments(List<DetailBean.ResponseBean.CommentsBean.CommentsPerpageBean> list) {
        this.comments = list;
        shown = true;
        // Before createContentView the adapter is null, so the list is only kept.
        if (adapter == null) {
            return;
        }
        // A non-empty list goes to the adapter; an empty one hides the ListView and shows the
        // empty text in its place.
        if (list.size() > 0) {
            adapter.setItems(comments);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    public void onClick(View v) {

    }
}
