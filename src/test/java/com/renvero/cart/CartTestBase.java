/*
 * Shared setup for cart and order tests. It puts data on the shop side through the shop's API,
 * opens the cart tab, and walks on to the confirm and payment screens. cartTab sets main, so
 * confirm and payOrder leave it pointing at the main screen they started from. api posts JSON
 * carrying the logged-in user's token; address and defaultAddress are thin wrappers around it.
 */
package com.renvero.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvero.AppTestBase;
import com.renvero.R;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.ConfirmOrderActivity;
import com.renvero.ui.activity.pay.PayOrderActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertNotNull;

/** From the cart tab to the confirm and payment screens, and the shop-side data they start from. */
public abstract class CartTestBase extends AppTestBase {
    /**
     * Set by cartTab or by a test itself, and null until one of them runs.
     */
    protected MainActivity main;

    /** The logged-in user saved this address on another device; returns its id. */
    protected int address(String name, String details) {
        // Reads new_address_id from the response, so a reply without that field throws and fails
        // the test.
        return api("addressAdd", "\"name\":\"" + name + "\",\"mobile\":\"13800000002\",\"province\":\"安徽省\",\"city\":\"亳州市\","
                + "\"county\":\"谯城区\",\"address_details\":\"" + details + "\"").getAsJsonObject("response").get("new_address_id").getAsInt();
    }

    protected void defaultAddress(int id) {
        api("addressSetDefault", "\"default_address_id\":" + id);
    }

    /** A call of the shop's API as the logged-in user. */
    protected JsonObject api(String path, String fields) {
        // fields is spliced in as raw JSON after the token. It must therefore be comma-separated
        // key/value pairs with no outer braces.
        String body = "{\"token\":\"" + shop.token(PHONE) + "\"," + fields + "}";
        Request r = new Request.Builder().url("http://www.shop.example/api/rest/" + path + "/")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build();
        // Each call uses a new OkHttpClient, separate from any client installed for the app.
        // Try-with-resources closes the response.
        try (Response res = new OkHttpClient().newCall(r).execute()) {
            return JsonParser.parseString(res.body().string()).getAsJsonObject();
        } catch (IOException e) {
            // An IOException becomes an AssertionError, so a lost call fails the test.
            throw new AssertionError(e);
        }
    }

    /** Starts the app on the cart tab, its lines loaded. */
    protected ListView cartTab() {
        main = startApp();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        settle(main);
        ListView list = main.findViewById(R.id.lv_shopping_cart);
        // Waits for at least one row, so it only suits carts that have lines.
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    /** 结算 on the cart tab: the confirm screen of all lines. */
    protected ConfirmOrderActivity confirm() {
        cartTab();
        tap(main, R.id.tv_shopping_settlement);
        return next(main, ConfirmOrderActivity.class);
    }

    /** The order confirmed as it comes, on the payment screen. */
    protected PayOrderActivity payOrder() {
        ConfirmOrderActivity confirm = confirm();
        tap(confirm, R.id.tv_confirm_order_btn);
        return next(confirm, PayOrderActivity.class);
    }

    /** Taps 确定 in the dialog shown. */
    protected void yes(Activity screen) {
        // Takes the latest dialog shown; the assertion fails the test if none appeared. Both the
        // support and the framework AlertDialog expose a positive button, and any other dialog
        // type fails the cast.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)
                : ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE)).performClick();
        // Settling lets the work started by the click run before the caller checks.
        settle(screen);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The user's newest order as the shop holds it. */
    protected JsonObject order() {
        // lastOrder gives the id of the user's newest order, which order then looks up.
        return shop.order(shop.lastOrder(PHONE));
    }
}
