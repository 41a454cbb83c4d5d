/*
 * Fills one goods row in the right sort list from a SortBean item: createView inflates the row and
 * finds four views, and bindData writes the name, title, price and first picture into them.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.SortBean;
import com.renvero.util.ImageLoader;

public class SortRightHolder extends BaseItemView<SortBean.ResponseBean.ItemsBean> {
    private TextView nameView;
    /**
     * All four views are set in createView, which must run before bindData.
     */
    private ImageView goodsImage;
    private TextView effectView;
    private TextView priceView;

    public SortRightHolder(Context context, ViewGroup viewGroup, BaseListAdapter<SortBean.ResponseBean.ItemsBean> adapter, int position, SortBean.ResponseBean.ItemsBean data) {
        super(context, viewGroup, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Inflated against the parent without attaching, so the row's layout params fit the list
        // that later adds it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_sort_right, parent, false);
        goodsImage = (ImageView) view.findViewById(R.id.iv_sort_goods);
        nameView = (TextView) view.findViewById(R.id.tv_sort_goods_name);
        effectView = (TextView) view.findViewById(R.id.tv_sort_goods_effect);
        priceView = (TextView) view.findViewById(R.id.tv_sort_goods_price);
        return view;
    }

    @Override
    protected void bindData(SortBean.ResponseBean.ItemsBean data, int position) {
        nameView.setText(data.getRenvero_name());
        // The goods title goes into the effect view, as in the search rows.
        effectView.setText(data.getGoods_title());
        priceView.setText(data.getGoods_price());
        // Only the first picture is loaded; an empty list leaves the image view unchanged.
        if (!data.getRenvero_sp_pic().isEmpty()) {
            ImageLoader.load(context, data.getRenvero_sp_pic().get(0), goodsImage);
        }
    }
}
