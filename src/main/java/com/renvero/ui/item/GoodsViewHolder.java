/*
 * Builds one row of the order-detail goods list. createView inflates the row layout and keeps its
 * image view and text views in fields. bindData later fills those same fields from one goods
 * entry, so it depends on createView having already run on this instance. The entry supplies a
 * picture URL, a badge flag, a name, an amount, a title, a spec and a price.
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
import com.renvero.model.bean.OrderDetailBean;
import com.renvero.util.CommonUtil;
import com.renvero.util.ImageLoader;

/**
 * @description: 订单详情  商品列表的itemView
 */
public class GoodsViewHolder extends BaseItemView<OrderDetailBean.ResponseBean.ItemsBean.GoodsDatasBean> {


    private ImageView imageView;
    private TextView effectView, nameView, normsView, priceView, amountView, powderView;

    public GoodsViewHolder(Context context, ViewGroup parent, BaseListAdapter<OrderDetailBean.ResponseBean.ItemsBean.GoodsDatasBean> adapter, int position, OrderDetailBean.ResponseBean.ItemsBean.GoodsDatasBean data) {
        super(context, parent, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {

        // The layout is inflated through CommonUtil with only its id, so the context and parent
        // passed to this method go unused here.
        View view = CommonUtil.inflate(R.layout.item_order_detail);
        imageView = (ImageView) view.findViewById(R.id.iv_img);
        effectView = (TextView) view.findViewById(R.id.tv_goods_effect);
        nameView = (TextView) view.findViewById(R.id.tv_goods_name);
        normsView = (TextView) view.findViewById(R.id.tv_goods_norms);
        priceView = (TextView) view.findViewById(R.id.tv_goods_price);
        amountView = (TextView) view.findViewById(R.id.tv_goods_amount);
        powderView = (TextView) view.findViewById(R.id.tv_need_power);
        return view;
    }

    @Override
    protected void bindData(OrderDetailBean.ResponseBean.ItemsBean.GoodsDatasBean data, int position) {
        // Only the first picture is shown; get(0) needs the entry's picture list to hold at least
        // one URL.
        ImageLoader.load(context, data.getRenvero_sp_pic().get(0), imageView);

        // Both branches set visibility, so the badge always matches the current entry. INVISIBLE
        // rather than GONE keeps the badge's space, so the row's layout does not shift.
        if (data.isNeed_powder()) {
            powderView.setVisibility(View.VISIBLE);
        } else {
            powderView.setVisibility(View.INVISIBLE);
        }


        nameView.setText(data.getGoods_kind_name());
        // String concatenation turns the amount into text, so an amount of 3 shows as "x 3".
        amountView.setText("x " + data.getGoods_amount_buy());
        effectView.setText(data.getGoods_title());
        normsView.setText("规格: " + data.getGoods_spec());
        priceView.setText(data.getGoods_price());
    }
}
