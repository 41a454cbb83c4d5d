/*
 * Shows the message centre's layout as a fixed page; no data is loaded and no views or clicks are
 * handled.
 */
package com.renvero.ui.activity.other;

import android.view.View;

import com.renvero.R;
import com.renvero.base.BaseActivity;

/**
 * 消息中心（暂无消息来源，只显示空页面）
 */
public class MessageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onClick(View v, int id) {
    }
}
