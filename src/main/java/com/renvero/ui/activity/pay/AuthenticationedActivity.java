/*
 * Displays the already-verified screen; its only action is the success button, which initData
 * wires to this activity and which onClick answers by finishing it.
 */
package com.renvero.ui.activity.pay;

import android.view.View;

import com.renvero.R;
import com.renvero.base.BaseActivity;

/**
 * 已实名认证（从我的钱包进入，返回键和完成键都回到钱包）
 */
public class AuthenticationedActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_authenticationed;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        findViewById(R.id.ibtn_success).setOnClickListener(this);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View view, int id) {
        // Only the success button is handled; clicks from any other view fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.ibtn_success:
                // 认证状态没有变化，钱包页不必刷新，直接回到它
                finish();
                break;
        }
    }
}
