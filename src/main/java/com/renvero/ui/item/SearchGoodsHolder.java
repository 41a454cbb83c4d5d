/*
 * Binds one search result to a list row: createView inflates the search row layout and keeps its
 * five views, and bindData, called with the row's item, fills each of them from that item.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.SearchBean;
import com.renvero.util.CommonUtil;
import com.renvero.util.ImageLoader;

/**
 * One search result row. The goods title goes into the effect view and the renvero name into the
 * name view.
 */
public class SearchGoodsHolder extends BaseItemView<SearchBean.ResponseBean.ItemsBean> {
    /**
     * Found in createView and written in bindData, so createView must run before any binding.
     */
    private ImageView goodsImage;
    private TextView nameView;
    private TextView effectView;
    private TextView exNameView;
    private TextView priceView;

    public SearchGoodsHolder(Context context, ViewGroup viewGroup, BaseListAdapter<SearchBean.ResponseBean.ItemsBean> adapter, int position, SearchBean.ResponseBean.ItemsBean data) {
        super(context, viewGroup, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View view = CommonUtil.inflate(R.layout.item_search_list);
        goodsImage = (ImageView) view.findViewById(R.id.iv_sort_goods);
        nameView = (TextView) view.findViewById(R.id.tv_sort_goods_name);
        effectView = (TextView) view.findViewById(R.id.tv_sort_goods_effect);
        exNameView = (TextView) view.findViewById(R.id.tv_sort_goods_exname);
        priceView = (TextView) view.findViewById(R.id.tv_sort_goods_price);
        return view;
    }

    @Override
    protected void bindData(SearchBean.ResponseBean.ItemsBean data, int position) {
        effectView.setText(data.getGoods_title());
        nameView.setText(data.getRenvero_name());
        priceView.setText(data.getGoods_price());
        // The alias follows a fixed label, so an alias X reads "别名: X".
        exNameView.setText("别名: " + data.getRenvero_ex_name());
        // Only the first picture is loaded; with an empty picture list the image view is not
        // touched and keeps whatever it showed before.
        if (!data.getRenvero_sp_pic().isEmpty()) {
            ImageLoader.load(context, data.getRenvero_sp_pic().get(0), goodsImage);
        }
    }
}
