/*
 * Shows a static invoice explanation page: only the layout is set, and every setup hook and the
 * click handler are empty.
 */
package com.renvero.ui.activity.buy;

import android.view.View;

import com.renvero.R;
import com.renvero.base.BaseActivity;

/**
 * 发票说明
 */
public class InvoiceExplainActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice_explain;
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
