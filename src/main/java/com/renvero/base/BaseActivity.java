/*
 * Base for swipe-back activities that fixes their setup order: the layout from getLayoutId is set,
 * portrait is locked, ButterKnife binds views, click listeners are attached through CommonUtil,
 * and then initViews, initData and initListeners run. Clicks on the back view finish the activity,
 * and every other click goes to onClick(v, id).
 */
package com.renvero.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;
import com.yang.swipeback.library.ISwipeBackActivity;
import com.yang.swipeback.library.SwipeBackActivityImpl;
import com.renvero.MyApp;
import com.renvero.R;
import com.renvero.listener.PageActionListener;
import com.renvero.util.CommonUtil;

public abstract class BaseActivity extends SwipeBackActivityImpl implements PageActionListener {

    public Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById and ButterKnife.bind, which look up views in this layout.
        setContentView(getLayoutId());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        final View contentView = findViewById(android.R.id.content);
        ButterKnife.bind(this);
        CommonUtil.setClickListeners(contentView, this);

        // Assigned before the init hooks so subclasses can use it inside them.
        appContext = MyApp.getAppContext();
        initViews();
        initData();
        initListeners();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                onClick(v, v.getId());
                break;
        }
    }

    /**
     * 返回基本findViewById(int id)
     */
    public <T> T findView(int id) {
        return (T) findViewById(id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public ISwipeBackActivity getPreActivity() {
        // Needs MyApp.onCreate to have run, and the activity that ActivityStack returns must
        // implement ISwipeBackActivity or the cast throws.
        return (ISwipeBackActivity) MyApp.getInstance().getActivityLifecycleHelper().getBackActivity();
    }

    /**
     * 为了友盟统计页面的onResume必须有
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
