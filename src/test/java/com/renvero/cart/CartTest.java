/*
 * Checks the cart both as tab 2 of the main screen and as the screen opened from a goods page.
 * What the views show is compared with the cart the shop holds. Lines are put into the shop's cart
 * before the app starts; the test then taps row controls found through row, reads the shop side
 * through cart and line, and follows started screens with next. Totals are checked as formatted
 * text, so they follow both the prices and each line's tick.
 */
package com.renvero.cart;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.renvero.R;
import com.renvero.ui.activity.buy.ConfirmOrderActivity;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.activity.buy.ShoppingCartActivity;
import com.renvero.ui.fragment.TabHomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart: as the cart tab of the main screen and as its own screen. */
public class CartTest extends CartTestBase {

    @Test
    public void cartTabChangesTicksAndDeletesLinesAndTheBadgeFollows() {
        loggedIn();
        shop.putInCart(PHONE, "g01", "统货", 2);   // 128 each
        shop.putInCart(PHONE, "g02", "统货", 3);   // 45 each
        ListView list = cartTab();
        TextView total = main.findViewById(R.id.tv_shopping_total_price);
        // 2 × 128 + 3 × 45 = 256 + 135 = 391, so both lines start ticked.
        assertEquals("¥ 391.00", total.getText().toString());

        row(list, 0, R.id.tv_cart_item_add).performClick();
        row(list, 1, R.id.tv_cart_item_reduce).performClick();
        settle(main);
        assertEquals("¥ 474.00", total.getText().toString());
        row(list, 1, R.id.cb_cart_item_check).performClick();
        settle(main);
        assertEquals("¥ 384.00", total.getText().toString());
        JsonArray cart = cart();
        assertEquals("3", line(cart, 0, "goods_amount_buy"));
        assertEquals("2", line(cart, 1, "goods_amount_buy"));
        assertEquals("0", line(cart, 1, "check"));

        // 编辑: delete the ticked line after the confirm dialog
        tap(main, R.id.tv_shopping_edit);
        // In edit mode the settle button deletes. The ticked line is g01, so g02 is left.
        tap(main, R.id.tv_shopping_settlement);
        yes(main);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(1, cart().size());
        assertEquals("g02", line(cart(), 0, "renvero_mongo_id"));

        // the badge counts what is left once another tab is shown
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(0).performClick();
        TextView badge = ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).findViewById(R.id.tab_msg);
        // The badge reads 2, the amount on the remaining g02 line, while only one line is left.
        waitFor(() -> "2".equals(badge.getText().toString()) && badge.getVisibility() == View.VISIBLE);

        // back on the tab its rebuilt bar settles the ticked line, and 编辑 still turns it to delete
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        settle(main);
        ListView again = main.findViewById(R.id.lv_shopping_cart);
        waitFor(() -> again.getChildCount() == 1);
        // Ticking the g02 line and settling gives a confirm screen with its 2 pieces.
        row(again, 0, R.id.cb_cart_item_check).performClick();
        tap(main, R.id.tv_shopping_settlement);
        assertEquals("共计2件", text(next(main, ConfirmOrderActivity.class), R.id.tv_goods_total));
        tap(main, R.id.tv_shopping_edit);
        assertEquals("删  除", text(main, R.id.tv_shopping_settlement));
    }

    @Test
    public void emptyCartLeadsBackToTheHomeTab() {
        loggedIn();
        main = startApp();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        settle(main);
        assertTrue(shows(main).contains("购物车还是空的"));
        tap(main, R.id.ibtn_shopping_stroll);
        // The home fragment is looked up by its tag 首页; it must be visible and be a
        // TabHomeFragment.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("首页").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("首页") instanceof TabHomeFragment);
    }

    @Test
    public void cartScreenTicksAllAndSettlesTheTickedLines() {
        loggedIn();
        shop.putInCart(PHONE, "g01", "统货", 2);
        shop.putInCart(PHONE, "g02", "统货", 3);
        Intent detail = new Intent(RuntimeEnvironment.getApplication(), DetailOfGoodsActivity.class)
                .putExtra("renvero_mongo_id", "g01");
        // The goods page for g01 is built directly, and its cart entry opens the cart screen.
        DetailOfGoodsActivity goods = Robolectric.buildActivity(DetailOfGoodsActivity.class, detail).setup().get();
        settle(goods);
        tap(goods, R.id.rl_detail_shopping);
        ShoppingCartActivity cart = next(goods, ShoppingCartActivity.class);
        ListView list = cart.findViewById(R.id.lv_shopping_cart);
        waitFor(() -> list.getChildCount() == 2);

        // nothing ticked: 结算 only says so
        tap(cart, R.id.ck_shopping_all_check);
        // Both lines start ticked, so one tap on tick-all unticks them all and the total falls to
        // 0.00.
        assertEquals("¥ 0.00", text(cart, R.id.tv_shopping_total_price));
        assertEquals("0", line(cart(), 1, "check"));
        tap(cart, R.id.tv_shopping_settlement);
        assertEquals("请选择要结算的商品", ShadowToast.getTextOfLatestToast());
        // The refused settle started no activity.
        assertEquals(null, shadowOf(cart).getNextStartedActivity());

        // A second tap ticks everything again: 391 for 2 + 3 = 5 pieces.
        tap(cart, R.id.ck_shopping_all_check);
        assertTrue(((CheckBox) row(list, 1, R.id.cb_cart_item_check)).isChecked());
        assertEquals("¥ 391.00", text(cart, R.id.tv_shopping_total_price));
        tap(cart, R.id.tv_shopping_settlement);
        ConfirmOrderActivity confirm = next(cart, ConfirmOrderActivity.class);
        assertEquals("共计5件", text(confirm, R.id.tv_goods_total));
        assertEquals("¥ 391.00", text(confirm, R.id.tv_confirm_order_total_prices));

        // a volume key leaves the cart open; back closes it with its result
        volumeUp(cart);
        // A volume key must not be taken as back.
        assertFalse(cart.isFinishing());
        cart.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back finishes the cart with result code 566.
        assertTrue(cart.isFinishing() && shadowOf(cart).getResultCode() == 566);
    }

    /** The user's cart lines as the shop holds them. */
    private JsonArray cart() {
        // Reads cart.response.items from the shop's record of the user; each element is one line
        // object.
        return shop.user(PHONE).getAsJsonObject("cart").getAsJsonObject("response").getAsJsonArray("items");
    }

    private static String line(JsonArray cart, int i, String key) {
        // Each field is read as a string, so amounts and the check flag compare as "3", "0" and so
        // on.
        return cart.get(i).getAsJsonObject().get(key).getAsString();
    }

    private static View row(ListView list, int i, int id) {
        // getChildAt indexes the rows on screen, so i is a visible row index, not an adapter
        // position.
        return list.getChildAt(i).findViewById(id);
    }
}
