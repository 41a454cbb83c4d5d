/*
 * Checks favourites and footprints across the detail screen and the lists opened from the Me tab.
 * Each test starts the main screen itself before calling open, since open here only taps a home
 * tile and waits for the goods name, while fromMe switches to tab 3 and opens one of its rows. The
 * shop's stored collects and history are read back as JSON text, so an empty list compares as [].
 */
package com.renvero.detail;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabWidget;
import android.widget.TextView;

import com.renvero.AppTestBase;
import com.renvero.R;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.activity.other.FavoriteActivity;
import com.renvero.ui.activity.other.FootprintActivity;
import com.renvero.ui.view.FavoritePopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites (set on the detail, listed and removed on the Me tab's list) and footprints. */
public class FavoriteAndFootprintTest extends AppTestBase {
    private MainActivity main;

    @Test
    public void favouriteOnTheDetailThenRemoveItFromTheList() {
        loggedIn();
        main = startApp();
        DetailOfGoodsActivity detail = open(R.id.recommend_one);
        View collect = detail.findViewById(R.id.ibtn_detail_collect);
        tap(detail, R.id.ibtn_detail_collect);
        // The button turns selected at once, before the shop records it, so the stored list is
        // awaited.
        assertTrue(collect.isSelected());
        waitFor(() -> collects().contains("g01"));
        // The second tap removes and the third adds back, leaving one favourite for the list.
        tap(detail, R.id.ibtn_detail_collect);
        waitFor(() -> !collects().contains("g01"));
        tap(detail, R.id.ibtn_detail_collect);
        waitFor(() -> collects().contains("g01"));

        FavoriteActivity list = fromMe(R.id.my_favorite, FavoriteActivity.class);
        assertTrue(shows(list).contains("人参"));
        // touching its row opens the detail, which shows it as a favourite
        ListView rows = list.findViewById(R.id.lv_favorite);
        // The list is touched rather than item-clicked, and the main looper runs a second before
        // the detail is expected.
        touch(rows, 20, 40);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View again = next(list, DetailOfGoodsActivity.class).findViewById(R.id.ibtn_detail_collect);
        waitFor(again::isSelected);
        // Back on this list's title opens the shortcut menu, which is dismissed before cancelling.
        tap(list, R.id.title_back_btn);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu instanceof FavoritePopupWindow && menu.isShowing());
        menu.dismiss();
        // Cancel empties the shop's list and shows the empty picture.
        tap(list, R.id.ibtn_favorite_cancel);
        waitFor(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", collects());
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_datas_null).getVisibility());
    }

    @Test
    public void footprintsListTheGoodsSeenAndClearAll() {
        loggedIn();
        main = startApp();
        open(R.id.recommend_one);
        open(R.id.ibtn_home_1f_1);
        FootprintActivity list = fromMe(R.id.browse_the_footprint, FootprintActivity.class);
        assertTrue(shows(list), shows(list).contains("人参") && shows(list).contains("当归"));
        // Back on the footprint list asks to clear, and the positive button clears everything.
        tap(list, R.id.title_back_btn);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "浏览记录已清空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("[]", shop.user(PHONE).get("history").toString());
        assertFalse(shows(list).contains("人参"));
    }

    private DetailOfGoodsActivity open(int tile) {
        tap(main, tile);
        DetailOfGoodsActivity detail = next(main, DetailOfGoodsActivity.class);
        TextView name = detail.findViewById(R.id.tv_detail_name);
        waitFor(() -> name.getText().length() > 0);
        return detail;
    }

    private <T extends android.app.Activity> T fromMe(int row, Class<T> type) {
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(3).performClick();
        settle(main);
        tap(main, row);
        return next(main, type);
    }

    private String collects() {
        return shop.user(PHONE).get("collects").toString();
    }
}
