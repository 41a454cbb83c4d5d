/*
 * Drives the order confirmation screen end to end: each test fills the shop's cart for the
 * logged-in user, opens the confirmation screen, steps through the screens it starts (coupon list,
 * invoice form, goods list, address list or add form), brings their results back and then submits.
 * After submitting it reads the order the shop stored and compares it with what the screens
 * showed, so pricing, freight, coupons and addresses must agree on both sides. The worked totals
 * come from the line prices noted beside each putInCart call.
 */
package com.renvero.cart;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renvero.R;
import com.renvero.ui.activity.buy.ConfirmOrderActivity;
import com.renvero.ui.activity.buy.CouponListActivity;
import com.renvero.ui.activity.buy.GoodsListActivity;
import com.renvero.ui.activity.buy.InvoiceActivity;
import com.renvero.ui.activity.buy.InvoiceExplainActivity;
import com.renvero.ui.activity.pay.PayOrderActivity;
import com.renvero.ui.activity.setting.AddressActivity;
import com.renvero.ui.activity.setting.AddressAddActivity;
import com.renvero.ui.view.MyClickToView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Confirming an order: address, coupon, invoice, goods list, self pick-up, message, submit. */
public class ConfirmOrderTest extends CartTestBase {

    @Test
    public void confirmsTheDefaultAddressCouponAndInvoiceIntoANewOrder() {
        loggedIn();
        address("张三", "药都路1号");
        // The address added second is made the default, so the screen must prefer it over the
        // first one; the consignee check below proves that choice.
        defaultAddress(address("李四", "魏武大道2号"));
        shop.putInCart(PHONE, "g01", "统货", 1);   // 128
        shop.putInCart(PHONE, "g02", "统货", 1);   // 45
        ConfirmOrderActivity confirm = confirm();
        assertEquals("收货人: 李四", text(confirm, R.id.tv_order_consignee));
        // 173 is above the 99 free-freight line, so the total is just the two lines, 128 + 45 =
        // 173.00.
        assertEquals("¥ 173.00", text(confirm, R.id.tv_confirm_order_total_prices));
        MyClickToView coupon = confirm.findViewById(R.id.mctv_coupon);
        // Two coupons are offered as usable for this cart.
        assertEquals("2张可用", coupon.getRightText());

        // 满100减15
        coupon.performClick();
        CouponListActivity coupons = next(confirm, CouponListActivity.class);
        ListView list = coupons.findViewById(R.id.lv_coupon);
        // The coupon list fills later, so the test waits for its four rows before picking index 1.
        waitFor(() -> list.getChildCount() == 4);
        list.performItemClick(list.getChildAt(1), 1, 1);
        result(confirm, coupons);
        // Once the chosen coupon is back on the confirmation screen, 173 − 15 = 158.00.
        assertEquals("¥ 158.00", text(confirm, R.id.tv_confirm_order_total_prices));

        // The explanation screen is only checked for its wording about the taxpayer number.
        tap(confirm, R.id.tv_invoice_explain);
        assertTrue(shows(next(confirm, InvoiceExplainActivity.class)).contains("纳税人识别号"));
        tap(confirm, R.id.rl_invoice);
        InvoiceActivity invoicing = next(confirm, InvoiceActivity.class);
        tap(invoicing, R.id.rbtn_invoice_dedicated);
        ((EditText) invoicing.findViewById(R.id.edt_invoice_prefix)).setText("亳州药材公司");
        tap(invoicing, R.id.ibtn_save);
        // A company invoice with a title but no tax number is refused with a toast and the form
        // stays open, so the number is filled in and saved again.
        assertEquals("请填写税务登记证号", ShadowToast.getTextOfLatestToast());
        ((EditText) invoicing.findViewById(R.id.edt_invoice_number)).setText("91341600MA2T000001");
        tap(invoicing, R.id.ibtn_save);
        result(confirm, invoicing);
        assertEquals("单位专用", text(confirm, R.id.tv_invoice_types));

        tap(confirm, R.id.rl_goods_total);
        GoodsListActivity goods = next(confirm, GoodsListActivity.class);
        assertEquals("共计2件", text(goods, R.id.tv_title_total));
        // A key other than back must not close the goods list.
        volumeUp(goods);
        assertFalse(goods.isFinishing());
        tap(goods, R.id.back);
        result(confirm, goods);

        ((EditText) confirm.findViewById(R.id.edt_order_postage)).setText("下午送货");
        tap(confirm, R.id.tv_confirm_order_btn);
        PayOrderActivity pay = next(confirm, PayOrderActivity.class);
        assertEquals("¥ 158.00", text(pay, R.id.tv_pay_order_money));
        // Status 1 is the unpaid state; PayOrderTest keeps it at 1 when payment is given up and
        // sees 2 after a balance payment.
        JsonObject order = order();
        assertEquals(1, order.get("status").getAsInt());
        assertEquals("¥ 158.00", order.get("amount_paid").getAsString());
        assertEquals("¥ 15.00", order.get("coupon_amount").getAsString());
        assertEquals("李四 13800000002", order.get("receiver").getAsString());
        assertEquals("下午送货", order.get("msg").getAsString());
        // The invoice is not on the order summary, so the order detail is requested by the id of
        // the last order.
        JsonObject invoice = api("order/detail", "\"order_mongo_id\":\"" + shop.lastOrder(PHONE) + "\"")
                .getAsJsonObject("response").getAsJsonObject("invoice_info");
        assertEquals("单位专用 亳州药材公司 91341600MA2T000001", invoice.get("invoice_type").getAsString() + " "
                + invoice.get("invoice_title").getAsString() + " " + invoice.get("tax").getAsString());
        assertEquals(2, order.getAsJsonArray("goods_datas").size());
        // Submitting empties the user's cart on the shop.
        assertEquals(0, shop.user(PHONE).getAsJsonObject("cart").getAsJsonObject("response").getAsJsonArray("items").size());
    }

    @Test
    public void freightCouponAndSelfPickUpMakeTheTotal() {
        loggedIn();
        address("张三", "药都路1号");
        shop.putInCart(PHONE, "g02", "统货", 2);   // 90, under the free-freight 99
        ConfirmOrderActivity confirm = confirm();
        // 90 is under 99, so 10 freight is charged and the total is 90 + 10 = 100.00.
        assertEquals("¥ 10.00", text(confirm, R.id.tv_order_postage_price));
        assertEquals("¥ 100.00", text(confirm, R.id.tv_confirm_order_total_prices));

        // 新人专享券 10
        confirm.findViewById(R.id.mctv_coupon).performClick();
        CouponListActivity coupons = next(confirm, CouponListActivity.class);
        ListView list = coupons.findViewById(R.id.lv_coupon);
        waitFor(() -> list.getChildCount() == 4);
        list.performItemClick(list.getChildAt(0), 0, 0);
        result(confirm, coupons);
        // Picking row 0 takes 10 off: 100 − 10 = 90.00.
        assertEquals("¥ 90.00", text(confirm, R.id.tv_confirm_order_total_prices));

        // Self pick-up drops the freight, 90 − 10 = 80.00; a second tap restores it and a third
        // leaves self pick-up on for the order sent.
        tap(confirm, R.id.pack_up_self);
        assertEquals("¥ 0.00", text(confirm, R.id.tv_order_postage_price));
        assertEquals("¥ 80.00", text(confirm, R.id.tv_confirm_order_total_prices));
        tap(confirm, R.id.pack_up_self);
        assertEquals("¥ 90.00", text(confirm, R.id.tv_confirm_order_total_prices));
        tap(confirm, R.id.pack_up_self);

        tap(confirm, R.id.tv_confirm_order_btn);
        next(confirm, PayOrderActivity.class);
        JsonObject order = order();
        assertEquals("¥ 80.00", order.get("amount_paid").getAsString());
        assertEquals("¥ 0.00", order.get("freight").getAsString());
        // A self pick-up order carries 到店自提 in place of the street address.
        assertEquals("到店自提", order.get("address").getAsString());
    }

    @Test
    public void choosesAnotherAddressOrOffersToAddOne() {
        loggedIn();
        shop.putInCart(PHONE, "g01", "统货", 1);
        ConfirmOrderActivity confirm = confirm();
        // With no address, submitting stops at a toast and no order reaches the shop.
        tap(confirm, R.id.tv_confirm_order_btn);
        assertEquals("请添加地址", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shop.lastOrder(PHONE));
        // With no address the address row opens the add form, not the list.
        tap(confirm, R.id.rl_address);
        next(confirm, AddressAddActivity.class);

        // These addresses are added while the confirmation screen is open; the list screen must
        // still load both.
        address("张三", "药都路1号");
        address("李四", "魏武大道2号");
        tap(confirm, R.id.rl_address);
        AddressActivity addresses = next(confirm, AddressActivity.class);
        ListView list = addresses.findViewById(R.id.lv_address);
        waitFor(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(1), 1, 1);
        result(confirm, addresses);
        assertEquals("收货人: 李四", text(confirm, R.id.tv_order_consignee));
        // sold out meanwhile: the shop's answer shows and the order can be sent again
        shop.setStock("g01", "统货", 0);
        tap(confirm, R.id.tv_confirm_order_btn);
        assertEquals("人参(统货)库存不足", ShadowToast.getTextOfLatestToast());
        // The progress bar is hidden again after the refusal, which keeps the button usable for
        // the retry below.
        assertEquals(View.INVISIBLE, confirm.findViewById(R.id.progress_bar).getVisibility());
        shop.setStock("g01", "统货", 5);
        tap(confirm, R.id.tv_confirm_order_btn);
        next(confirm, PayOrderActivity.class);
        // The stored address is province, city and district joined to the street of the chosen
        // address.
        assertEquals("安徽省亳州市谯城区魏武大道2号", order().get("address").getAsString());
    }
}
