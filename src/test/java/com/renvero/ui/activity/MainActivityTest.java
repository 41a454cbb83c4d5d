package com.renvero.ui.activity;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.renvero.AppTestBase;
import com.renvero.R;
import com.renvero.ui.activity.login.LoginActivity;
import com.renvero.ui.fragment.TabHomeFragment;
import com.renvero.ui.fragment.TabMeFragment;
import com.renvero.ui.fragment.TabShoppingFragment;
import com.renvero.ui.fragment.TabSortFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTestBase {

    @Test
    public void opensOnTheHomeTabFilledFromTheShop() {
        MainActivity main = startApp();
        ViewGroup banner = main.findViewById(R.id.vp_topic);
        ColorPointHintView dots = find(banner, ColorPointHintView.class);
        // one dot per banner slide of the shop's home data
        assertEquals(3, dots.getChildCount());
        assertTrue(shows(main).contains("热卖药材"));
        assertTrue(fragment(main, "首页") instanceof TabHomeFragment);
    }

    @Test
    public void eachTabShowsItsFragment() {
        loggedIn();
        MainActivity main = startApp();
        Class<?>[] types = {TabHomeFragment.class, TabSortFragment.class, TabShoppingFragment.class, TabMeFragment.class};
        String[] titles = {"首页", "分类", "购物车", "我"};
        // Goes from the last tab to the first, so every click, home included, switches away from
        // the tab shown before.
        for (int i = types.length - 1; i >= 0; i--) {
            tabs(main).getChildTabViewAt(i).performClick();
            settle(main);
            Fragment shown = fragment(main, titles[i]);
            // Both the type and isVisible are checked, so a fragment that was added but is hidden
            // fails.
            assertTrue(titles[i], types[i].isInstance(shown) && shown.isVisible());
        }
    }

    @Test
    public void cartTabOffersLoginWhenLoggedOut() {
        MainActivity main = startApp();
        tabs(main).getChildTabViewAt(2).performClick();
        settle(main);
        // Instead of the cart, a dialog offers login, and its positive button must start
        // LoginActivity.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(main, LoginActivity.class);
    }

    @Test
    public void cartBadgeCountsTheGoodsInTheUsersCart() {
        loggedIn();
        shop.putInCart(PHONE, "g01", "统货", 3);
        shop.putInCart(PHONE, "g02", "统货", 5);
        MainActivity main = startApp();
        TextView badge = tabs(main).getChildTabViewAt(2).findViewById(R.id.tab_msg);
        // The badge fills in after the cart has loaded, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        // 3 of g01 plus 5 of g02 give 8.
        assertEquals("8", badge.getText().toString());

        // 92 more make 100, which the badge shows as 99+ after a switch to the sort tab.
        shop.putInCart(PHONE, "g03", "统货", 92);
        tabs(main).getChildTabViewAt(1).performClick();
        waitFor(() -> "99+".equals(badge.getText().toString()));
        // on the cart tab itself the badge is hidden
        tabs(main).getChildTabViewAt(2).performClick();
        settle(main);
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = startApp();
        main.onBackPressed();
        // The first press only warns; the activity finishes on the second.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private TabWidget tabs(MainActivity main) {
        return main.findViewById(android.R.id.tabs);
    }

    private Fragment fragment(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
