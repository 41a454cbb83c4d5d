/*
 * Exercises the search screen and its result list: live suggestions after a typing pause, the
 * history of submitted words, paging of results, and the rules for empty or too long words. Typing
 * goes through the type helper, which sets the field, runs 200 ms of main looper time and settles
 * the views. A screen is either reached through the app and taken with next, or built directly
 * with Robolectric.buildActivity when only that screen matters. Paging reuses SortTest.loadMore
 * and offline like the other browse tests.
 */
package com.renvero.browse;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.renvero.AppTestBase;
import com.renvero.R;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.activity.other.SearchActivity;
import com.renvero.ui.activity.other.SearchListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import static com.renvero.browse.HomeTest.opened;
import static com.renvero.browse.SortTest.loadMore;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Search: live results, history, the result list and its rows. */
public class SearchTest extends AppTestBase {

    @Test
    public void typingAChineseWordShowsLiveResultsAndSubmittingListsThem() {
        MainActivity main = startApp();
        tap(main, R.id.ll_head_search);
        SearchActivity search = next(main, SearchActivity.class);
        // no history yet: the empty picture
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_datas_null).getVisibility());

        // the word is cleared while its live search is on the way: its late answer shows nothing
        OkHttpClient client = new OkHttpClient();
        // A fresh client is installed so its dispatcher can be watched for the in-flight live
        // search.
        com.zhy.http.okhttp.OkHttpUtils.initClient(client);
        EditText field = search.findViewById(R.id.edt_head_search);
        field.setText("人参");
        // The 200 ms pause lets the live search for 人参 start; clearing the field right after races
        // its answer.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        field.setText("");
        // Waiting until no call is running makes sure the late answer has come back before the
        // check. It must not show the list for an empty field.
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);
        settle(search);
        ListView live = search.findViewById(R.id.lv_search);
        assertEquals(View.GONE, live.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_datas_null).getVisibility());

        type(search, "人参");
        // One herb matches 人参, and its live row carries that herb's description.
        waitFor(() -> live.getVisibility() == View.VISIBLE && live.getCount() == 1);
        assertTrue(shows(search).contains("大补元气，复脉固脱，补脾益肺"));
        // Clicking the live row submits the word to the result screen.
        live.performItemClick(live.getChildAt(0), 0, 0);

        SearchListActivity list = next(search, SearchListActivity.class);
        assertEquals("人参", list.getIntent().getStringExtra("search"));
        ListView results = list.findViewById(R.id.lv_search_detail);
        waitFor(() -> results.getCount() == 1);
        results.performItemClick(results.getChildAt(0), 0, 0);
        assertEquals("g01", opened(list, DetailOfGoodsActivity.class).getStringExtra("renvero_mongo_id"));

        // 搜索 on the results goes back to the search screen, which shows the word atop its history
        tap(list, R.id.tv_search);
        // The search button on the result screen finishes it instead of opening another search
        // screen.
        assertTrue(list.isFinishing());
        result(search, list);
        ListView history = search.findViewById(R.id.lv_search_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        // The submitted word is now the newest history entry, at position 0.
        assertEquals("人参", history.getItemAtPosition(0));
    }

    @Test
    public void historyKeepsEachWordOnceNewestFirstAndCanBeCleared() {
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity search = screen.get();
        // Twelve searches with 当归 twice, so 11 distinct words.
        for (String word : new String[]{"当归", "黄芪", "当归", "甘草", "三七", "川芎", "茯苓", "薄荷", "山楂", "灵芝", "陈皮", "艾叶"}) {
            type(search, word);
            tap(search, R.id.tv_search);
            // a person searches once a second at most
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        ListView history = search.findViewById(R.id.lv_search_history);
        type(search, "");
        // 11 different words: the 10 newest show, newest first, 当归 once
        assertEquals(10, history.getCount());
        assertEquals("艾叶", history.getItemAtPosition(0));
        assertEquals("当归", history.getItemAtPosition(9));
        // closing the screen keeps the 10 newest only
        screen.pause().stop().destroy();
        // A brand new SearchActivity reads the history back, so it must have been stored when the
        // first screen closed.
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        history = search.findViewById(R.id.lv_search_history);
        assertEquals(10, history.getCount());

        // a history word searches again
        history.performItemClick(history.getChildAt(2), 2, 2);
        // Position 2 is 灵芝 in the order traced above.
        assertEquals("灵芝", next(search, SearchListActivity.class).getIntent().getStringExtra("search"));

        tap(search, R.id.ibtn_search_delete);
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.iv_datas_null).getVisibility());
    }

    @Test
    public void aPageOfResultsLostOnTheNetworkIsAskedForAgain() {
        // Built straight from an intent carrying the word n, so the result screen searches at once
        // without the search screen.
        SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class,
                new Intent().putExtra("search", "n")).setup().get();
        ListView results = list.findViewById(R.id.lv_search_detail);
        waitFor(() -> results.getCount() == 10);
        offline("search");
        loadMore(list, results);
        assertEquals(10, results.getCount());
        offline(null);
        loadMore(list, results);
        // With its page 2 lost, the list keeps its first 10 rows. The retry then adds the single
        // result on page 2: 10 + 1 = 11.
        waitFor(() -> results.getCount() == 11);
    }

    @Test
    public void emptyOrTooLongWordsFindNothing() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Eleven characters are refused with a toast on typing alone.
        type(search, "一二三四五六七八九十一");
        assertEquals("请输入正确的药材名称", ShadowToast.getTextOfLatestToast());

        type(search, "");
        // An empty word still opens the result screen, which shows the empty picture and no rows.
        tap(search, R.id.tv_search);
        SearchListActivity list = next(search, SearchListActivity.class);
        waitFor(() -> list.findViewById(R.id.iv_datas_null).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) list.findViewById(R.id.lv_search_detail)).getAdapter().getCount());
        // an empty word is not kept
        assertEquals(View.GONE, search.findViewById(R.id.lv_search_history).getVisibility());
    }

    /** Types the word into the search field and lets the screen's 200 ms pause pass. */
    private void type(SearchActivity search, String word) {
        ((EditText) search.findViewById(R.id.edt_head_search)).setText(word);
        // Advancing the main looper's clock by 200 ms runs what the screen posted with that delay.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // settle then lets the views catch up with whatever that run produced.
        settle(search);
    }
}
