/*
 * Robolectric tests of the wallet reached from the me tab: the balance display, real-name
 * verification, recharge through Alipay or WeChat, withdrawal with an SMS code, and the balance
 * history by month. Each test seeds the shop through shop (balance, real-name approval, ledger
 * entries), opens the wallet with openWallet and follows the screens the taps start via next. The
 * checks cover both what is shown and what the shop recorded. The private helpers fake input the
 * views cannot get directly: a swipe for paging, a wheel turn in the date picker, pictures on
 * storage and a pass through the image picker.
 */
package com.renvero.me;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.renvero.R;
import com.renvero.ui.activity.pay.AuthenticationActivity;
import com.renvero.ui.activity.pay.AuthenticationedActivity;
import com.renvero.ui.activity.pay.AuthenticationingActivity;
import com.renvero.ui.activity.pay.MyWalletActivity;
import com.renvero.ui.activity.pay.PaymentDetailsActivity;
import com.renvero.ui.activity.pay.RechargeActivity;
import com.renvero.ui.activity.pay.RechargeSuccessActivity;
import com.renvero.ui.activity.pay.WithdrawActivity;
import com.renvero.ui.activity.pay.WithdrawSuccessActivity;
import com.renvero.ui.view.MyClickToView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends MeTestBase {

    @Test
    public void walletShowsBalanceAndTheRealNameStateLeads() {
        loggedIn();
        shop.setBalance(PHONE, 88.5);
        MyWalletActivity wallet = openWallet();
        // The balance is shown with two decimals, so 88.5 becomes 88.50.
        assertEquals("88.50", text(wallet, R.id.tv_account_balance));
        assertEquals("未认证", authRow(wallet).getRightText());
        tap(wallet, R.id.mctv_account_balance_withdraw);
        assertEquals("您尚未实名认证，请先进行实名认证！", ShadowToast.getTextOfLatestToast());
        // Without real-name approval, the withdraw tap only toasts and starts nothing.
        assertNull(shadowOf(wallet).getNextStartedActivity());
        tap(wallet, R.id.mctv_authentication);
        next(wallet, AuthenticationActivity.class);

        // After approval the wallet is opened anew so that it reads the new state.
        shop.approveRealName(PHONE);
        wallet = openWallet();
        assertEquals("已认证", authRow(wallet).getRightText());
        tap(wallet, R.id.mctv_account_balance_withdraw);
        next(wallet, WithdrawActivity.class);
    }

    @Test
    public void realNameCheckGoesToReviewAndTheShopApproves() throws Exception {
        loggedIn();
        MyWalletActivity wallet = openWallet();
        tap(wallet, R.id.mctv_authentication);
        AuthenticationActivity auth = next(wallet, AuthenticationActivity.class);
        type(auth, R.id.edt_name, "王五");
        type(auth, R.id.edt_id_number, "110101199001011234");
        type(auth, R.id.edt_phone, PHONE);
        tap(auth, R.id.tv_obtain_verification_code);
        waitFor(() -> shop.lastCode(PHONE) != null);
        type(auth, R.id.edt_verification_code, shop.lastCode(PHONE));
        tap(auth, R.id.ibtn_authentication);
        // Name, ID number, phone and code alone are not enough: submitting without both ID
        // pictures only toasts.
        assertEquals("请上传身份证正反面", ShadowToast.getTextOfLatestToast());

        // Both files must be on storage before the picker is opened, since each pickPhoto takes a
        // picture from the grid the picker lists.
        photo("front.png");
        photo("back.png");
        pickPhoto(auth, R.id.ibtn_authentication_one);
        // picked again, the front replaces the first one
        pickPhoto(auth, R.id.ibtn_authentication_one);
        pickPhoto(auth, R.id.ibtn_authentication_two);
        tap(auth, R.id.ibtn_authentication);
        AuthenticationingActivity reviewing = next(auth, AuthenticationingActivity.class);
        JsonObject user = shop.user(PHONE);
        // The submitted data reaches the shop with auth_status 0 and the name and ID number as
        // entered.
        assertEquals(0, user.get("auth_status").getAsInt());
        assertEquals("王五", user.get("truename").getAsString());
        assertEquals("110101199001011234", user.get("idcard").getAsString());

        // 完成 tells the open wallet to reload: the row now says 认证中 and leads to the review page
        otherKeyOpensNothing(reviewing);
        tap(reviewing, R.id.ibtn_success);
        // The wallet reloads asynchronously, so the row's text is polled.
        waitFor(() -> "认证中".equals(authRow(wallet).getRightText()));
        tap(wallet, R.id.mctv_account_balance_withdraw);
        assertEquals("您的认证正在审核中，请认证成功后进行提现！", ShadowToast.getTextOfLatestToast());
        // The result is discarded: this takes whatever the withdraw tap queued off the
        // started-activity queue, so the next check reads only what the authentication tap starts.
        shadowOf(wallet).getNextStartedActivity();
        tap(wallet, R.id.mctv_authentication);
        next(wallet, AuthenticationingActivity.class);

        // Approval given afterwards needs a freshly opened wallet before the approved page can be
        // reached.
        shop.approveRealName(PHONE);
        MyWalletActivity approved = openWallet();
        tap(approved, R.id.mctv_authentication);
        next(approved, AuthenticationedActivity.class);
    }

    @Test
    public void rechargeByAlipayAndWechat() {
        loggedIn();
        shop.setBalance(PHONE, 10);
        MyWalletActivity wallet = openWallet();
        tap(wallet, R.id.mctv_account_balance_recharge);
        RechargeActivity recharge = next(wallet, RechargeActivity.class);
        // the limit is on the amount, decimals aside
        type(recharge, R.id.edt_recharge_money, "1234.56");
        // 1234.56 has a four-digit whole part, well under the 999999 cap, so the pay button stays
        // usable.
        assertTrue(recharge.findViewById(R.id.ibtn_recharge).isClickable());
        type(recharge, R.id.edt_recharge_money, "1000000");
        // 1000000 is one above 999999 and is refused with a toast as soon as it is typed, before
        // any tap.
        assertEquals("充值金额不能大于999999", ShadowToast.getTextOfLatestToast());
        type(recharge, R.id.edt_recharge_money, "50");
        // answerForTest fixes the reply PayTask gives for the payment. This reply leads to the
        // success page.
        PayTask.answerForTest("resultStatus={9000};memo={};result={ok}");
        tap(recharge, R.id.ibtn_recharge);
        waitFor(recharge::isFinishing);
        RechargeSuccessActivity done = next(recharge, RechargeSuccessActivity.class);
        assertTrue(shows(done).contains("¥ 50"));
        // the shop hears from Alipay; the wallet follows after 完成
        assertEquals(1, shop.recharged(PHONE));
        otherKeyOpensNothing(done);
        tap(done, R.id.ibtn_success);
        // The 10 seeded plus the 50 recharged give 60.00 once the wallet reloads.
        waitFor(() -> "60.00".equals(text(wallet, R.id.tv_account_balance)));

        // Alipay's stand-in answers cancelled, and WeChat pays nothing with no WeChat app here
        shadowOf(wallet).getNextStartedActivity();
        tap(wallet, R.id.mctv_account_balance_recharge);
        recharge = next(wallet, RechargeActivity.class);
        type(recharge, R.id.edt_recharge_money, "20");
        tap(recharge, R.id.ibtn_recharge);
        waitFor(() -> "充值失败".equals(ShadowToast.getTextOfLatestToast()));
        tap(recharge, R.id.ll_recharge_wechat);
        tap(recharge, R.id.ibtn_recharge);
        waitFor(() -> "暂未安装微信app".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(recharge).getNextStartedActivity());
        // Neither failed attempt changes the stored balance; it stays at the 60 reached above.
        assertEquals(60, shop.user(PHONE).get("account_balance").getAsDouble(), 0);
    }

    @Test
    public void withdrawNeedsTheRightCodeAndIsBooked() {
        loggedIn();
        shop.setBalance(PHONE, 100);
        shop.approveRealName(PHONE);
        MyWalletActivity wallet = openWallet();
        tap(wallet, R.id.mctv_account_balance_withdraw);
        WithdrawActivity withdraw = next(wallet, WithdrawActivity.class);
        type(withdraw, R.id.edt_withdraw_money, "30");
        type(withdraw, R.id.edt_withdraw_number, "6222000011112222");
        type(withdraw, R.id.edt_withdraw_phone, PHONE);
        type(withdraw, R.id.edt_withdraw_verification_code, "123456");
        tap(withdraw, R.id.ibtn_withdraw);
        // Every field but the name is filled, so the first check to fail is the name.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        type(withdraw, R.id.edt_withdraw_name, "王五");
        // Choosing the bank-card row is what makes the success page read 储蓄卡.
        tap(withdraw, R.id.ll_withdraw_bank_card);
        tap(withdraw, R.id.tv_withdraw_verification_code);
        waitFor(() -> shop.lastCode(PHONE) != null);
        String code = shop.lastCode(PHONE);
        // This types a code that surely differs from the one sent: if the shop sent 000000 it
        // types 000001, otherwise 000000.
        type(withdraw, R.id.edt_withdraw_verification_code, code.equals("000000") ? "000001" : "000000");
        tap(withdraw, R.id.ibtn_withdraw);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code books nothing, and the balance is still 100.
        assertEquals(100, shop.user(PHONE).get("account_balance").getAsDouble(), 0);

        type(withdraw, R.id.edt_withdraw_verification_code, code);
        tap(withdraw, R.id.ibtn_withdraw);
        WithdrawSuccessActivity done = next(withdraw, WithdrawSuccessActivity.class);
        assertTrue(shows(done).contains("¥ 30"));
        assertTrue(shows(done).contains("储蓄卡"));
        JsonObject user = shop.user(PHONE);
        // 100 minus 30 leaves 70. The newest ledger line records -30.00, with the card number and
        // the account name in its detail.
        assertEquals(70, user.get("account_balance").getAsDouble(), 0);
        JsonObject line = user.getAsJsonArray("ledger").get(0).getAsJsonObject();
        assertEquals("-30.00", line.get("payment_amount").getAsString());
        assertTrue(line.get("payment_detail").getAsString().contains("6222000011112222"));
        assertTrue(line.get("payment_detail").getAsString().contains("王五"));
        otherKeyOpensNothing(done);
        tap(done, R.id.ibtn_success);
        waitFor(() -> "70.00".equals(text(wallet, R.id.tv_account_balance)));
    }

    @Test
    public void balanceDetailsByMonthUnderStickyHeaders() throws Exception {
        loggedIn();
        // Three top-ups of 10 in the earlier month and nine payments of 1 in the later month give
        // 3 × 10 − 9 × 1 = 21, shown as 余额 : 21.00.
        for (int i = 1; i <= 3; i++) {
            shop.book(PHONE, "2024-11-0" + i + " 10:00:00", "余额充值", 10);
        }
        for (int i = 1; i <= 9; i++) {
            shop.book(PHONE, "2025-01-0" + i + " 10:00:00", "订单支付", -1);
        }
        MyWalletActivity wallet = openWallet();
        tap(wallet, R.id.tv_account_balance_detail);
        PaymentDetailsActivity details = next(wallet, PaymentDetailsActivity.class);
        StickyListHeadersListView list = details.findViewById(R.id.lv_payment_details);
        // page 1: nine January lines and the newest of November
        assertEquals(10, list.getCount());
        assertTrue(shows(details).contains("余额 : 21.00"));
        // At first only the later month's header shows; moving the selection to row 8 brings the
        // earlier month's header into view.
        assertEquals(Arrays.asList("2025-01月"), monthHeaders(list));
        list.setSelection(8);
        // November starts under its own header
        assertTrue(monthHeaders(list).contains("2024-11月"));
        // scrolled to the end, page 2 follows; when the network fails, the next scroll tries again
        list.setSelection(9);
        settle(details);
        // With paymentDetails offline, the swipe's page-2 request fails and the count stays 10.
        // Back online, the next swipe brings the remaining two lines, 12 in all.
        offline("paymentDetails");
        scrollUp(list.getWrappedList());
        waitFor(() -> list.getCount() == 10);
        offline(null);
        scrollUp(list.getWrappedList());
        waitFor(() -> list.getCount() == 12);

        // the month button opens the date picker: November 2024 alone
        for (ImageButton b : findAll(list, ImageButton.class)) {
            // Several views may carry ibtn_month; the first shown one is pressed and the loop
            // stops.
            if (b.getId() == R.id.ibtn_month && b.isShown()) {
                b.performClick();
                break;
            }
        }
        Dialog picker = ShadowDialog.getLatestDialog();
        // findAll walks the dialog's decor view depth-first, so the first wheel found is taken as
        // the year and the second as the month.
        List<NumberPicker> wheels = findAll(picker.getWindow().getDecorView(), NumberPicker.class);
        turn(wheels.get(0), 2024);
        turn(wheels.get(1), 11);
        click(picker.getWindow().getDecorView(), "完成");
        // Filtered to the chosen month, only its three top-ups remain.
        waitFor(() -> list.getCount() == 3);
        assertEquals(Arrays.asList("2024-11月"), monthHeaders(list));
    }

    private void scrollUp(ListView inner) {
        // A press at y 300, a move to y 100 a second later, then a release: a 200-pixel upward
        // drag, which moves the list toward its end.
        inner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 300, 0));
        inner.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 50, 100, 0));
        inner.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 50, 100, 0));
        // The list's context must be an Activity for this cast; settle then lets the drag's
        // effects run.
        settle((Activity) inner.getContext());
    }

    /** A key other than back (volume up) leaves the page where it is. */
    private void otherKeyOpensNothing(Activity page) {
        // Intents queued by earlier taps are dropped first, so only something the key press starts
        // would be seen.
        shadowOf(page).clearNextStartedActivities();
        volumeUp(page);
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The month headers shown, in order. */
    private List<String> monthHeaders(StickyListHeadersListView list) {
        // Layout is settled first, so the headers reflect the latest selection or load.
        settle((Activity) list.getContext());
        List<String> out = new ArrayList<>();
        for (TextView t : findAll(list, TextView.class)) {
            String s = t.getText().toString();
            // findAll's parent-first order gives the headers top to bottom. A header text is kept
            // once even when several views show it.
            if (t.getId() == R.id.tv_month && t.isShown() && !out.contains(s)) {
                out.add(s);
            }
        }
        return out;
    }

    /** Turns a wheel to value as a user's swipe would, telling its listener. */
    private static void turn(NumberPicker wheel, int value) throws Exception {
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not call the change listener, so the listener is read from
        // the private field and called by hand with the old and new value. With no listener set,
        // the call throws NullPointerException.
        Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        f.setAccessible(true);
        ((NumberPicker.OnValueChangeListener) f.get(wheel)).onValueChange(wheel, old, value);
    }

    private MyWalletActivity openWallet() {
        return openFromMe(R.id.my_wallet, MyWalletActivity.class);
    }

    private static MyClickToView authRow(MyWalletActivity wallet) {
        return wallet.findViewById(R.id.mctv_authentication);
    }

    /** A picture in the device's Pictures folder, where the picker looks. */
    private static void photo(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs returns false when the folder already exists. The result is ignored, and the
        // write below fails if the folder is still missing.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            // A 60 × 40 ARGB_8888 bitmap is written as PNG; quality 100 has no effect for PNG,
            // which is lossless.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps an ID side, takes 相册 in the dialog and the first picture of the picker. */
    private void pickPhoto(AuthenticationActivity auth, int side) {
        tap(auth, side);
        ListView items = ShadowDialog.getLatestDialog().findViewById(R.id.lv_image_pick);
        // Position 1 of the dialog's list is the 相册 entry, which starts the image picker for a
        // result.
        items.performItemClick(null, 1, 1);
        settle(auth);
        ShadowActivity.IntentForResult started = shadowOf(auth).getNextStartedActivityForResult();
        // Robolectric does not launch started activities, so the picker is built from the captured
        // intent and driven by hand.
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, started.intent).setup().get();
        GridView photos = find(grid.getWindow().getDecorView(), GridView.class);
        photos.performItemClick(null, 1, 1);
        assertTrue(grid.isFinishing());
        // Picking a picture finishes the picker. Its result code and intent are then handed back
        // to auth as if the system returned them.
        shadowOf(auth).receiveResult(started.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        settle(auth);
    }
}
