/*
 * Shows the goods passed in under "itemBean" in a list, with the sum of their buy amounts in the
 * title. When the user leaves, it hands the adapter's items back to the caller under "mItemBean"
 * with result code 0x42. initViews fills items, the adapter and returnedItems. The back-view click
 * set in initData and the Back key in onKeyDown both read these, so initViews must have run first.
 */
package com.renvero.ui.activity.buy;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.model.bean.BuyBean;
import com.renvero.ui.adapter.BuyAdapter;

import java.util.ArrayList;

public class GoodsListActivity extends BaseActivity {
    private BuyAdapter adapter;
    private static int resultCode = 0x42;
    private ArrayList<BuyBean.ResponseBean.ItemsBean> items;
    private int totalAmount;
    private ArrayList<BuyBean.ResponseBean.ItemsBean> returnedItems;

    @BindView(R.id.lv_goods_list)
    ListView mLvGoodsList;
    @BindView(R.id.tv_title_total)
    TextView mTvTitleTotal;


    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_list;
    }

    @Override
    public void initViews() {
        items = getIntent().getParcelableArrayListExtra("itemBean");
        adapter = new BuyAdapter(appContext,items);
        mLvGoodsList.setAdapter(adapter);
        for(int i = 0;i<items.size();i++){
            // Adds up each item's buy amount, so items with amounts 2 and 3 give a total of 5 in
            // the title text below.
            totalAmount += items.get(i).getGoods_amount_buy()   ;
        }
        mTvTitleTotal.setText("共计"+totalAmount+"件");
        returnedItems = new ArrayList<>();
    }

    @Override
    public void initData() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Copies the items in adapter order at the moment of the click, so the result
                // reflects whatever the adapter holds then.
                for (int i = 0; i < adapter.getCount(); i++) {
                    returnedItems.add(adapter.getItem(i));
                }
                intent.putParcelableArrayListExtra("mItemBean", returnedItems);
                setResult(resultCode, intent);
                finish();
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View view, int id) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns the list and finishes; other keys go on to the default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        // Builds the same result as the back-view click in initData, with the same extra key and
        // result code; keep the two in step if either changes.
        Intent intent = new Intent();
        for (int i = 0; i < adapter.getCount(); i++) {
            returnedItems.add(adapter.getItem(i));
        }
        intent.putParcelableArrayListExtra("mItemBean", returnedItems);
        setResult(resultCode, intent);
        finish();
        return super.onKeyDown(keyCode, event);
    }

}
