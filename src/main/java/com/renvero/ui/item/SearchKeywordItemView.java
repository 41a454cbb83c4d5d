/*
 * Displays one search keyword string per row. createView inflates the item_search layout shared
 * with the search result row and keeps only the result text view, which bindData fills.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.util.CommonUtil;

public class SearchKeywordItemView extends BaseItemView<String> {

    private TextView mTvResult;

    public SearchKeywordItemView(Context context, ViewGroup viewGroup, BaseListAdapter<String> baseListAdapter, int position, String data) {
        super(context, viewGroup, baseListAdapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // The same layout as SearchResultItemView, but only tv_search_result is bound, so
        // tv_search_more keeps whatever text the layout gives it.
        View view = CommonUtil.inflate(R.layout.item_search);
        mTvResult = view.findViewById(R.id.tv_search_result);
        return view;
    }

    /**
     * data must not be null, because toString() is called on it.
     */
    @Override
    protected void bindData(String data, int position) {
        //数据绑定
        mTvResult.setText(data.toString());
    }
}
