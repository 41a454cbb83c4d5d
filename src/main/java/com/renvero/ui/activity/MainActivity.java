/*
 * Hosts the app's four bottom tabs in a TabFragmentHost, building one tab per MAIN_TAB constant in
 * declaration order, so tab indices 0 to 3 are home, sort, shopping cart and me. Every tab switch
 * goes through selectTab, which records the current index, refreshes the cart badge and then
 * changes the tab; the click listeners set up in initData and the onNewIntent handler all route
 * there. The badge on the shopping tab is filled by posting a cart request and summing item
 * quantities. It is hidden while the cart tab itself is showing, and when the user is logged out
 * or offline. Back must be pressed twice within two seconds to finish.
 */
package com.renvero.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.request.CartRequest;
import com.renvero.model.bean.ShoppingBean;
import com.renvero.ui.activity.login.LoginActivity;
import com.renvero.ui.fragment.TabHomeFragment;
import com.renvero.ui.fragment.TabMeFragment;
import com.renvero.ui.fragment.TabShoppingFragment;
import com.renvero.ui.fragment.TabSortFragment;
import com.renvero.ui.view.TabFragmentHost;
import com.renvero.util.CommonUtil;
import com.renvero.util.DialogUtil;
import com.renvero.util.ToastUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class MainActivity extends BaseActivity {
    /**
     * 控件列表
     */
    private FrameLayout contentLayout;
    /**
     * Set up in setupTabs; its tab order must match the fixed indices used by the four click
     * listeners and by selectTab.
     */
    private TabFragmentHost tabHost;
    /**
     * Count label inside the shopping tab's indicator view; it stays null until setupTabs reaches
     * the SHOPPING entry.
     */
    private TextView cartBadge;
    /**
     * Index of the tab last chosen via selectTab; refreshCartBadge reads it to hide the badge
     * while tab 2 is shown.
     */
    private int currentTab;
    /**
     * Total item quantity from the latest successful cart response; reset to 0 before each sum.
     */
    private int cartCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        contentLayout = findView(R.id.fl_content);
        tabHost = findView(R.id.fragmentTabHost);
        setupTabs();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing return_home extra defaults to 0, so an intent without it returns to the home
        // tab.
        int type = intent.getIntExtra("return_home", 0);
        selectTab(type);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The null check skips the refresh while the shopping tab's badge view has not been
        // assigned.
        if (cartBadge != null) {
            refreshCartBadge();
        }
    }

    private void setupTabs() {
        tabHost.setup(this, getSupportFragmentManager(), R.id.fl_content);
        // Dividers between tab indicators are hidden only on API levels above 10.
        if (Build.VERSION.SDK_INT > 10) {
            tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }

        // Tabs are added in MAIN_TAB order, so each constant's ordinal becomes its tab index.
        for (int i = 0; i < MAIN_TAB.values().length; i++) {
            MAIN_TAB tabMain = MAIN_TAB.values()[i];
            String title = tabMain.title;
            int resId = tabMain.resId;
            Class clz = tabMain.clz;
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(title);

            // 设置tab的图标
            View view = View.inflate(this, R.layout.layout_main_tabhost_view, null);
            TextView textView = (TextView) view.findViewById(R.id.tab_title);
            // Only the cart tab's indicator holds the badge; the first refresh runs as soon as the
            // view is found, while currentTab is still 0.
            if (clz == TabShoppingFragment.class) {
                cartBadge = (TextView) view.findViewById(R.id.tab_msg);
                refreshCartBadge();
            }
            textView.setText(title);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
            tabSpec.setIndicator(view);

            tabHost.addTab(tabSpec, clz, null);
        }
    }

    /**
     * currentTab is set before refreshCartBadge, so switching to tab 2 hides the badge at once
     * instead of sending a cart request.
     */
    public void selectTab(int index) {
        currentTab = index;
        refreshCartBadge();
        tabHost.setCurrentTab(index);
    }

    @Override
    public void initData() {
        setHomeTabListener();
        setSortTabListener();
        setShoppingTabListener();
        setMeTabListener();
    }

    /**
     * 设置首页Tab的监听事件
     */
    private void setHomeTabListener() {
        tabHost.getTabWidget().getChildTabViewAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });
    }

    /**
     * 设置分类Tab的监听事件
     */
    private void setSortTabListener() {
        tabHost.getTabWidget().getChildTabViewAt(1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });
    }

    /**
     * 设置购物车的Tab的监听事件
     */
    private void setShoppingTabListener() {
        tabHost.getTabWidget().getChildTabViewAt(2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cart tab is shown even to a logged-out user; the dialog only offers login,
                // and confirming it opens LoginActivity on top of this activity.
                selectTab(2);
                if (!CommonUtil.isLoggedIn()) {
                    DialogUtil.createConfirmDialog(MainActivity.this, "您尚未登录，是否前往登录？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * 设置我的Tab的监听事件
     */
    private void setMeTabListener() {
        tabHost.getTabWidget().getChildTabViewAt(3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(3);
            }
        });
    }

    @Override
    public void initListeners() {
    }

    /**
     * 主函数中点击事件
     *
     * @param v        点击View
     * @param id       点击View的id
     */
    @Override
    public void onClick(View v, int id) {
    }

    /**
     * 为了防止用户误操作退出应用
     */
    private boolean canExit = true;

    @Override
    public void onBackPressed() {
        // The first press clears canExit and shows a hint; a TimerTask restores it after 2000 ms,
        // so only a second press inside that window reaches finish().
        if (canExit) {
            canExit = false;
            ToastUtil.showToast("再按一次退出程序");
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's own thread, not the UI thread.
                    canExit = true;
                }
            }, 2000);
        } else {
            finish();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Swipe-back is turned off both here and through isSwipeBackEnabled.
        setSwipeBackEnable(false);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    private void refreshCartBadge() {
        // Hides the badge without sending a request when logged out, offline, or while the cart
        // tab is current.
        if (!CommonUtil.isLoggedIn() || !CommonUtil.isNetworkConnected(this) || currentTab == 2) {
            cartBadge.setVisibility(View.INVISIBLE);
            return;
        }

        CartRequest cartRequest = new CartRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        cartRequest.setParams(params);
        // On failure nothing happens, so the badge keeps its previous text and visibility.
        cartRequest.postJson(new BaseNetworkTask.ResponseCallback<ShoppingBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(ShoppingBean shoppingBean, int id, int requestCode) {
                // Sums goods_amount_buy across all items. For example, quantities 3 and 120 give
                // 123, which is shown as 99+; a total of 5 shows 5, and 0 hides the badge.
                cartCount = 0;
                if (shoppingBean != null && shoppingBean.getCode() == 1) {
                    for (int i = 0; i < shoppingBean.getResponse().getItems().size(); i++) {
                        ShoppingBean.ResponseBean.ItemsBean itemsBean = shoppingBean.getResponse().getItems().get(i);
                        cartCount += Integer.valueOf(itemsBean.getGoods_amount_buy());
                    }
                    if (cartCount == 0) {
                        cartBadge.setVisibility(View.INVISIBLE);
                    } else if (cartCount < 100) {
                        cartBadge.setVisibility(View.VISIBLE);
                        cartBadge.setText("" + cartCount);
                    } else {
                        cartBadge.setVisibility(View.VISIBLE);
                        cartBadge.setText("99+");
                    }
                }
            }
        }, 1);
    }

    /**
     * tab enum
     */
    enum MAIN_TAB {
        /**
         * Declaration order fixes the tab indices: HOME 0, SORT 1, SHOPPING 2, ME 3. These match
         * the getChildTabViewAt calls and the currentTab == 2 check.
         */
        HOME("首页", R.drawable.selector_tabhost_home, TabHomeFragment.class),
        SORT("分类", R.drawable.selector_tabhost_sort, TabSortFragment.class),
        SHOPPING("购物车", R.drawable.selector_tabhost_shopping, TabShoppingFragment.class),
        ME("我", R.drawable.selector_tabhost_me, TabMeFragment.class);

        /**
         * The title serves as both the tab spec tag and the indicator text; resId is drawn above
         * the title.
         */
        public String title;
        public int resId;
        public Class clz;

        MAIN_TAB(String title, int resId, Class clz) {
            this.title = title;
            this.resId = resId;
            this.clz = clz;
        }
    }
}
