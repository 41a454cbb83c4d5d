/*
 * Checks the payment screen reached after confirming an order, one payment way per test. The setup
 * logs in, adds one address and puts a single 128.00 line in the cart, so every test pays 128.00.
 * Results are checked both on the screens that follow (payment detail, top-up, my orders) and in
 * the shop's stored order and user balance. Alipay's answer is prepared through
 * PayTask.answerForTest, and WeChat's is delivered by building WXPayEntryActivity with a pay
 * response intent.
 */
package com.renvero.cart;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.alipay.sdk.app.PayTask;
import com.renvero.R;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.MyOrderActivity;
import com.renvero.ui.activity.buy.OrderDetailActivity;
import com.renvero.ui.activity.pay.PayDetailActivity;
import com.renvero.ui.activity.pay.PayOrderActivity;
import com.renvero.ui.activity.pay.RechargeActivity;
import com.renvero.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an order just confirmed: balance, cash on delivery, Alipay, WeChat Pay, or giving up. */
public class PayOrderTest extends CartTestBase {

    @Before
    public void anOrderOf128() {
        loggedIn();
        address("张三", "药都路1号");
        shop.putInCart(PHONE, "g01", "统货", 1);
    }

    @Test
    public void paysFromTheBalance() {
        shop.setBalance(PHONE, 500);
        PayOrderActivity pay = payOrder();
        assertEquals("余额: 500.00", text(pay, R.id.tv_pay_order_account_balance));
        assertEquals("¥ 128.00", text(pay, R.id.tv_pay_order_money));
        // No payment way is tapped here, so the balance is used; the button asks first and yes
        // confirms.
        tap(pay, R.id.tv_pay_order_btn);
        yes(pay);
        PayDetailActivity detail = next(pay, PayDetailActivity.class);
        assertEquals("账户余额", text(detail, R.id.tv_pay_detail_way));
        // The detail shows the balance left, 500 − 128 = 372.00, next to the paid 128.00.
        assertEquals("¥ 372.00", text(detail, R.id.tv_pay_detail_number));
        assertEquals("¥ 128.00", text(detail, R.id.tv_pay_detail_money));
        // Status 2 marks the order paid, and the shop's balance drops by the same 128.
        assertEquals(2, order().get("status").getAsInt());
        assertEquals(372.0, shop.user(PHONE).get("account_balance").getAsDouble(), 0.001);
        tap(detail, R.id.ibtn_return_home);
        next(detail, MainActivity.class);
    }

    @Test
    public void shortBalanceOffersATopUp() {
        shop.setBalance(PHONE, 100);
        PayOrderActivity pay = payOrder();
        tap(pay, R.id.tv_pay_order_btn);
        // 100 is under 128, so a dialog offers a top-up instead of paying.
        assertEquals("余额不足,请充值或使用其他支付方式", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        yes(pay);
        next(pay, RechargeActivity.class);
        // Going to top up leaves the order unpaid at status 1 and the balance untouched.
        assertEquals(1, order().get("status").getAsInt());
        assertEquals(100.0, shop.user(PHONE).get("account_balance").getAsDouble(), 0.001);
    }

    @Test
    public void paysCashOnDelivery() {
        PayOrderActivity pay = payOrder();
        tap(pay, R.id.ll_pay_order_cash);
        // Choosing cash on delivery relabels the pay button.
        assertEquals("货 到 付 款", text(pay, R.id.tv_pay_order_btn));
        tap(pay, R.id.tv_pay_order_btn);
        yes(pay);
        PayDetailActivity detail = next(pay, PayDetailActivity.class);
        assertTrue(shows(detail).contains("提交成功"));
        assertEquals("货到付款", text(detail, R.id.tv_pay_detail_number));
        assertEquals("货到付款", order().get("payment").getAsString());
        tap(detail, R.id.ibtn_order_detail);
        next(detail, OrderDetailActivity.class);
    }

    @Test
    public void alipayPaysOnlyWhenItAnswersPaid() {
        PayOrderActivity pay = payOrder();
        tap(pay, R.id.ll_pay_order_alipay);
        tap(pay, R.id.tv_pay_order_btn);
        // Without a prepared answer the Alipay call ends in 支付失败, and the screen stays open for
        // another try.
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());

        // The prepared answer carries the order id as out_trade_no and the resultStatus this test
        // counts as paid; only with it does the screen close.
        PayTask.answerForTest("resultStatus={9000};memo={};result={out_trade_no=\"" + shop.lastOrder(PHONE) + "\"&success=\"true\"}");
        tap(pay, R.id.tv_pay_order_btn);
        waitFor(pay::isFinishing);
        // The shop marks the order paid so the payment way on the stored order can be checked
        // below.
        shop.paid(shop.lastOrder(PHONE));
        PayDetailActivity detail = next(pay, PayDetailActivity.class);
        assertEquals("支付宝", text(detail, R.id.tv_pay_detail_number));
        assertEquals("¥ 128.00", text(detail, R.id.tv_pay_detail_money));
        assertEquals("支付宝", order().get("payment").getAsString());
    }

    @Test
    public void weChatsAnswerClosesThePaymentAndShowsTheResult() {
        PayOrderActivity pay = payOrder();
        tap(pay, R.id.ll_pay_order_wechat);
        tap(pay, R.id.tv_pay_order_btn);
        // Choosing WeChat leaves the screen open until WeChat answers.
        assertFalse(pay.isFinishing());

        // WeChat calls the app back with its answer: paid
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        // The same content, version value and package go into the checksum extra computed by
        // a.a.a, so the three must stay in step with the extras beside them.
        String content = "weixin://sendresp", wx = "com.tencent.mm";
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", 0x27000D41).putExtra("_mmessage_appPackage", wx)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D41, wx))
                .putExtra("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        // Handling the answer closes both the payment screen and the entry activity, and the entry
        // activity opens the result.
        settle(pay);
        assertTrue(pay.isFinishing());
        assertTrue(entry.isFinishing());
        PayDetailActivity detail = next(entry, PayDetailActivity.class);
        assertEquals("微信", text(detail, R.id.tv_pay_detail_number));
    }

    @Test
    public void leavingAsksToGiveUpAndShowsMyOrders() {
        PayOrderActivity pay = payOrder();
        // another key asks nothing
        Dialog shown = ShadowDialog.getLatestDialog();
        volumeUp(pay);
        assertSame(shown, ShadowDialog.getLatestDialog());
        // Back goes as a down and an up event; the screen stays open and asks, and only yes closes
        // it.
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        pay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle(pay);
        assertFalse(pay.isFinishing());
        yes(pay);
        assertTrue(pay.isFinishing());
        // Giving up lands on my orders with item 1, and the order stays unpaid.
        assertEquals(1, next(pay, MyOrderActivity.class).getIntent().getIntExtra("item", 0));
        assertEquals(1, order().get("status").getAsInt());
    }
}
