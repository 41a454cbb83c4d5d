/*
 * Displays one search result row from a SearchBean item. createView inflates the shared
 * item_search layout and keeps both of its text views, and bindData fills the first with the
 * item's name and the second with its search_result text.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.SearchBean;
import com.renvero.util.CommonUtil;

public class SearchResultItemView extends BaseItemView<SearchBean.ResponseBean.ItemsBean> {

    private TextView mTvResult;
    private TextView mTvMore;

    public SearchResultItemView(Context context, ViewGroup viewGroup, BaseListAdapter<SearchBean.ResponseBean.ItemsBean> baseListAdapter, int position, SearchBean.ResponseBean.ItemsBean itemsBean) {
        super(context, viewGroup, baseListAdapter, position, itemsBean);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Reuses the keyword row layout; here both text views are looked up and filled.
        View view = CommonUtil.inflate(R.layout.item_search);
        mTvResult = view.findViewById(R.id.tv_search_result);
        mTvMore = view.findViewById(R.id.tv_search_more);
        return view;
    }

    @Override
    protected void bindData(SearchBean.ResponseBean.ItemsBean item, int position) {
        //数据绑定
        mTvResult.setText(item.getRenvero_name());
        // Unlike the keyword row, the second text view is also set from the item.
        mTvMore.setText(item.getSearch_result());
    }
}
