/*
 * Drives the home tab against the test shop. Tile taps are checked with opened, which asserts the
 * target screen and returns its intent without starting it. The banner and pull-to-refresh are
 * driven with fake time and touch events. The QR scan runs the capture screen with its camera
 * field, feeds it frames built by frame, then hands its result back to the main screen.
 * Robolectric does not run started screens, so their results are passed back with receiveResult.
 */
package com.renvero.browse;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.liaoinstan.springview.widget.SpringView;
import com.renvero.AppTestBase;
import com.renvero.R;
import com.renvero.ui.activity.CaptureActivity;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.activity.other.MessageActivity;
import com.renvero.ui.activity.other.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: banner, marquee, hot row and floors, pull to refresh, QR scan, messages. */
public class HomeTest extends AppTestBase {

    @Test
    public void homeTilesShowTheShopsGoodsAndOpenThem() {
        // Sets floor 1's goods in the shop; the other tiles use the shop's home data listed below.
        shop.homeFloor1("g02", "g03", "g07");
        MainActivity main = startApp();
        ImageButton f1second = main.findViewById(R.id.ibtn_home_1f_2);
        waitFor(() -> f1second.getDrawable() != null);
        // hot row g01 g08 g14; floors g02 g03 g07 / g05 g06 g11 / g04 g13 g15 (the shop's home data)
        int[] tiles = {R.id.recommend_three, R.id.ibtn_home_1f_2, R.id.ibtn_home_2f_3, R.id.ibtn_home_3f_1};
        // Each id matches its tile: third of the hot row, second of floor 1, third of floor 2 and
        // first of floor 3. opened consumes one intent, so each pass checks only its own tap.
        String[] goods = {"g14", "g03", "g11", "g04"};
        for (int i = 0; i < tiles.length; i++) {
            tap(main, tiles[i]);
            assertEquals(goods[i], opened(main, DetailOfGoodsActivity.class).getStringExtra("renvero_mongo_id"));
        }
        // the first floor's fourth tile has no goods today
        tap(main, R.id.ibtn_home_1f_4);
        assertNull(shadowOf(main).getNextStartedActivity());

        // the marquee shows the first proverb; the banner plays by itself and its dot follows
        ViewGroup banner = main.findViewById(R.id.vp_topic);
        // find looks up the pager and its dot view inside the banner layout.
        ViewPager pager = find(banner, ViewPager.class);
        ColorPointHintView dots = find(banner, ColorPointHintView.class);
        int first = pager.getCurrentItem();
        assertTrue(shows(main).contains("冬吃萝卜夏吃姜"));
        // Idling 3.1 seconds of fake time turns the banner exactly one page here. The second dot
        // then turns white for the new page.
        ShadowLooper.idleMainLooper(3100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(first + 1, pager.getCurrentItem());
        assertEquals(Color.WHITE, ((GradientDrawable) dots.getChildAt(1).getBackground()).getColor().getDefaultColor());

        // back from another tab, the home tab's rebuilt tiles open their goods
        android.widget.TabWidget tabs = main.findViewById(android.R.id.tabs);
        // Switching to the me tab and back rebuilds the home tab's tiles. The taps below check
        // that they still open their goods.
        tabs.getChildTabViewAt(3).performClick();
        settle(main);
        tabs.getChildTabViewAt(0).performClick();
        settle(main);
        tap(main, R.id.recommend_one);
        assertEquals("g01", opened(main, DetailOfGoodsActivity.class).getStringExtra("renvero_mongo_id"));
        tap(main, R.id.ibtn_home_1f_3);
        assertEquals("g07", opened(main, DetailOfGoodsActivity.class).getStringExtra("renvero_mongo_id"));
    }

    @Test
    public void pullDownReloadsTheHomeData() {
        MainActivity main = startApp();
        SpringView spring = main.findViewById(R.id.springview);
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp. Moving down in 50-pixel steps to y = 600 pulls the
        // header out, which shows as a negative scroll and the release-to-refresh hint.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 0, 0));
        for (int y = 50; y <= 600; y += 50) {
            spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertTrue(spring.getScrollY() < 0);
        assertTrue(shows(main).contains("释放刷新"));
        // Releasing reloads the home data; after settling, the header is scrolled back to 0.
        spring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        settle(main);
        // the home data was loaded again and the header went back up; the tiles still open their goods
        assertEquals(0, spring.getScrollY());
        tap(main, R.id.recommend_one);
        assertEquals("g01", opened(main, DetailOfGoodsActivity.class).getStringExtra("renvero_mongo_id"));
    }

    @Test
    public void withoutTheShopTheHomeTabSaysSoAndOpensNothing() {
        // Sets the proxy port to 1 for this process. The test expects requests to fail with it, so
        // the load toasts the network error and a tile tap reports the error and opens nothing.
        System.setProperty("http.proxyPort", "1");
        MainActivity main = startApp();
        waitFor(() -> "获取网络数据异常!".equals(ShadowToast.getTextOfLatestToast()));
        tap(main, R.id.ibtn_home_1f_1);
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void scanningAShopItemCodeOpensThatGoods() {
        MainActivity main = startApp();
        tap(main, R.id.head_qrcode);
        // the system asks for the camera; the user allows it
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle(main);

        // The scanner is started for a result, so it is read from the for-result queue and built
        // from that intent.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        SurfaceView preview = capture.findViewById(R.id.sv_capture_preview);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // No real surface is created, so every registered callback is called by hand, as a real
        // surface would.
        for (SurfaceHolder.Callback c : holder.getCallbacks()) {
            c.surfaceCreated(holder);
        }
        // the camera shows a blank frame first, then the shop's item code
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A blank frame decodes to nothing and leaves the scanner open. The frame with the item
        // address closes it with RESULT_OK and the coded bitmap.
        shadowOf(camera).invokePreviewCallback(frame(null, size));
        assertFalse(capture.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame("http://m.herbshop.example/item/g08/", size));
        assertTrue(capture.isFinishing());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertNotNull(result.<Bitmap>getParcelableExtra("codedBitmap"));

        // Passing the result back by hand makes the main screen open the goods whose id, g08, is
        // in the scanned address.
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, result);
        assertEquals("g08", opened(main, DetailOfGoodsActivity.class).getStringExtra("renvero_mongo_id"));
    }

    @Test
    public void otherScannedCodesOpenTheirPageOrShowTheText() {
        MainActivity main = startApp();
        tap(main, R.id.head_qrcode);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Denying the camera leads to a toast saying the permission is needed for scanning.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("在使用二维码扫描功能之前，您必须同意相机权限许可请求", ShadowToast.getTextOfLatestToast());
        // only the permission question was shown, no scanner
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // With the camera already granted, the tap goes straight to the scanner.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(main, R.id.head_qrcode);
        Intent scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // An address that is not a shop item opens the web view screen, with the address as its
        // url extra.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("codedContent", "https://www.herbshop.example/about"));
        Intent page = opened(main, WebViewActivity.class);
        assertEquals("https://www.herbshop.example/about", page.getStringExtra("url"));

        tap(main, R.id.head_qrcode);
        scan = shadowOf(main).getNextStartedActivityForResult().intent;
        // Clears the started screens, so the final check sees only what the text result starts.
        shadowOf(main).clearNextStartedActivities();
        // Plain text is shown as a toast and opens nothing.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "人参 一级 50g"));
        assertEquals("人参 一级 50g", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void messagesOpenFromTheHomeAndMeTabs() {
        MainActivity main = startApp();
        tap(main, R.id.message);
        MessageActivity messages = next(main, MessageActivity.class);
        assertTrue(shows(messages).contains("消息"));
        tap(messages, R.id.back);
        assertTrue(messages.isFinishing());

        ((android.widget.TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        settle(main);
        // The me tab's fragment, found by its tab label, has its own message button that is
        // separate from the home one.
        View meMessage = main.getSupportFragmentManager().findFragmentByTag("我").getView().findViewById(R.id.message);
        meMessage.performClick();
        next(main, MessageActivity.class);
    }

    /** The screen the given one started last, checked by type but not started. */
    static Intent opened(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A camera preview frame (NV21) showing the QR code of text, or nothing. */
    private static byte[] frame(String text, Camera.Size size) {
        // An NV21 buffer holds a width by height luminance plane followed by half as many chroma
        // bytes. For example, 640 by 480 gives 307200 + 153600 = 460800 bytes. Every byte starts
        // as 0xff, and only the luminance plane is drawn on.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(nv21, (byte) 0xff);
        if (text != null) {
            try {
                // The code is a centred square whose side is half the shorter edge: for 640 by
                // 480, side 240 at x0 200, y0 120. Dark modules become 0 and light ones 0xff.
                int side = Math.min(size.width, size.height) / 2;
                BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
                int x0 = (size.width - side) / 2, y0 = (size.height - side) / 2;
                for (int y = 0; y < side; y++) {
                    for (int x = 0; x < side; x++) {
                        nv21[(y0 + y) * size.width + x0 + x] = code.get(x, y) ? 0 : (byte) 0xff;
                    }
                }
            } catch (Exception e) {
                // An encoding failure fails the test, rather than letting a blank frame be
                // returned.
                throw new AssertionError(e);
            }
        }
        return nv21;
    }
}
