/*
 * Binds one best-seller product to a RecyclerView row and opens its detail page on tap. The layout
 * is passed to the base holder in the constructor, initView looks up the views once, bindData
 * fills them, and onItemClick starts DetailOfGoodsActivity with the product id.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseRecyclerAdapter;
import com.renvero.base.BaseRecyclerHolder;
import com.renvero.model.bean.BestSellerBean;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.util.ImageLoader;

public class BestSellerItemHolder extends BaseRecyclerHolder<BestSellerBean.ResponseBean.ItemsBean> {

    private ImageView imageView;
    private TextView nameText, effectText, priceText, amountText;

    public BestSellerItemHolder(Context context, ViewGroup parent, BaseRecyclerAdapter<BestSellerBean.ResponseBean.ItemsBean> adapter, int layoutPosition) {
        // The layout id goes to the base class here instead of being inflated in this holder.
        super(context, parent, adapter, layoutPosition, R.layout.item_best_seller);
    }

    @Override
    public void initView(View view) {
        imageView = (ImageView) view.findViewById(R.id.iv_pic);
        nameText = (TextView) view.findViewById(R.id.tv_goods_name);
        effectText = (TextView) view.findViewById(R.id.tv_goods_effect);
        priceText = (TextView) view.findViewById(R.id.tv_goods_price);
        amountText = (TextView) view.findViewById(R.id.tv_amount);
    }

    @Override
    protected void bindData(BestSellerBean.ResponseBean.ItemsBean data, int layoutPosition) {
        nameText.setText(data.getRenvero_name());
        effectText.setText(data.getGoods_title());
        // The price gets a currency prefix, so a low price of 12.5 shows as "¥ 12.5"; the sold
        // count is shown the same way after its label.
        priceText.setText("¥ " + data.getGoods_price_low());
        amountText.setText("成交量 " + data.getGoods_sold_amount());
        // At least one picture is expected here. An empty renvero_sp_pic list makes get(0) throw.
        ImageLoader.load(context, data.getRenvero_sp_pic().get(0), imageView);
    }


    @Override
    protected void onItemClick(View v, int position, BestSellerBean.ResponseBean.ItemsBean data) {
        // Only renvero_mongo_id is passed; the detail screen gets nothing else from this row.
        Intent intent = new Intent(context, DetailOfGoodsActivity.class);
        intent.putExtra("renvero_mongo_id", data.getRenvero_mongo_id());
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity, such
        // as an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
