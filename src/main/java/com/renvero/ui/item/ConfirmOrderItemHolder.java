/*
 * Shows one product line on the order confirmation screen and lets the user toggle a need_power
 * option on it. bindData fills the picture, name, title, spec, price and quantity, then ties the
 * selection state of needPowerView to the bean's need_power flag. Because the click handler writes
 * the flag back into the bean, the choice survives a rebind and can be read from the data list
 * when the order is submitted.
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
import com.renvero.model.bean.BuyBean;
import com.renvero.util.CommonUtil;
import com.renvero.util.ImageLoader;

public class ConfirmOrderItemHolder extends BaseItemView<BuyBean.ResponseBean.ItemsBean> {

    private TextView nameText, effectText, normsText, priceText, amountText, needPowerView;
    private ImageView imageView;

    public ConfirmOrderItemHolder(Context context, ViewGroup parent, BaseListAdapter<BuyBean.ResponseBean.ItemsBean> adapter, int position, BuyBean.ResponseBean.ItemsBean data) {
        super(context, parent, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View view = CommonUtil.inflate(R.layout.item_confirm_order);
        imageView = (ImageView) view.findViewById(R.id.iv_img);
        effectText = (TextView) view.findViewById(R.id.tv_goods_effect);
        nameText = (TextView) view.findViewById(R.id.tv_goods_name);
        normsText = (TextView) view.findViewById(R.id.tv_goods_norms);
        priceText = (TextView) view.findViewById(R.id.tv_goods_price);
        amountText = (TextView) view.findViewById(R.id.tv_goods_amount);
        needPowerView = (TextView) view.findViewById(R.id.tv_need_power);
        return view;
    }

    @Override
    protected void bindData(final BuyBean.ResponseBean.ItemsBean data, int position) {
        // The view is made invisible at the start of every bind; nothing in this class shows it
        // again, though its selected state is still kept in step with the bean.
        needPowerView.setVisibility(View.INVISIBLE);


        // The first picture is loaded, so an empty picture list makes get(0) throw.
        ImageLoader.load(context, data.getRenvero_sp_pic().get(0), imageView);
        // Quantity and spec get fixed prefixes, so buying 3 shows "x 3".
        amountText.setText("x " + data.getGoods_amount_buy());
        normsText.setText("规格: " + data.getGoods_spec());
        nameText.setText(data.getGoods_kind_name());
        priceText.setText(data.getGoods_price());
        effectText.setText(data.getGoods_title());

        // The selected state is taken from the bean on each bind, so a reused row never keeps the
        // previous product's choice.
        if (data.isNeed_power())
            needPowerView.setSelected(true);
        else
            needPowerView.setSelected(false);

        needPowerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the view and the bean together, so the view and need_power never
                // disagree.
                if (needPowerView.isSelected()) {
                    needPowerView.setSelected(false);
                    data.setNeed_power(false);

                } else {
                    needPowerView.setSelected(true);
                    data.setNeed_power(true);
                }
            }
        });
    }
}
