/*
 * Shows the result of a balance recharge and sends the user on to the wallet screen. initViews
 * reads the "money" and "isAlipay" intent extras into the bound text views. There are three exits:
 * the back view, the success button and the hardware back key. Each posts a Message whose obj is
 * "account_balance" on the default EventBus and then starts MyWalletActivity. Swipe-back is turned
 * off both by the isSwipeBackEnabled override and in onPostCreate.
 */
package com.renvero.ui.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class RechargeSuccessActivity extends BaseActivity {
    @BindView(R.id.tv_recharge_success_way)
    TextView mTvRechargeSuccessWay;
    @BindView(R.id.tv_recharge_success_number)
    TextView mTvRechargeSuccessNumber;
    @BindView(R.id.tv_recharge_success_money)
    TextView mTvRechargeSuccessMoney;
    @BindView(R.id.ibtn_success)
    ImageButton mIbtnSuccess;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_success;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        String rechargeMoney = intent.getStringExtra("money");
        // With no "isAlipay" extra the flag defaults to true, so the Alipay label is shown.
        boolean isAlipay = intent.getBooleanExtra("isAlipay", true);
        // A missing "money" extra yields null, which string concatenation renders as the text null
        // after the currency sign.
        mTvRechargeSuccessMoney.setText("¥ " + rechargeMoney);
        if (isAlipay) {
            mTvRechargeSuccessNumber.setText("支付宝");
        } else {
            mTvRechargeSuccessNumber.setText("微信");
        }
    }

    @Override
    public void initData() {
        // The back view is not a bound field, so it is looked up directly by id here.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(appContext, MyWalletActivity.class);
                Message message = new Message();
                message.obj = "account_balance";
                EventBus.getDefault().post(message);//调用post方法发送事件
                startActivity(intent);
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v, int id) {
        // The branch uses v.getId() and ignores the id argument; any id other than the success
        // button does nothing.
        switch (v.getId()) {
            case R.id.ibtn_success:
                Intent intent = new Intent(RechargeSuccessActivity.this, MyWalletActivity.class);
                Message message = new Message();
                message.obj = "account_balance";
                EventBus.getDefault().post(message);//调用post方法发送事件
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key but back keeps the default handling untouched.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Intent intent = new Intent(appContext, MyWalletActivity.class);
        Message message = new Message();
        message.obj = "account_balance";
        EventBus.getDefault().post(message);//调用post方法发送事件
        startActivity(intent);
        // Back posts the message and opens the wallet; default handling still follows.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Swipe-back is turned off again after creation, alongside the false returned by
        // isSwipeBackEnabled.
        setSwipeBackEnable(false);
    }
}
