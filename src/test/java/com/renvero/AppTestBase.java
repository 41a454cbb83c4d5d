/*
 * Base for Robolectric tests that drive the real screens against a ShopServer. Each test gets a
 * fresh EventBus and a reset shop. Helpers log a user in, launch MainActivity, tap views, follow
 * started screens, pass back results and cut endpoints off. Every action that can post work ends
 * with settle, so the screen is idle before the next assertion.
 */
package com.renvero;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renvero.host.Host;
import com.renvero.shop.ShopServer;
import com.renvero.ui.activity.MainActivity;
import com.renvero.util.PrefsUtil;

import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the shop stand-in, as a user would: start, tap, follow the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "abc123";
    protected ShopServer shop;

    /** Screens of earlier tests are never destroyed, so they would stay on the bus: each test gets a new bus. */
    @Before
    public void startShop() throws Exception {
        // Nulling the private singleton makes the next EventBus.getDefault build a new bus, which
        // drops the subscribers of earlier tests.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // startForApp is always followed by reset, so no test sees shop state left by an earlier
        // one.
        shop = ShopServer.startForApp();
        shop.reset();
    }

    /** A known user of the shop, logged in on this device. */
    protected void loggedIn() {
        shop.addUser(PHONE, PASSWORD);
        // The shop's token for PHONE is stored under "token", the key CommonUtil.getToken reads,
        // so the app starts logged in.
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "token", shop.token(PHONE));
        PrefsUtil.putString(RuntimeEnvironment.getApplication(), "user_phone", PHONE);
    }

    protected MainActivity startApp() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup takes the activity through create, start and resume before settle is called.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        settle(main);
        return main;
    }

    /** Opens the screen the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        settle(from);
        // Taking the next started intent also removes it from the queue, so two calls to next
        // follow two different screens.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        // Compares by class name and puts the component actually opened in the failure message.
        assertTrue("opened " + intent.getComponent(), intent.getComponent().getClassName().equals(type.getName()));
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle(screen);
        return screen;
    }

    protected void tap(Activity screen, int id) {
        View v = screen.findViewById(id);
        assertNotNull("no view " + id, v);
        // performClick runs the click listener directly, without touch events.
        v.performClick();
        settle(screen);
    }

    /** From now on the device's requests to the endpoint fail, as with the network gone; null: all go through again. */
    protected static void offline(String endpoint) {
        // Installs a new OkHttpClient for OkHttpUtils, replacing any earlier one; e.g. endpoint
        // order fails every path containing /order/, and null lets all requests through.
        com.zhy.http.okhttp.OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            if (endpoint != null && chain.request().url().encodedPath().contains("/" + endpoint + "/")) {
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        }).build());
    }

    /** The user presses volume up, a key other than back. */
    protected static void volumeUp(Activity screen) {
        // Calls onKeyDown directly on the activity, with no matching key up.
        screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
    }

    /** The finished screen's result goes back to the one that opened it, as the system does. */
    protected void result(Activity opener, Activity child) {
        // The child's own intent carries the request code back to the opener, together with the
        // result code and data the child set.
        shadowOf(opener).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle(opener);
    }

    /** A finger put down and lifted at (x, y) of the view. */
    protected static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up share the same coordinates and are 50 ms apart, so the view sees a tap
        // rather than a long press.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    protected void settle(Activity screen) {
        Host.settle(screen.getWindow().getDecorView());
    }

    protected void waitFor(BooleanSupplier condition) {
        // Fails with "timed out" when Host.waitFor returns false with the limit 10000.
        assertTrue("timed out", Host.waitFor(condition, 10000));
    }

    /** The first view of the type in the tree (depth first), or null. */
    protected static <T> T find(View v, Class<T> type) {
        // Checks v before its children, so the root itself can match.
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    protected String shows(Activity screen) {
        // One line per text, in the order Host.visibleTexts returns them.
        return String.join("\n", Host.visibleTexts(screen.getWindow().getDecorView()));
    }
}
