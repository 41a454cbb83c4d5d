/*
 * Shows the waiting screen that AuthenticationActivity opens after a submission is accepted. Each
 * route out that it handles notifies EventBus subscribers before MyWalletActivity starts.
 * Swipe-back is turned off both in onPostCreate and through isSwipeBackEnabled.
 */
package com.renvero.ui.activity.pay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证
 */

public class AuthenticationingActivity extends BaseActivity {


    @BindView(R.id.ibtn_success)
    ImageButton mIbtnSuccess;

    @Override
    public int getLayoutId() {
        return R.layout.activity_authenticationing;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // The back view, the success button and the back key all do the same thing: post a
        // Message whose obj is "account_balance", then open MyWalletActivity. Keep the three
        // copies in step.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(appContext, MyWalletActivity.class);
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
    public void onClick(View view, int id) {
        // Only the success button is handled; any other id passes through the switch without
        // effect.
        switch (view.getId()) {
            case R.id.ibtn_success:
                Intent intent = new Intent(appContext, MyWalletActivity.class);
                Message msg = new Message();
                msg.obj = "account_balance";
                EventBus.getDefault().post(msg);
                startActivity(intent);
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back go straight to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        Intent intent = new Intent(appContext, MyWalletActivity.class);
        Message msg = new Message();
        msg.obj = "account_balance";
        EventBus.getDefault().post(msg);
        startActivity(intent);
        // After the event is posted and the wallet is started, the back key still goes on to the
        // default handling, because super's result is returned rather than true.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after super.onPostCreate, so the base class has finished its own post-create setup
        // before swipe-back is turned off.
        setSwipeBackEnable(false);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
