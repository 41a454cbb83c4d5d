/*
 * Callbacks that BaseActivity calls: getLayoutId, then initViews, initData and initListeners in
 * that order; clicks other than back go to onClick(v, id).
 */
package com.renvero.listener;

import android.view.View;

public interface PageActionListener extends View.OnClickListener {
    /**
     * 初始化布局id
     */
    int getLayoutId();

    void initViews();

    void initData();

    void initListeners();

    /**
     * 接口对外点击事件方法
     */
    void onClick(View v, int id);
}
