/*
 * Opens the goods detail from tiles on the home tab or from a cart row and checks what it shows
 * and where its buttons lead. The private open helper starts the main screen once per test, keeps
 * it in the main field and waits until the goods name has loaded, so every check runs against a
 * filled screen. Popups are read through popup(), the latest popup window Robolectric recorded, so
 * each popup check must follow the tap that opened it. Shop state set before opening, such as zero
 * stock or a logged-out user, decides which kind and which screen the detail picks.
 */
package com.renvero.detail;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabWidget;
import android.widget.TextView;

import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.renvero.AppTestBase;
import com.renvero.R;
import com.renvero.model.bean.BuyBean;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.ConfirmOrderActivity;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.activity.buy.ImageZoomActivity;
import com.renvero.ui.activity.login.LoginActivity;
import com.renvero.ui.view.FavoritePopupWindow;
import com.renvero.ui.view.MultipleTextViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail opened from the home tab: pages, kinds, cart, buy now, pictures, guide, menu, share. */
public class DetailOfGoodsTest extends AppTestBase {
    /**
     * JUnit makes a new instance per test, so this is null until open or startApp sets it within
     * the test.
     */
    private MainActivity main;

    @Test
    public void showsTheGoodsWithItsPagesAndRecordsAFootprint() {
        loggedIn();
        DetailOfGoodsActivity detail = open(R.id.recommend_one);
        String shown = shows(detail);
        // The price shows the range over kinds, lowest to highest.
        assertTrue(shown, shown.contains("人参") && shown.contains("别名: 棒槌") && shown.contains("¥ 48.00-168.00"));
        // one picture a kind in the gallery
        ViewGroup gallery = detail.findViewById(R.id.vp_detail);
        // Child 1 of the gallery is its point hint, and its three points count the pictures.
        assertEquals(3, ((ColorPointHintView) gallery.getChildAt(1)).getChildCount());
        WebView info = detail.findViewById(R.id.detail_vp).findViewById(R.id.webview);
        // The info page is loaded by the goods id.
        assertTrue(shadowOf(info).getLastLoadedUrl().endsWith("/info/g01.html"));
        tap(detail, R.id.rbtn_detail_comment);
        // The comment tab moves the pager to index 1, which shows the empty-comment text.
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.detail_vp)).getCurrentItem());
        assertTrue(shows(detail).contains("暂无评价"));
        // Viewing while logged in records g01 in the user's history.
        assertTrue(shop.user(PHONE).get("history").toString().contains("g01"));
    }

    @Test
    public void addsTheChosenKindAndQuantityToTheCartAndTheCartTabFollows() {
        loggedIn();
        shop.putInCart(PHONE, "g02", "统货", 1);
        main = startApp();
        // Tab index 2 is the cart tab.
        tabs().getChildTabViewAt(2).performClick();
        settle(main);
        // a row of the cart tab opens its goods
        ListView cart = main.findViewById(R.id.lv_shopping_cart);
        cart.performItemClick(cart.getChildAt(0), 0, 0);
        DetailOfGoodsActivity detail = next(main, DetailOfGoodsActivity.class);
        waitFor(() -> shows(detail).contains("当归"));
        tap(detail, R.id.tv_detail_add_cart);
        View popup = popup().getContentView();
        assertTrue(shows(popup), shows(popup).contains("品种 : 统货"));
        // Picking the second kind shows its stock of 30.
        group(popup).getChildView().get(1).performClick();
        assertTrue(shows(popup).contains("库存 : 30"));
        // Starting at 1, two taps on plus make 3, and with the 1 already in the cart the badge
        // reaches 4.
        popup.findViewById(R.id.iv_detail_choose_add).performClick();
        popup.findViewById(R.id.iv_detail_choose_add).performClick();
        popup.findViewById(R.id.tv_detail_choose_cart).performClick();
        TextView badge = detail.findViewById(R.id.tv_shopping_msg);
        waitFor(() -> "4".equals(badge.getText().toString()));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shop.user(PHONE).get("cart").toString().contains("归头"));
        // the cart tab under the detail shows the new line
        waitFor(() -> shows(main).contains("归头"));
    }

    @Test
    public void buyNowOpensTheConfirmScreenWithThePricedLine() {
        loggedIn();
        DetailOfGoodsActivity detail = open(R.id.recommend_one);
        tap(detail, R.id.tv_detail_buy);
        // Buy now sends the first kind, 统货 at 128.00, as a parcelable line to the confirmation
        // screen.
        popup().getContentView().findViewById(R.id.tv_detail_choose_buy).performClick();
        ConfirmOrderActivity confirm = next(detail, ConfirmOrderActivity.class);
        String shown = shows(confirm);
        assertTrue(shown, shown.contains("共计1件") && shown.contains("¥ 128.00"));
        BuyBean.ResponseBean.ItemsBean line = confirm.getIntent().<BuyBean.ResponseBean.ItemsBean>getParcelableArrayListExtra("itemsBean").get(0);
        assertEquals("统货 ¥ 128.00", line.getGoods_kind_name() + " " + line.getGoods_price());
    }

    @Test
    public void theFirstKindOnSaleIsTheOneSent() {
        loggedIn();
        // With 统货 sold out the popup preselects 归头, and adding sends that kind without a choice
        // being made.
        shop.setStock("g02", "统货", 0);
        DetailOfGoodsActivity detail = open(R.id.ibtn_home_1f_1);
        tap(detail, R.id.tv_detail_add_cart);
        View popup = popup().getContentView();
        assertTrue(shows(popup).contains("品种 : 归头"));
        popup.findViewById(R.id.tv_detail_choose_cart).performClick();
        waitFor(() -> shop.user(PHONE).get("cart").toString().contains("归头"));
    }

    @Test
    public void noKindOnSaleOnlyAsksForOne() {
        loggedIn();
        // With both kinds sold out, buying asks for a choice and starts nothing.
        shop.setStock("g02", "统货", 0);
        shop.setStock("g02", "归头", 0);
        DetailOfGoodsActivity detail = open(R.id.ibtn_home_1f_1);
        tap(detail, R.id.tv_detail_buy);
        popup().getContentView().findViewById(R.id.tv_detail_choose_buy).performClick();
        settle(detail);
        assertEquals("请选择要购买的药材", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void loggedOutTheDetailSendsToLoginAndRecordsNothing() {
        // The user exists but is not logged in.
        shop.addUser(PHONE, PASSWORD);
        DetailOfGoodsActivity detail = open(R.id.recommend_one);
        tap(detail, R.id.ibtn_detail_collect);
        assertEquals("请先您登录再收藏", ShadowToast.getTextOfLatestToast());
        tap(detail, R.id.tv_detail_add_cart);
        next(detail, LoginActivity.class);
        // No footprint is stored without a login.
        assertEquals("[]", shop.user(PHONE).get("history").toString());
    }

    @Test
    public void tappingAPictureOpensTheZoomAtIt() {
        DetailOfGoodsActivity detail = open(R.id.recommend_one);
        View gallery = detail.findViewById(R.id.vp_detail);
        // A touch on the gallery opens the zoom at the first of its three pictures.
        touch(gallery, 10, 10);
        ImageZoomActivity zoom = next(detail, ImageZoomActivity.class);
        ViewPager pager = zoom.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void authenticityGuideAndShortcutMenu() {
        DetailOfGoodsActivity detail = open(R.id.recommend_one);
        tap(detail, R.id.mctv_detail_distinguish);
        PopupWindow guide = popup();
        WebView page = guide.getContentView().findViewById(R.id.webview);
        // The guide page is loaded by goods id, and done dismisses its popup.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/distinguish/g01.html"));
        guide.getContentView().findViewById(R.id.tv_detail_done).performClick();
        assertFalse(guide.isShowing());

        // The message button opens the shortcut menu; its cart entry returns to the main screen
        // with return_home 2.
        tap(detail, R.id.message);
        assertTrue(popup() instanceof FavoritePopupWindow && popup().isShowing());
        popup().getContentView().findViewById(R.id.tv_popup_cart).performClick();
        Intent home = shadowOf(detail).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(2, home.getIntExtra("return_home", 0));
    }

    @Test
    public void shareTellsThatNoPlatformAppIsThere() {
        // goods the shop no longer has: nothing came to share
        DetailOfGoodsActivity gone = Robolectric.buildActivity(DetailOfGoodsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                DetailOfGoodsActivity.class).putExtra("renvero_mongo_id", "g99")).setup().get();
        // For unknown goods nothing loaded, so share shows no toast; for loaded goods it ends in
        // 分享失败.
        tap(gone, R.id.ibtn_detail_share);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        DetailOfGoodsActivity detail = open(R.id.recommend_one);
        tap(detail, R.id.ibtn_detail_share);
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps the tile, then waits for the name to load and settles, so later finds see a laid-out
     * screen.
     */
    private DetailOfGoodsActivity open(int tile) {
        if (main == null) {
            main = startApp();
        }
        tap(main, tile);
        DetailOfGoodsActivity detail = next(main, DetailOfGoodsActivity.class);
        TextView name = detail.findViewById(R.id.tv_detail_name);
        waitFor(() -> name.getText().length() > 0);
        settle(detail);
        return detail;
    }

    private TabWidget tabs() {
        return main.findViewById(android.R.id.tabs);
    }

    /**
     * Returns whatever popup was shown last in the application.
     */
    private PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static MultipleTextViewGroup group(View popup) {
        return popup.findViewById(R.id.multiple_text_viewgroup);
    }

    /**
     * Joins the visible texts with line breaks so contains checks cover the whole view.
     */
    private String shows(View v) {
        return String.join("\n", com.renvero.host.Host.visibleTexts(v));
    }
}
