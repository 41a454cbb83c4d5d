/*
 * Robolectric tests of the order list: which orders each tab shows, how an emptied tab reloads or
 * reports a lost load, paging at the end, and pull-to-refresh at the top. Orders are created
 * through order, shop and shipped before the list is opened from a me-tab entry.
 */
package com.renvero.orders;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.renvero.R;
import com.renvero.model.bean.OrderBean;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.MyOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyOrderTest extends OrdersTestBase {

    @Test
    public void ordersShowInTheTabOfTheirState() {
        loggedIn();
        // Three orders are made in this order: one left unpaid, one paid and one shipped.
        order("g01", "统货", 2);
        String paid = order("g02", "统货", 1);
        shop.paid(paid);
        shipped("g03");
        MainActivity main = startApp();
        MyOrderActivity orders = openOrders(main, R.id.me_order_status);
        assertEquals(3, list(orders).getCount());
        // newest first
        String all = shows(orders);
        // The shipped order, made last, must appear before the paid one.
        assertTrue(all, all.indexOf("卖家已发货") >= 0 && all.indexOf("卖家已发货") < all.indexOf("等待订单确认"));

        TabLayout tabs = orders.findViewById(R.id.my_order_tl);
        tabs.getTabAt(1).select();
        settle(orders);
        assertEquals(1, list(orders).getCount());
        // Tab 1 shows only the unpaid order, two g01 at 256.00 in total.
        assertTrue(shows(orders).contains("共2件商品  合计: ¥ 256.00 (含运费 ¥ 0.00)"));
        tabs.getTabAt(2).select();
        settle(orders);
        assertEquals(1, list(orders).getCount());
        assertTrue(shows(orders).contains("等待订单确认"));
        // back on 全部: the list that was cleared while hidden is loaded again
        tabs.getTabAt(0).select();
        settle(orders);
        assertEquals(3, list(orders).getCount());
        // lost on the next way back to 全部: the list emptied while hidden shows no rows nor spinner, and says so
        offline("order/all");
        tabs.getTabAt(1).select();
        settle(orders);
        tabs.getTabAt(0).select();
        settle(orders);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(orders).getCount());
        assertEquals(View.INVISIBLE, spinner(list(orders)));
        offline(null);

        orders.onBackPressed();
        // me_receiving opens the list on the shipped order alone.
        MyOrderActivity toReceive = openOrders(main, R.id.me_receiving);
        assertEquals(1, list(toReceive).getCount());
        assertTrue(shows(toReceive).contains("卖家已发货"));
    }

    @Test
    public void moreOrdersLoadAtTheEndAndPullingDownReloads() {
        loggedIn();
        for (int i = 0; i < 12; i++) {
            // Twelve unpaid orders alternate g02 and g03; the first page holds 10.
            order(i % 2 == 0 ? "g02" : "g03", "统货", 1);
        }
        MainActivity main = startApp();
        MyOrderActivity orders = openOrders(main, R.id.me_payment);
        ListView list = list(orders);
        assertEquals(10, list.getCount());
        // the first try at page 2 is lost: its spinner goes and page 2 is asked for again
        offline("order/pendingPayment");
        // The test drags toward the end up to 10 times until the failure toast shows; the bound
        // stops the loop if the toast never comes.
        for (int i = 0; i < 10 && !"网络异常".equals(ShadowToast.getTextOfLatestToast()); i++) {
            drag(list, -list.getHeight());
            settle(orders);
        }
        assertEquals(View.INVISIBLE, spinner(list));
        offline(null);
        // Back online, dragging continues until the count moves from 10; 12 means page 2 brought
        // the last two.
        for (int i = 0; i < 10 && list.getCount() == 10; i++) {
            drag(list, -list.getHeight());
            settle(orders);
        }
        assertEquals(12, list.getCount());

        String newest = order("g01", "统货", 1);
        // pulled down at the top: page 1 again, the new order first
        list.setSelection(0);
        settle(orders);
        // The drag goes to the list's parent, downward by one list height, which is the pull-down
        // gesture.
        drag((View) list.getParent(), list.getHeight());
        settle(orders);
        // Reloading page 1 resets the list to 10 rows, headed by the order made after the list
        // opened.
        assertEquals(10, list.getCount());
        assertEquals(newest, ((OrderBean.ResponseBean.ItemsBean) list.getItemAtPosition(0)).getOrder_mongo_id());
    }

    private static int spinner(ListView list) {
        // The spinner sits in the list's grandparent and is found there by progress_bar.
        return ((View) list.getParent().getParent()).findViewById(R.id.progress_bar).getVisibility();
    }
}
