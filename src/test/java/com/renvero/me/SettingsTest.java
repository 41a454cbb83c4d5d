/*
 * Robolectric tests of the settings screen and of the coupon list reached from the me tab. Each
 * test logs in, opens its screen through openFromMe and checks what the user sees: the cache size
 * and its clearing, the call, about and feedback rows, and a coupon list that only displays
 * coupons.
 */
package com.renvero.me;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.ui.activity.buy.CouponListActivity;
import com.renvero.ui.activity.setting.AboutUsActivity;
import com.renvero.ui.activity.setting.SettingActivity;
import com.renvero.ui.activity.setting.SuggestionActivity;
import com.renvero.ui.view.MyClickToView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends MeTestBase {

    @Test
    public void showsAndClearsTheCache() throws Exception {
        loggedIn();
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3072 zero bytes make 3 KB in the cache dir, so the clear-cache row has a size to
            // show in KB before clearing.
            out.write(new byte[3072]);
        }
        SettingActivity setting = openFromMe(R.id.setting, SettingActivity.class);
        MyClickToView row = setting.findViewById(R.id.setting_clear_cache);
        // The assertion message carries the actual text, so a failing run shows what the row
        // displayed.
        assertTrue(row.getRightText(), row.getRightText().endsWith("KB"));
        tap(setting, R.id.setting_clear_cache);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing ends asynchronously, so the toast is awaited before the size and the file are
        // checked; otherwise the row could still show the old size.
        waitFor(() -> "缓存清理完成".equals(ShadowToast.getTextOfLatestToast()));
        // After clearing, the row reads 0K, not 0KB, so the KB check above does not hold for an
        // empty cache.
        assertEquals("0K", row.getRightText());
        assertFalse(cached.exists());
    }

    @Test
    public void contactAboutAndFeedback() {
        loggedIn();
        SettingActivity setting = openFromMe(R.id.setting, SettingActivity.class);
        tap(setting, R.id.setting_contact_us);
        AlertDialog call = (AlertDialog) ShadowDialog.getLatestDialog();
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle(setting);
        Intent dial = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000123456", dial.getDataString());

        tap(setting, R.id.setting_about_us);
        AboutUsActivity about = next(setting, AboutUsActivity.class);
        ImageView banner = about.findViewById(R.id.iv_about_us_bg);
        // The banner image arrives after the page opens, so its drawable is polled rather than
        // read at once.
        waitFor(() -> banner.getDrawable() != null);

        tap(setting, R.id.setting_suggestion_feedback);
        SuggestionActivity suggestion = next(setting, SuggestionActivity.class);
        type(suggestion, R.id.edt_suggestion, "希望多上些药材");
        tap(suggestion, R.id.ibtn_suggestion_btn);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(suggestion.isFinishing());
    }

    @Test
    public void myCouponsAreOnlyShown() {
        loggedIn();
        CouponListActivity coupons = openFromMe(R.id.my_coupon, CouponListActivity.class);
        ListView list = coupons.findViewById(R.id.lv_coupon);
        // Four coupons are expected; the list fills after a load, hence the wait.
        waitFor(() -> list.getCount() == 4);
        settle(coupons);
        assertTrue(shows(coupons).contains("新人专享券"));
        assertTrue(shows(coupons).contains("满100使用"));
        // the expired coupon is greyed
        TextView expired = list.getChildAt(3).findViewById(R.id.tv_name);
        // Row 3, the fourth coupon, is the expired one, and its name is drawn in text_color_gray.
        assertEquals("满50减5", expired.getText().toString());
        assertEquals(coupons.getResources().getColor(R.color.text_color_gray), expired.getCurrentTextColor());
        // With coupons present, the empty-list notice stays hidden.
        assertFalse(coupons.findViewById(R.id.tv_no_use_coupon).isShown());
        // view only: a tap chooses nothing
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertFalse(coupons.isFinishing());
        assertNull(shadowOf(coupons).getNextStartedActivity());
    }
}
