/*
 * Shows how an order was paid, using intent extras, then fetches the order detail to show the
 * amount actually paid. initViews must run before initListeners, because the request sends the
 * orderMongoId that initViews reads. The title back button, the system back and the order-detail
 * button each post a Message tagged "order_mongo_id" on EventBus before finishing. Return-home
 * only opens MainActivity and finishes. Swipe-back is turned off both through isSwipeBackEnabled
 * and again after creation.
 */
package com.renvero.ui.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.request.OrderDetailRequest;
import com.renvero.model.bean.OrderDetailBean;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.MyOrderActivity;
import com.renvero.ui.activity.buy.OrderDetailActivity;
import com.renvero.util.CommonUtil;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PayDetailActivity extends BaseActivity {


    @BindView(R.id.tv_pay_detail_way)
    TextView mTvPayDetailWay;
    @BindView(R.id.tv_pay_detail_number)
    TextView mTvPayDetailNumber;
    @BindView(R.id.tv_pay_detail_money)
    TextView mTvPayDetailMoney;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.ibtn_return_home)
    ImageButton mIbtnReturnHome;
    @BindView(R.id.ibtn_order_detail)
    ImageButton mIbtnOrderDetail;
    private String orderMongoId;
    @BindView(R.id.rl_pay_detail)
    PercentRelativeLayout rlPayDetail;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_detail;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        orderMongoId = intent.getStringExtra("order_mongo_id");
        // PAY_WAY defaults to 0 when the extra is absent, which selects the account-balance
        // display. In that case the money field gets payable and the number field gets "¥ " plus
        // the balance, for example "¥ 12.50" for "12.50". Ways 1 and 2 only name the payment
        // method. Way 3 also changes the status text to a submitted message. Any other nonzero
        // value sets just the generic label, and the money field is left for the order-detail
        // reply.
        int payWay = intent.getIntExtra("PAY_WAY", 0);
        String payable = intent.getStringExtra("payable");
        String accountBalance = intent.getStringExtra("account_balance");
        if (payWay == 0) {
            mTvPayDetailMoney.setText(payable);
            mTvPayDetailWay.setText("账户余额");
            mTvPayDetailNumber.setText("¥ " + accountBalance);
        } else {
            mTvPayDetailWay.setText("支付方式");
            if (payWay == 1) {
                mTvPayDetailNumber.setText("微信");
            } else if (payWay == 2) {
                mTvPayDetailNumber.setText("支付宝");
            } else if (payWay == 3) {
                mTvPayDetailNumber.setText("货到付款");
                mTvPayWay.setText("提交成功");
            }
        }
    }

    @Override
    public void initData() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(appContext, MyOrderActivity.class);
                intent.putExtra("item", 2);
                startActivity(intent);
                Message message = new Message();
                message.obj = "order_mongo_id";
                EventBus.getDefault().post(message);
                finish();
            }
        });
    }

    @Override
    public void initListeners() {
        OrderDetailRequest orderDetailRequest = new OrderDetailRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        // orderMongoId comes from the intent in initViews. If that extra is missing, a null value
        // is still put into the map.
        params.put("order_mongo_id", orderMongoId);
        orderDetailRequest.setParams(params);
        orderDetailRequest.postJson(new BaseNetworkTask.ResponseCallback<OrderDetailBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(OrderDetailBean response, int id, int requestCode) {
                // On success, the paid amount from the server replaces whatever initViews put in
                // the money field, including the payable value shown for balance payments.
                // Failures are ignored.
                if (response != null && response.getCode() == 1) {
                    mTvPayDetailMoney.setText(response.getResponse().getItems().getAmount_paid());
                }
            }
        }, 0);
    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.ibtn_return_home:
                Intent intentReturn = new Intent(PayDetailActivity.this, MainActivity.class);
                intentReturn.putExtra("return_home", 0);
                startActivity(intentReturn);
                finish();
                break;
            // Passes the same order id on to the order-detail screen, then posts the
            // order_mongo_id tag and finishes.
            case R.id.ibtn_order_detail:
                Intent intent = new Intent(appContext, OrderDetailActivity.class);
                intent.putExtra("order_mongo_id", orderMongoId);
                startActivity(intent);
                Message message = new Message();
                message.obj = "order_mongo_id";
                EventBus.getDefault().post(message);
                finish();
                break;

        }
    }

    /**
     * Runs the default back handling first, then still opens MyOrderActivity with item 2 and posts
     * the tag, as the title back button does.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(appContext, MyOrderActivity.class);
        intent.putExtra("item", 2);
        startActivity(intent);
        Message message = new Message();
        message.obj = "order_mongo_id";
        EventBus.getDefault().post(message);
        finish();
    }
}
