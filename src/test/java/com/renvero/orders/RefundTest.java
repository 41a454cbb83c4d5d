/*
 * Drives the after-sale flow from the user's order list through to the shop's records. Each test
 * logs in, creates its orders through the API before the app starts, and then checks both what the
 * screens show and what the shop stores. The tests cover asking money back with photos, sending
 * goods back by courier and withdrawing a money-only request, and fetching again a page of the
 * after-sale list that was lost to the network. The private helpers write pictures where the image
 * picker looks, add photos through the pick dialog and ImageGridActivity, and pick lines of popup
 * lists.
 */
package com.renvero.orders;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.renvero.R;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.ImagePreviewDelActivity;
import com.renvero.ui.activity.buy.MyOrderActivity;
import com.renvero.ui.activity.buy.OrderRefundActivity;
import com.renvero.ui.activity.buy.RefundActivity;
import com.renvero.ui.activity.buy.ReturnEditActivity;
import com.renvero.ui.view.ImagePickDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RefundTest extends OrdersTestBase {

    @Test
    public void moneyIsAskedBackWithTwoPhotos() throws IOException {
        loggedIn();
        String id = shipped("g03");
        picturesOnTheDevice(3);
        MyOrderActivity orders = openOrders(startApp(), R.id.me_receiving);
        tapRow(orders, list(orders), id, R.id.ibtn_order_two);
        RefundActivity refund = next(orders, RefundActivity.class);
        // One unit of g03 makes an order whose refundable maximum, shown in the amount hint, is
        // 42.00; the 30 typed later stays within it.
        assertEquals("最多可退金额 ¥ 42.00", ((EditText) refund.findViewById(R.id.edt_after_sale_money)).getHint().toString());

        tap(refund, R.id.tv_after_sale_reasons);
        choose(refund, 3);
        for (int i = 0; i < 3; i++) {
            addPhoto(refund, i);
        }
        // three photos fill the grid: no add tile left; the second one is looked at and deleted
        RecyclerView photos = refund.findViewById(R.id.recyclerView);
        assertEquals(3, photos.getAdapter().getItemCount());
        photos.getChildAt(1).performClick();
        ImagePreviewDelActivity preview = next(refund, ImagePreviewDelActivity.class);
        tap(preview, R.id.btn_del);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tap(preview, R.id.btn_back);
        returnTo(refund, preview);
        // There are still three items: two photos plus the add tile that came back, which is why
        // the shop records two photos.
        assertEquals(3, photos.getAdapter().getItemCount());

        type(refund, R.id.edt_after_sale_money, "30");
        type(refund, R.id.edt_after_sale_explain, "受潮了");
        tap(refund, R.id.ibtn_commit);
        // 受潮了 is three characters, under the five needed, so the order keeps the status 4 that
        // shipped gave it.
        assertEquals("退款说明字数不得少于5字", ShadowToast.getTextOfLatestToast());
        assertEquals(4, status(id));

        type(refund, R.id.edt_after_sale_explain, "药材受潮结块了");
        tap(refund, R.id.ibtn_commit);
        OrderRefundActivity afterSale = next(refund, OrderRefundActivity.class);
        assertTrue(refund.isFinishing());
        assertTrue(shows(afterSale).contains("退款中..."));
        JsonObject o = shop.order(id);
        assertEquals(8, o.get("status").getAsInt());
        assertEquals(0, o.get("refund_type").getAsInt());
        assertEquals("收到商品破损", o.get("refund_reason").getAsString());
        assertEquals("药材受潮结块了", o.get("refund_note").getAsString());
        assertEquals(30, o.get("refund_amount").getAsDouble(), 0.001);
        assertEquals(2, o.get("refund_photos").getAsInt());
    }

    @Test
    public void goodsGoBackByCourierAndARefundIsWithdrawn() throws IOException {
        loggedIn();
        String back = shipped("g03");
        String money = shipped("g02");
        // The second order gets a money-only request straight through the API, so the after-sale
        // list holds two rows when the app opens it.
        api("onlyRefundApply", "\"order_mongo_id\":\"" + money + "\",\"refund_reason\":\"协商一致退款\",\"refund_note\":\"不想要了\",\"amount\":10");
        MainActivity main = startApp();
        MyOrderActivity orders = openOrders(main, R.id.me_receiving);
        tapRow(orders, list(orders), back, R.id.ibtn_order_two);
        RefundActivity refund = next(orders, RefundActivity.class);
        tap(refund, R.id.tv_after_sale_types);
        choose(refund, 1);
        assertEquals(View.GONE, refund.findViewById(R.id.edt_after_sale_money).getVisibility());
        picturesOnTheDevice(2);
        addPhoto(refund, 0);
        addPhoto(refund, 1);
        type(refund, R.id.edt_after_sale_explain, "收到的货与描述不符");
        tap(refund, R.id.ibtn_commit);
        next(refund, OrderRefundActivity.class);
        assertEquals(1, shop.order(back).get("refund_type").getAsInt());
        assertEquals(2, shop.order(back).get("refund_photos").getAsInt());

        // The shop agrees to the return, so the row's first button opens the return form.
        shop.agreeReturn(back);
        // Closing the order list leaves MainActivity in front, still on the me tab, where the
        // after-sale entry is clicked.
        orders.finish();
        main.findViewById(R.id.me_after_sale).performClick();
        OrderRefundActivity afterSale = next(main, OrderRefundActivity.class);
        ListView list = afterSale.findViewById(R.id.lv_after_sale);
        assertEquals(2, list.getCount());
        tapRow(afterSale, list, back, R.id.ibtn_order_one);
        ReturnEditActivity edit = next(afterSale, ReturnEditActivity.class);
        String s = shows(edit);
        assertTrue(s, s.contains("仁草堂药材") && s.contains("4000000000") && s.contains("中药材专业市场8号仓"));

        tap(edit, R.id.edt_courier_company);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Value 13 of the courier wheel is 速尔快递, as the next check shows; the shop later stores it
        // as suer, ahead of the number.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(13);
        click(picker.getWindow().getDecorView(), "确定");
        assertEquals("速尔快递", ((TextView) edit.findViewById(R.id.edt_courier_company)).getText().toString());
        type(edit, R.id.edt_courier_number, "SE-1234");
        tap(edit, R.id.ibtn_commit);
        // SE-1234 is refused with a toast and the form stays open until SE20240001 is accepted.
        assertEquals("请输入正确的快递单号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.edt_courier_number, "SE20240001");
        tap(edit, R.id.ibtn_commit);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals("suer SE20240001", shop.order(back).get("return_courier").getAsString());
        assertEquals(3, shop.order(back).get("refund_status").getAsInt());

        // the list was reloaded: the money-only request is withdrawn from its row
        tapRow(afterSale, list, money, R.id.ibtn_order_one);
        assertEquals("已撤销退款申请", ShadowToast.getTextOfLatestToast());
        // Withdrawing the money-only request returns that order to status 4.
        assertEquals(4, status(money));
    }

    @Test
    public void aPageOfRefundsLostOnTheNetworkIsAskedForAgain() {
        loggedIn();
        // Eleven requests against a first page of ten give the list a second page holding one row.
        for (int i = 0; i < 11; i++) {
            api("onlyRefundApply", "\"order_mongo_id\":\"" + shipped("g03") + "\",\"refund_reason\":\"协商一致退款\",\"amount\":10");
        }
        MainActivity main = startApp();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        settle(main);
        tap(main, R.id.me_after_sale);
        OrderRefundActivity afterSale = next(main, OrderRefundActivity.class);
        ListView list = afterSale.findViewById(R.id.lv_after_sale);
        assertEquals(10, list.getCount());
        // With order/refund offline, the drags to the list's end load nothing and end in the 网络异常
        // toast.
        offline("order/refund");
        // Up to ten drags of a full list height, each followed by settle, stop as soon as the
        // toast appears.
        for (int i = 0; i < 10 && !"网络异常".equals(ShadowToast.getTextOfLatestToast()); i++) {
            drag(list, -list.getHeight());
            settle(afterSale);
        }
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // The failed load must not leave the loading indicator showing.
        assertEquals(View.INVISIBLE, afterSale.findViewById(R.id.progress_bar).getVisibility());
        offline(null);
        // Back online, further drags must ask for the lost page again: the list grows from 10 to
        // 11 rows instead of staying at 10.
        for (int i = 0; i < 10 && list.getCount() == 10; i++) {
            drag(list, -list.getHeight());
            settle(afterSale);
        }
        assertEquals(11, list.getCount());
    }

    /** Pictures in the device's picture folder, where the picker looks. */
    private void picturesOnTheDevice(int n) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            Bitmap b = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "IMG_" + i + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** The add tile, 相册, then the picture in the grid. */
    private void addPhoto(RefundActivity refund, int picture) {
        RecyclerView photos = refund.findViewById(R.id.recyclerView);
        // The add tile is the grid's last child. It exists only while fewer than three photos are
        // in, so a fourth call would click a photo.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        ImagePickDialog dialog = (ImagePickDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.findViewById(R.id.lv_image_pick);
        items.performItemClick(null, 1, 1);
        ImageGridActivity grid = next(refund, ImageGridActivity.class);
        // the first cell is the camera
        find(grid.getWindow().getDecorView(), GridView.class).performItemClick(null, picture + 1, picture + 1);
        returnTo(refund, grid);
    }

    private void returnTo(Activity opener, Activity done) {
        // Fails unless the screen closed itself before its result is passed back to the opener.
        assertTrue(done.isFinishing());
        result(opener, done);
    }

    /** Picks a line of the popup list shown. */
    private void choose(Activity screen, int line) {
        // The popup is the latest PopupWindow Robolectric saw, whichever screen opened it, and its
        // list must have the id lv_refund.
        ListView lines = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_refund);
        lines.performItemClick(null, line, line);
        settle(screen);
    }

    private void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Walks the whole tree depth-first and clicks every TextView whose text matches, not just the
     * first.
     */
    private static void click(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }
}
