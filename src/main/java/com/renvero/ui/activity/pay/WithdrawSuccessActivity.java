/*
 * Shows an amount and a payout method taken from the launching intent. The back view, the success
 * button and the hardware back key each post a Message whose obj is "account_balance" on the
 * default EventBus, then open MyWalletActivity. Swipe-back is turned off twice: isSwipeBackEnabled
 * returns false, and onPostCreate disables it again.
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

/**
 * @desc : 提现成功页面
 */
public class WithdrawSuccessActivity extends BaseActivity {

    @BindView(R.id.tv_withdraw_success_way)
    TextView mTvWithdrawSuccessWay;
    @BindView(R.id.tv_withdraw_success_number)
    TextView mTvWithdrawSuccessNumber;
    @BindView(R.id.tv_withdraw_success_money)
    TextView mTvWithdrawSuccessMoney;
    @BindView(R.id.ibtn_success)
    ImageButton mIbtnSuccess;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_success;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        String withdrawMoney = intent.getStringExtra("withdrawMoney");
        // A missing isAlipay extra counts as true, so the label falls back to the Alipay text.
        boolean isAlipay = intent.getBooleanExtra("isAlipay", true);
        // A missing withdrawMoney extra yields null here, and the view then reads "¥ null".
        mTvWithdrawSuccessMoney.setText("¥ " + withdrawMoney);
        if (isAlipay) {
            mTvWithdrawSuccessNumber.setText("支付宝");
        } else {
            mTvWithdrawSuccessNumber.setText("储蓄卡");
        }

    }

    @Override
    public void initData() {
        // The back view is looked up by id rather than bound, so R.id.back must exist in this
        // layout or the listener call fails on null.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(appContext, MyWalletActivity.class);
                // The message goes out before the wallet is started; only subscribers registered
                // on the default bus at this moment receive it.
                Message msg = new Message();
                msg.obj = "account_balance";
                EventBus.getDefault().post(msg);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v, int id) {
        // Only the success button is handled, and other clicks fall through with no effect; the
        // switch reads v.getId() rather than the id parameter.
        switch (v.getId()) {
            case R.id.ibtn_success:
                Intent intent = new Intent(this, MyWalletActivity.class);
                Message msg = new Message();
                msg.obj = "account_balance";
                EventBus.getDefault().post(msg);
                startActivity(intent);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back keep the default behaviour untouched.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Intent intent = new Intent(appContext, MyWalletActivity.class);
        Message msg = new Message();
        msg.obj = "account_balance";
        EventBus.getDefault().post(msg);
        startActivity(intent);
        // Back posts the message and opens the wallet; the key still goes on to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Repeats the swipe-back opt-out after super.onPostCreate has run, on top of
        // isSwipeBackEnabled returning false.
        setSwipeBackEnable(false);
    }
}
