/*
 * Shows one coupon in a list, drawing it grey or highlighted depending on its status. bindData
 * first clears any chosen background, then chooses colors and the background picture from
 * coupon_status and coupon_type, and last fills the amount, threshold, expiry and name text. A
 * coupon can only show as chosen when its status is not 0.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.CouponListBean;
import com.renvero.util.CommonUtil;

/**
 * @des :优惠券
 */
public class CouponItemHolder extends BaseItemView<CouponListBean.ResponseBean.ItemsBean>{
    /**
     * These four amount and name labels are recolored on every bind, so no color from a previous
     * coupon carries over.
     */
    private TextView moneyFlagText,moneyText,fullAmountText,nameText,endDateText;
    private ImageView couponImage;
    private RelativeLayout couponLayout;

    public CouponItemHolder(Context context, ViewGroup parent, BaseListAdapter<CouponListBean.ResponseBean.ItemsBean> adapter, int position, CouponListBean.ResponseBean.ItemsBean data) {
        super(context, parent, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View view = CommonUtil.inflate(R.layout.item_coupon);
        couponLayout = (RelativeLayout) view.findViewById(R.id.rl_coupon_list);
        moneyFlagText = (TextView) view.findViewById(R.id.tv_money_flag);
        moneyText = (TextView) view.findViewById(R.id.tv_money);
        fullAmountText = (TextView) view.findViewById(R.id.tv_full_amount);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        endDateText = (TextView) view.findViewById(R.id.tv_end_date);
        couponImage = (ImageView) view.findViewById(R.id.iv_coupon);
        return view;
    }

    @Override
    protected void bindData(CouponListBean.ResponseBean.ItemsBean data, int position) {
        // 复用的行先去掉上一张券的选中背景
        couponLayout.setBackgroundResource(0);
        // Status 0 is drawn in grey; every other value gets the orange style and may show the
        // chosen background.
        if (data.getCoupon_status() == 0) {
            moneyFlagText.setTextColor(CommonUtil.getColor(R.color.text_color_gray));
            moneyText.setTextColor(CommonUtil.getColor(R.color.text_color_gray));
            fullAmountText.setTextColor(CommonUtil.getColor(R.color.text_color_gray));
            nameText.setTextColor(CommonUtil.getColor(R.color.text_color_gray));

            // Only the exact type "newuser" picks the new-user picture, and every other type gets
            // the threshold picture; a null coupon_type makes equals throw.
            if (data.getCoupon_type().equals("newuser"))
                couponImage.setImageResource(R.drawable.bg_coupon_newed);
            else
                couponImage.setImageResource(R.drawable.bg_coupon_fulled);

        } else {
            moneyFlagText.setTextColor(CommonUtil.getColor(R.color.orange));
            moneyText.setTextColor(CommonUtil.getColor(R.color.orange));
            fullAmountText.setTextColor(CommonUtil.getColor(R.color.orange));
            // The name uses the normal text color while the amounts turn orange.
            nameText.setTextColor(CommonUtil.getColor(R.color.text_color));

            if (data.getCoupon_type().equals("newuser"))
                couponImage.setImageResource(R.drawable.bg_coupon_new);
            else
                couponImage.setImageResource(R.drawable.bg_coupon_full);


            // The chosen background is only set in this branch, so a status-0 coupon never looks
            // chosen even when isChoose is true.
            if (data.isChoose())
                couponLayout.setBackgroundResource(R.drawable.coupon_item_choose_bg);
        }

        moneyText.setText(data.getMoney());
        // A threshold of 100 shows as "满100使用".
        fullAmountText.setText("满" + data.getFull_amount() + "使用");
        endDateText.setText("有效期至   "+data.getEnd_date());
        nameText.setText(data.getName());
    }
}
