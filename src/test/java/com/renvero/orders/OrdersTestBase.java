/*
 * Sets up order scenarios. order posts a JSON checkout to the shop's HTTP API with the user's
 * token, shipped carries that order on through the shop's paid and ship steps, and status reads
 * the stored record back. The screen helpers follow one path: openOrders reaches MyOrderActivity
 * from the fourth tab, list takes the ListView of the pager's current page, and row and tapRow
 * press a button on an order's row. Each helper that clicks ends with settle, so the next lookup
 * sees the screen after the app has reacted.
 */
package com.renvero.orders;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabWidget;

import com.renvero.AppTestBase;
import com.renvero.R;
import com.renvero.model.bean.OrderBean;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.MyOrderActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertNotNull;

/** Orders placed through the shop's HTTP API, and the way from the me tab to the order screens. */
public abstract class OrdersTestBase extends AppTestBase {

    /** The logged-in user checks out these goods on another device (company invoice); returns the new order's id. */
    protected String order(String goods, String kind, int amount) {
        String reply = api("buy/commit", "\"name\":\"张三\",\"mobile\":\"13800000002\",\"province\":\"安徽省\",\"city\":\"亳州市\","
                + "\"county\":\"谯城区\",\"address_details\":\"药都路1号\",\"invoice\":2,\"company\":\"亳州药业\",\"goods_datas\":[{"
                + "\"renvero_mongo_id\":\"" + goods + "\",\"goods_kind_name\":\"" + kind + "\",\"goods_amount_buy\":" + amount + "}]");
        // Success is judged only by the text "code":1 in the raw reply; a reply without it fails
        // the test, with the reply as the message.
        if (!reply.contains("\"code\":1")) {
            throw new AssertionError(reply);
        }
        // The id is not read from the reply but asked of the shop as PHONE's latest order, so
        // nothing else may order for PHONE in between.
        return shop.lastOrder(PHONE);
    }

    /** The user's own call to the shop's API from another device: JSON with the token and these fields. */
    protected String api(String endpoint, String fields) {
        // fields go in raw and must already be JSON members: an empty string gives {"token":"T"}
        // alone, and "a":1 gives {"token":"T","a":1}.
        String body = "{\"token\":\"" + shop.token(PHONE) + "\"" + (fields.isEmpty() ? "" : "," + fields) + "}";
        Request r = new Request.Builder().url("http://www.shop.example/api/rest/" + endpoint + "/")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        try (Response res = new OkHttpClient().newCall(r).execute()) {
            return res.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A paid order that the seller has shipped. */
    protected String shipped(String goods) {
        String id = order(goods, "统货", 1);
        shop.paid(id);
        shop.ship(id, "顺丰快递", "SF100200300");
        return id;
    }

    protected int status(String orderId) {
        return shop.order(orderId).get("status").getAsInt();
    }

    /** Me tab, then the given order entry. */
    protected MyOrderActivity openOrders(MainActivity main, int entry) {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        settle(main);
        main.findViewById(entry).performClick();
        return next(main, MyOrderActivity.class);
    }

    /** The order list of the tab shown. */
    protected ListView list(MyOrderActivity screen) {
        ViewPager pager = screen.findViewById(R.id.my_order_vp);
        return ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem())
                .getView().findViewById(R.id.lv_order);
    }

    /** The row of the order in a list. */
    protected View row(ListView list, String orderId) {
        // Only rows on screen are searched, because a ListView has child views for visible
        // positions only: with position 3 first visible, the order at position 5 is child 2. Items
        // that are not ItemsBean are skipped.
        for (int i = list.getFirstVisiblePosition(); i <= list.getLastVisiblePosition(); i++) {
            Object item = list.getItemAtPosition(i);
            if (item instanceof OrderBean.ResponseBean.ItemsBean && orderId.equals(((OrderBean.ResponseBean.ItemsBean) item).getOrder_mongo_id())) {
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no row of " + orderId);
    }

    /** Taps a button of the order's row. */
    protected void tapRow(Activity screen, ListView list, String orderId, int button) {
        row(list, orderId).findViewById(button).performClick();
        settle(screen);
    }

    /** Taps 确定 in the dialog shown. */
    protected void confirm(Activity screen) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(screen);
    }

    /** A finger drags the view by dy pixels and lets go slowly. */
    protected void drag(View v, int dy) {
        long t = SystemClock.uptimeMillis();
        // The press starts 10 px inside the edge the finger moves away from, so the drag stays on
        // the view. For example, height 400 and dy -300 start at y 390 and end at 90.
        float x = v.getWidth() / 2f, y = dy > 0 ? 10 : v.getHeight() - 10;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves 100 ms apart come first, then the lift 200 ms after the last one, so the
        // finger is nearly still when it lets go.
        for (int i = 1; i <= 20; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 20f, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 2200, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
