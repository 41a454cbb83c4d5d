/*
 * Shown after the user confirms receipt of an order: it keeps the order id from the intent and
 * offers two follow-ups, each of which opens another screen with that id and closes this one.
 */
package com.renvero.ui.activity.buy;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;

/**
 * 确认收货后完成界面
 */

public class ReceivingCompleteActivity extends BaseActivity {


    @BindView(R.id.tv_evaluation)
    TextView mTvEvaluation;
    @BindView(R.id.tv_order_detail)
    TextView mTvOrderDetail;
    private String orderId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_receiving_complete;
    }

    @Override
    public void initViews() {
        // Null if the intent lacks the extra; it is passed on unchanged to the next screen.
        orderId = getIntent().getStringExtra("order_mongo_id");
    }

    @Override
    public void initData() {
        mTvEvaluation.setOnClickListener(this);
        mTvOrderDetail.setOnClickListener(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v, int id) {
        // Both branches call finish after starting the next screen, so going back from there does
        // not return here.
        switch (v.getId()) {
            case R.id.tv_evaluation:
                Intent commentIntent = new Intent(appContext, CommentsActivity.class);
                commentIntent.putExtra("order_mongo_id", orderId);
                startActivity(commentIntent);
                finish();
                break;
            case R.id.tv_order_detail:
                Intent detailIntent = new Intent(appContext, OrderDetailActivity.class);
                detailIntent.putExtra("order_mongo_id", orderId);
                startActivity(detailIntent);
                finish();
                break;
            default:
                break;
        }
    }
}
