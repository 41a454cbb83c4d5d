/*
 * Shows the user's orders as five tabbed pages, one fragment each, driven by a TabLayout tied to a
 * ViewPager. initViews builds the pages and picks the opening tab from the intent, initData wires
 * the title button and the back control, and onClick shows a popup under the title button. Leaving
 * by the back control or the system back key first posts an EventBus message carrying "shopping".
 */
package com.renvero.ui.activity.buy;

import android.content.Intent;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.adapter.OrderPagerAdapter;
import com.renvero.ui.fragment.OrderAllFragment;
import com.renvero.ui.fragment.OrderCommentFragment;
import com.renvero.ui.fragment.OrderPaymentFragment;
import com.renvero.ui.fragment.OrderReceiveFragment;
import com.renvero.ui.fragment.OrderShipmentFragment;
import com.renvero.ui.view.FavoritePopupWindow;
import com.renvero.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.my_order_tl)
    TabLayout mMyOrderTl;
    @BindView(R.id.my_order_vp)
    ViewPager mMyOrderVp;

    /**
     * Tab order follows the order of adds in initViews, so the "item" extra is an index into this
     * list.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private ImageButton titleBackButton;
    private FavoritePopupWindow popupWindow;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    public void initViews() {

        // The first page added is index 0, the tab opened when the intent carries no "item" extra.
        fragments.add(new OrderAllFragment());
        fragments.add(new OrderPaymentFragment());
        fragments.add(new OrderShipmentFragment());
        fragments.add(new OrderReceiveFragment());
        fragments.add(new OrderCommentFragment());

        OrderPagerAdapter adapter = new OrderPagerAdapter(this, getSupportFragmentManager(), fragments);
        mMyOrderVp.setAdapter(adapter);

    /*
     * 将TabLayout与ViewPager绑定
     */
        mMyOrderTl.setupWithViewPager(mMyOrderVp);

        int item = getIntent().getIntExtra("item", 0);
        mMyOrderVp.setCurrentItem(item);

    }

    @Override
    public void initData() {
        titleBackButton = findView(R.id.title_back_btn);
        titleBackButton.setOnClickListener(this);
        //后退按钮
         findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(appContext, MainActivity.class);
                Message eventMessage = new Message();
                eventMessage.obj = "shopping";
                org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
                startActivity(intent);
                finish();
            }
        });

        // All three callbacks are empty, so tab changes are handled only through the pager link.
        mMyOrderTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()){
            case R.id.title_back_btn:
                // The popup is built on the first click and reused on later ones.
                if (popupWindow==null){
                    popupWindow=new FavoritePopupWindow(this,
                            CommonUtil.dpToPx(130),
                            CommonUtil.dpToPx(180));
                }

                popupWindow.setFocusable(true);
                View contentView = popupWindow.getPopupView();
                // An UNSPECIFIED spec lets the popup report its natural width before it is shown.
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // Example: a popup measured 300px wide over a 100px button gives xOff -200, which
                // lines its right edge up with the button's right edge; the call below then moves
                // it a further 38dp left and 6dp up.
                int xOff = -(contentView.getMeasuredWidth() - titleBackButton.getWidth());
                popupWindow.showAsDropDown(titleBackButton, xOff - CommonUtil.dpToPx(38), -CommonUtil.dpToPx(6));
                popupWindow.update();

                break;
        }
    }
    @Override
    public void onBackPressed() {
        // Subscribers get the "shopping" message before the activity is popped.
        Message eventMessage = new Message();
        eventMessage.obj="shopping";
        org.greenrobot.eventbus.EventBus.getDefault().post(eventMessage);
        super.onBackPressed();
    }
}
