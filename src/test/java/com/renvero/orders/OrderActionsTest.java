/*
 * Robolectric tests of the per-order actions on the list and detail screens: paying, cancelling,
 * reminding, viewing detail and logistics, confirming receipt, buying again and putting goods back
 * in the cart. Each test builds its orders through order, shop and api, taps a row button through
 * tapRow and answers any confirm dialog through confirm. It then checks the screen that follows,
 * the toast and the status the shop stores.
 */
package com.renvero.orders;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.renvero.R;
import com.renvero.ui.activity.buy.CommentsActivity;
import com.renvero.ui.activity.buy.ConfirmOrderActivity;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.activity.buy.LogisticsActivity;
import com.renvero.ui.activity.buy.MyOrderActivity;
import com.renvero.ui.activity.buy.OrderDetailActivity;
import com.renvero.ui.activity.buy.ReceivingCompleteActivity;
import com.renvero.ui.activity.buy.ShoppingCartActivity;
import com.renvero.ui.activity.pay.PayOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderActionsTest extends OrdersTestBase {

    @Test
    public void unpaidOrderIsPaidOrCancelledAndAReadyOneReminded() {
        loggedIn();
        String unpaid = order("g01", "统货", 2);
        String ready = order("g02", "统货", 1);
        shop.paid(ready);
        shop.prepared(ready);
        MyOrderActivity orders = openOrders(startApp(), R.id.me_order_status);
        ListView list = list(orders);

        tapRow(orders, list, unpaid, R.id.ibtn_order_one);
        PayOrderActivity pay = next(orders, PayOrderActivity.class);
        // Two g01 at 128.00 each make the ¥ 256.00 to pay; the page text becomes the message if
        // the check fails.
        assertTrue(shows(pay), shows(pay).contains("¥ 256.00"));

        tapRow(orders, list, unpaid, R.id.ibtn_order_two);
        confirm(orders);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // Cancelling stores status 7, and the row shows the cancelled text at once.
        assertEquals(7, status(unpaid));
        assertTrue(shows(orders).contains("订单已取消"));

        // 提醒发货 is kept on the device only, and said once
        tapRow(orders, list, ready, R.id.ibtn_order_one);
        assertEquals("已提醒商家发货", ShadowToast.getTextOfLatestToast());
        // Toasts are reset so the second tap's silence can be counted.
        ShadowToast.reset();
        tapRow(orders, list, ready, R.id.ibtn_order_one);
        assertEquals(0, ShadowToast.shownToastCount());
        // The reminder leaves the stored status at 3.
        assertEquals(3, status(ready));
    }

    @Test
    public void detailShowsReceiverInvoiceAndGoods() {
        loggedIn();
        String id = order("g04", "特级", 2);
        MyOrderActivity orders = openOrders(startApp(), R.id.me_order_status);
        ((android.view.ViewGroup) row(list(orders), id).findViewById(R.id.ll_order_list)).getChildAt(0).performClick();
        // Child 0 of the row's ll_order_list opens the detail screen.
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        ListView goods = detail.findViewById(R.id.lv_order_detail);
        String s = shows(detail);
        // Text is gathered before and after selecting the last goods row, so lines drawn only
        // lower in the list are checked too.
        goods.setSelection(goods.getCount() - 1);
        settle(detail);
        s += shows(detail);
        for (String t : new String[]{"收货人: 张三 13800000002", "收货地址: 安徽省亳州市谯城区药都路1号", "订单状态: 等待付款",
                "单位普通", "亳州药业", "特级", "x 2", "合计: ¥ 120.00"}) {
            // Two 特级 of g04 come to ¥ 120.00.
            assertTrue(t + " in " + s, s.contains(t));
        }
        // Position 1 is the first goods row; tapping it opens the goods page for g04.
        goods.performItemClick(goods.getChildAt(1), 1, 1);
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(DetailOfGoodsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("g04", open.getStringExtra("renvero_mongo_id"));

        // 取消 reloads the order; while the reload is lost the list holds no goods rows
        offline("order/detail");
        tap(detail, R.id.ibtn_order_two);
        confirm(detail);
        assertEquals(7, status(id));
        // With order/detail offline the cancel is still stored as status 7, yet the list's count
        // stays 2.
        assertEquals(2, goods.getCount());
        // only back closes the screen
        volumeUp(detail);
        assertFalse(detail.isFinishing());
        // onKeyDown is called directly with a back press, while volume up before it left the
        // screen open.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void logisticsShowTheCouriersTracking() {
        loggedIn();
        String id = shipped("g03");
        shop.track(id, 5, "快件正在派送中");
        MyOrderActivity orders = openOrders(startApp(), R.id.me_receiving);
        tapRow(orders, list(orders), id, R.id.ibtn_order_one);
        LogisticsActivity logistics = next(orders, LogisticsActivity.class);
        String s = shows(logistics);
        for (String t : new String[]{"物流状态        派件", "快递公司        顺丰快递", "运单编号        SF100200300", "快件正在派送中", "快件已揽收"}) {
            assertTrue(t + " in " + s, s.contains(t));
        }
        // The tracking entry added last is drawn above 快件已揽收, so the list runs newest first.
        assertTrue(s.indexOf("快件正在派送中") < s.indexOf("快件已揽收"));
    }

    @Test
    public void receiptConfirmedLeadsToReviewOrDetail() {
        loggedIn();
        String id = shipped("g03");
        MyOrderActivity orders = openOrders(startApp(), R.id.me_receiving);
        tapRow(orders, list(orders), id, R.id.ibtn_order_three);
        confirm(orders);
        // Confirming receipt stores status 5 and opens ReceivingCompleteActivity.
        assertEquals(5, status(id));
        assertEquals("已确认收货", ShadowToast.getTextOfLatestToast());
        ReceivingCompleteActivity done = next(orders, ReceivingCompleteActivity.class);
        // the list no longer holds it under 待收货
        assertEquals(0, list(orders).getCount());

        tap(done, R.id.tv_evaluation);
        // The comments screen gets the order id as order_mongo_id.
        assertEquals(id, next(done, CommentsActivity.class).getIntent().getStringExtra("order_mongo_id"));
        tap(done, R.id.tv_order_detail);
        // The detail of the confirmed order reads 交易成功.
        assertTrue(shows(next(done, OrderDetailActivity.class)).contains("订单状态: 交易成功"));
    }

    @Test
    public void cancelledOrderIsBoughtAgainOrPutBackInTheCart() {
        loggedIn();
        String id = order("g02", "归头", 3);
        // The order is cancelled through api before the list opens.
        api("order/cancel", "\"order_mongo_id\":\"" + id + "\"");
        MyOrderActivity orders = openOrders(startApp(), R.id.me_order_status);
        ListView list = list(orders);

        tapRow(orders, list, id, R.id.ibtn_order_one);
        ConfirmOrderActivity confirm = next(orders, ConfirmOrderActivity.class);
        // three of 归头 at ¥ 78.00, as the shop prices them now
        assertTrue(shows(confirm).contains("共计3件") && shows(confirm).contains("¥ 234.00"));

        tapRow(orders, list, id, R.id.ibtn_order_two);
        next(orders, ShoppingCartActivity.class);
        // The second button puts the goods back in the stored cart and opens the cart screen.
        assertTrue(shop.user(PHONE).get("cart").toString().contains("归头"));
    }
}
