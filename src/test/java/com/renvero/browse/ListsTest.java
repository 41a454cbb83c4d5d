/*
 * Drives the four list screens reached from the home tab through the running app and checks what
 * each shows and what a row opens. Each test starts the app, taps a home entry, takes the started
 * screen with next and waits for its first load. It then scrolls or taps, and follows the started
 * intent with opened. Paging uses SortTest.loadMore to drive a list to its end, and offline with a
 * name, after which that next page does not arrive. rows counts only bean rows, so any other
 * object a list reports at a position is ignored. Article and notice pages are read back with
 * fetch to check what their URLs serve.
 */
package com.renvero.browse;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renvero.AppTestBase;
import com.renvero.R;
import com.renvero.model.bean.AnnouncementsBean;
import com.renvero.model.bean.InformationBean;
import com.renvero.model.bean.PinYinBean;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.activity.other.AllMedicineActivity;
import com.renvero.ui.activity.other.AnnouncementsActivity;
import com.renvero.ui.activity.other.BestSellerActivity;
import com.renvero.ui.activity.other.InformationActivity;
import com.renvero.ui.activity.other.WebViewActivity;
import com.renvero.ui.view.LetterBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static com.renvero.browse.HomeTest.opened;
import static com.renvero.browse.SortTest.items;
import static com.renvero.browse.SortTest.loadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab's four lists: all herbs A-Z, best sellers, herb news, company notices. */
public class ListsTest extends AppTestBase {

    @Test
    public void allHerbsAreInPinyinOrderAndTheLetterBarJumps() {
        MainActivity main = startApp();
        tap(main, R.id.all_medicine);
        AllMedicineActivity herbs = next(main, AllMedicineActivity.class);
        ListView list = herbs.findViewById(R.id.lv_all_medicine);
        // 16 herbs in all; waiting on the count lets the asynchronous first load finish before the
        // order is read.
        waitFor(() -> list.getCount() == 16);
        List<String> names = new ArrayList<>();
        for (Object o : items(list)) {
            names.add(((PinYinBean) o).name);
        }
        // The expected order follows each name's pinyin: ai, bo, chen, chuan, dang, fu, gan, gou,
        // huang, jin, ju, ling, pu, ren, san, shan. That puts 金银花 at index 9.
        assertEquals(Arrays.asList("艾叶", "薄荷", "陈皮", "川芎", "当归", "茯苓", "甘草", "枸杞子", "黄芪", "金银花",
                "菊花", "灵芝", "蒲公英", "人参", "三七", "山楂"), names);

        // touching "J" on the letter bar brings 金银花 to the top
        LetterBar bar = herbs.findViewById(R.id.letter_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Each letter owns an equal slice of the bar's height. With slice height s and J at index
        // k, the touch lands at y = s*k + s/2, the middle of J's slice, so rounding cannot put it
        // on a neighbour.
        float slot = bar.getHeight() / (float) LetterBar.LETTERS.length;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f,
                slot * Arrays.asList(LetterBar.LETTERS).indexOf("J") + slot / 2, 0));
        settle(herbs);
        assertTrue(shows(herbs).contains("J"));
        // Index 9 is 金银花, the first herb under J, so the jump has scrolled it to the top.
        assertEquals(9, list.getFirstVisiblePosition());
        // The position passed, 9, decides which goods open, here g05 for 金银花.
        list.performItemClick(list.getChildAt(0), 9, 9);
        assertEquals("g05", opened(herbs, DetailOfGoodsActivity.class).getStringExtra("renvero_mongo_id"));
    }

    @Test
    public void bestSellersFillTwoColumnsBySales() {
        MainActivity main = startApp();
        tap(main, R.id.best_seller);
        BestSellerActivity best = next(main, BestSellerActivity.class);
        RecyclerView grid = best.findViewById(R.id.rv_best_seller);
        // Ten best sellers; settle lays the grid out so the children's positions can be compared.
        waitFor(() -> grid.getAdapter().getItemCount() == 10);
        settle(best);
        // 枸杞子 and 甘草 side by side in the first row
        assertTrue(shows(best).contains("¥ "));
        View first = grid.getChildAt(0), second = grid.getChildAt(1);
        // Equal tops with the first cell further left show the two items share one row.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(first.getLeft() < second.getLeft());
        assertTrue(shows(best).indexOf("枸杞子") < shows(best).indexOf("甘草"));
        // The right-hand cell of the first row is 甘草, goods g07.
        second.performClick();
        assertEquals("g07", opened(best, DetailOfGoodsActivity.class).getStringExtra("renvero_mongo_id"));
    }

    @Test
    public void herbNewsPagesToTheEndAndOpensTheArticle() throws Exception {
        MainActivity main = startApp();
        tap(main, R.id.medicine_information);
        InformationActivity news = next(main, InformationActivity.class);
        ListView list = news.findViewById(R.id.lv_information);
        // Page 1 holds 10 articles.
        waitFor(() -> rows(list, InformationBean.ResponseBean.ItemsBean.class) == 10);
        // page 2 comes back as a web page with no JSON in it: nothing shows, and the next scroll asks again
        com.zhy.http.okhttp.OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("text/html"), "<html>请先登录</html>")).build()).build());
        // The interceptor installed just above answers every request with a 200 HTML page. The
        // page-2 request therefore gets a body with no JSON, and the list must stay at 10 rows.
        loadMore(news, list);
        assertEquals(10, rows(list, InformationBean.ResponseBean.ItemsBean.class));
        // After offline(null) the retry is expected to reach the shop. Page 2 adds 4 articles: 10
        // + 4 = 14.
        offline(null);
        loadMore(news, list);
        waitFor(() -> rows(list, InformationBean.ResponseBean.ItemsBean.class) == 14);
        // page 2 of 2 was the last: no page 3 is asked for
        loadMore(news, list);
        // A third scroll past the last page only toasts and leaves the 14 rows as they are.
        assertEquals("到底啦", ShadowToast.getTextOfLatestToast());
        assertEquals(14, rows(list, InformationBean.ResponseBean.ItemsBean.class));

        // No view is passed, so the click has to work from position 1 alone.
        list.performItemClick(null, 1, 1);
        Intent page = opened(news, WebViewActivity.class);
        assertEquals("资讯详情", page.getStringExtra("title"));
        // The URL carried by the intent is fetched directly to prove it serves the article.
        assertTrue(fetch(page.getStringExtra("url")).contains("人参的挑选与保存方法"));
    }

    @Test
    public void noticesPageAndSearchByAChineseKeyword() throws Exception {
        MainActivity main = startApp();
        tap(main, R.id.company_announcements);
        AnnouncementsActivity notices = next(main, AnnouncementsActivity.class);
        ListView list = notices.findViewById(R.id.lv_announcement);
        waitFor(() -> rows(list, AnnouncementsBean.ResponseBean.ItemsBean.class) == 10);
        // page 2 lost on the network is asked for again on the next scroll
        offline("notice");
        loadMore(notices, list);
        assertEquals(10, rows(list, AnnouncementsBean.ResponseBean.ItemsBean.class));
        offline(null);
        loadMore(notices, list);
        // Page 2 brings 5 notices, 10 + 5 = 15. The scroll after it finds no page 3 and adds
        // nothing.
        waitFor(() -> rows(list, AnnouncementsBean.ResponseBean.ItemsBean.class) == 15);
        loadMore(notices, list);
        assertEquals(15, rows(list, AnnouncementsBean.ResponseBean.ItemsBean.class));

        // The search replaces the paged list with its 2 matches.
        search(notices, "春节");
        waitFor(() -> rows(list, AnnouncementsBean.ResponseBean.ItemsBean.class) == 2);
        assertTrue(shows(notices).contains("春节后恢复发货通知") && shows(notices).contains("春节放假安排"));
        list.performItemClick(null, 1, 1);
        assertTrue(fetch(opened(notices, WebViewActivity.class).getStringExtra("url")).contains("2月8日至17日春节放假"));

        // a word no notice has: the empty picture; a too long one is refused
        search(notices, "秋分");
        // With no match, the empty picture takes the place of the rows.
        waitFor(() -> notices.findViewById(R.id.iv_datas_null).getVisibility() == View.VISIBLE);
        // Eleven characters, one over the limit named in the toast.
        search(notices, "一二三四五六七八九十一");
        assertEquals("关键字不得超过10个字", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills the search field and then taps the search button, so the screen reads the word as it
     * stands at tap time.
     */
    private void search(AnnouncementsActivity notices, String word) {
        ((EditText) notices.findViewById(R.id.edt_search)).setText(word);
        tap(notices, R.id.tv_search);
    }

    /**
     * Counts only the items that are instances of type. Any other object getItemAtPosition returns
     * is left out of the count.
     */
    private static int rows(ListView list, Class<?> type) {
        int n = 0;
        for (Object o : items(list)) {
            n += type.isInstance(o) ? 1 : 0;
        }
        return n;
    }

    /** The page behind a URL, as the web view would get it from the shop. */
    private static String fetch(String url) throws Exception {
        // Reads the whole response and decodes it as UTF-8. Try-with-resources closes the stream
        // even when reading throws, and an IO failure propagates and fails the test.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
