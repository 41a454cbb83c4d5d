/*
 * Shows the user's coupons in one of two modes, chosen by the payable extra. Without payable the
 * page is view-only: it loads all the user's coupons, hides the no-coupon option and ignores item
 * clicks. With payable it loads the coupons for that amount and marks the one whose id came in
 * coupon_mongo_id as chosen. It then returns the picked coupon's money and id to the caller with
 * result code 45, or money 0 and an empty id when the user picks no coupon.
 */
package com.renvero.ui.activity.buy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.request.CouponListRequest;
import com.renvero.model.request.CouponRequest;
import com.renvero.model.bean.CouponListBean;
import com.renvero.ui.adapter.CouponAdapter;
import com.renvero.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 优惠券页面
 */

public class CouponListActivity extends BaseActivity {
    /**
     * Amount passed by the caller; an empty or missing value switches the page to view-only mode.
     */
    private String payable;
    /**
     * Id of the coupon the caller already applied, used only to pre-mark that entry in selection
     * mode.
     */
    private String selectedCouponId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_coupon;
    }

    @Override
    public void initViews() {
        payable = getIntent().getStringExtra("payable");
        selectedCouponId = getIntent().getStringExtra("coupon_mongo_id");

        // isViewOnly is set here, before initListeners reads it to decide which request to send.
        if (TextUtils.isEmpty(payable)) {
            isViewOnly = true;
            mTvNoUseCoupon.setVisibility(View.INVISIBLE);
        }

        couponAdapter = new CouponAdapter(appContext, couponList);
        mLvCoupon.setAdapter(couponAdapter);
    }

    @Override
    public void initData() {
        mLvCoupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In selection mode, clicking a coupon with status 0 returns nothing and leaves
                // the page open.
                if (!isViewOnly) {
                    Intent intent = new Intent();
                    intent.putExtra("money", couponList.get(position).getMoney());
                    intent.putExtra("coupon_mongo_id", couponList.get(position).getCoupon_mongo_id());
                    if (couponList.get(position).getCoupon_status() != 0) {
                        setResult(RESULT_CODE, intent);
                        finish();
                    }
                }
            }
        });

        mTvNoUseCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Choosing no coupon returns money "0" and an empty id with the same result code.
                intent.putExtra("money", "0");
                intent.putExtra("coupon_mongo_id", "");
                setResult(RESULT_CODE, intent);
                finish();
            }
        });
    }

    /**
     * 加载优惠券列表
     */
    @Override
    public void initListeners() {
        // View-only mode sends only the token; selection mode adds payable.
        if (isViewOnly) {
            CouponRequest couponRequest = new CouponRequest();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", CommonUtil.getToken());
            couponRequest.setParams(map);
            couponRequest.postJson(new BaseNetworkTask.ResponseCallback<CouponListBean>() {
                // Request failures are ignored, leaving the list empty and the empty-state image
                // hidden.
                @Override
                public void onFailure(Call call, Exception e, int id, int requestCode) {

                }

                @Override
                public void onSuccess(CouponListBean couponListBean, int id, int requestCode) {
                    if (couponListBean != null && couponListBean.getCode() == 1) {
                        for (int i = 0; i < couponListBean.getResponse().getItems().size(); i++) {
                            CouponListBean.ResponseBean.ItemsBean itemsBean = couponListBean.getResponse().getItems().get(i);
                            couponList.add(itemsBean);
                        }
                        couponAdapter.setItems(couponList);

                        // The empty-state image shows only after a successful response with no
                        // items.
                        if (couponList.isEmpty()) {
                            mIvDatasNull.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 1);
        } else {
            CouponListRequest couponListRequest = new CouponListRequest();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", CommonUtil.getToken());
            map.put("payable", payable);
            couponListRequest.setParams(map);
            couponListRequest.postJson(new BaseNetworkTask.ResponseCallback<CouponListBean>() {
                @Override
                public void onFailure(Call call, Exception e, int id, int requestCode) {

                }

                @Override
                public void onSuccess(CouponListBean couponListBean, int id, int requestCode) {
                    if (couponListBean != null && couponListBean.getCode() == 1) {
                        for (int i = 0; i < couponListBean.getResponse().getItems().size(); i++) {
                            CouponListBean.ResponseBean.ItemsBean itemsBean = couponListBean.getResponse().getItems().get(i);

                            // Only coupons whose id equals selectedCouponId are marked chosen; all
                            // others are cleared, and an empty selected id marks none.
                            if (!TextUtils.isEmpty(selectedCouponId) && itemsBean.getCoupon_mongo_id().equals
                                    (selectedCouponId)) {
                                itemsBean.setChoose(true);
                            } else {
                                itemsBean.setChoose(false);
                            }

                            couponList.add(itemsBean);
                        }
                        couponAdapter.setItems(couponList);

                        if (couponList.isEmpty()) {
                            mIvDatasNull.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }, 1);
        }
    }

    /**
     * 主函数中点击事件
     *
     * @param v        点击View
     * @param id       点击View的id
     */
    @Override
    public void onClick(View v, int id) {

    }

    private CouponAdapter couponAdapter;
    /**
     * Given to the adapter and appended to by the load callbacks; the shown code never clears it.
     */
    private List<CouponListBean.ResponseBean.ItemsBean> couponList = new ArrayList<>();
    private boolean isViewOnly = false;
    /**
     * Result code set on both returns: a picked coupon and the no-coupon choice.
     */
    private static int RESULT_CODE = 45;

    @BindView(R.id.lv_coupon)
    ListView mLvCoupon;
    @BindView(R.id.iv_datas_null)
    ImageView mIvDatasNull;
    @BindView(R.id.tv_no_use_coupon)
    TextView mTvNoUseCoupon;
}
