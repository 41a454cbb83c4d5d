/*
 * Shows one browsing-history product row: browse time, name, title, price, spec and, when present,
 * the first picture. Unlike the favorites row it has no actions.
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
import com.renvero.model.bean.FootprintBean;
import com.renvero.util.CommonUtil;
import com.renvero.util.ImageLoader;

public class FootprintItemHolder extends BaseItemView<FootprintBean.ResponseBean.ItemsBean> {
    private TextView dateText, nameText, effectText, normsText, priceText;
    private ImageView imageView;

    public FootprintItemHolder(Context context, ViewGroup parent, BaseListAdapter<FootprintBean.ResponseBean.ItemsBean> adapter, int position, FootprintBean.ResponseBean.ItemsBean data) {
        super(context, parent, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // The date TextView reuses the favorites row id, tv_favorite_date.
        View view = CommonUtil.inflate(R.layout.item_footprint);
        dateText = (TextView) view.findViewById(R.id.tv_favorite_date);
        imageView = (ImageView) view.findViewById(R.id.iv_goods);
        nameText = (TextView) view.findViewById(R.id.tv_goods_name);
        effectText = (TextView) view.findViewById(R.id.tv_goods_effect);
        normsText = (TextView) view.findViewById(R.id.tv_goods_norms);
        priceText = (TextView) view.findViewById(R.id.tv_goods_price);
        return view;
    }

    @Override
    protected void bindData(FootprintBean.ResponseBean.ItemsBean data, int position) {
        dateText.setText(data.getBrowse_time());
        nameText.setText(data.getRenvero_name());
        effectText.setText(data.getGoods_title());
        priceText.setText(data.getGoods_price());
        // The spec gets a fixed label, so spec "10g" shows as "规格:10g".
        normsText.setText("规格:" + data.getGoods_spec());
        // An empty picture list skips the load, so this bind leaves the image untouched; a null
        // list would still throw.
        if (!data.getRenvero_sp_pic().isEmpty())
            ImageLoader.load(context, data.getRenvero_sp_pic().get(0), imageView);
    }
}
