/*
 * Tests the category tab of the main screen: the left list of categories, the right list of goods,
 * its sort buttons and paging, and the reload after a failed first load. sortTab opens the tab and
 * waits for both lists to fill, and names reads the goods names from the right list. loadMore and
 * items are package-level helpers that ListsTest and SearchTest also use. loadMore drives a list
 * to its end and reports the scroll as idle; items lists what each position of a list holds.
 */
package com.renvero.browse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TabWidget;

import com.renvero.AppTestBase;
import com.renvero.R;
import com.renvero.host.Host;
import com.renvero.model.bean.SortBean;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.renvero.browse.HomeTest.opened;
import static org.junit.Assert.assertEquals;

/** The category tab: categories, sorting, load more, a row opens its goods. */
public class SortTest extends AppTestBase {

    @Test
    public void aCategoryListsItsGoodsSortedAsChosen() {
        MainActivity main = sortTab();
        ListView left = main.findViewById(R.id.lv_sort_left);
        // Six categories, with 全部 first.
        assertEquals(Arrays.asList("全部", "根茎类", "花叶类", "果实种子类", "全草类", "菌藻类"), items(left));

        // Position 2 is 花叶类, which holds 3 goods.
        left.performItemClick(left.getChildAt(2), 2, 2);
        waitFor(() -> names(main).size() == 3);
        assertEquals(Arrays.asList("金银花", "菊花", "艾叶"), names(main));
        tap(main, R.id.rbtn_sort_right_sales);
        // Sales order moves 菊花 ahead of 金银花. The wait keys on the first name because the count is
        // already 3 before the re-sorted list arrives.
        waitFor(() -> names(main).get(0).equals("菊花"));
        assertEquals(Arrays.asList("菊花", "金银花", "艾叶"), names(main));

        ListView right = main.findViewById(R.id.lv_sort_right);
        // After the sales sort, row 1 is 金银花, goods g05.
        right.performItemClick(right.getChildAt(1), 1, 1);
        assertEquals("g05", opened(main, DetailOfGoodsActivity.class).getStringExtra("renvero_mongo_id"));

        // away to the home tab and back: all goods again, each once, and a sort sorts them all
        TabWidget tabs = main.findViewById(android.R.id.tabs);
        tabs.getChildTabViewAt(0).performClick();
        settle(main);
        tabs.getChildTabViewAt(1).performClick();
        settle(main);
        // Waiting for at least 10 and then asserting exactly 10 catches a reload that appends the
        // goods a second time.
        waitFor(() -> names(main).size() >= 10);
        assertEquals(10, names(main).size());
        tap(main, R.id.rbtn_sort_right_popularity);
        // Popularity order on all goods puts 枸杞子 first and keeps the count at 10.
        waitFor(() -> names(main).get(0).equals("枸杞子"));
        assertEquals(10, names(main).size());
    }

    @Test
    public void allGoodsPageByPopularityAndSalesUntilTheLastPage() {
        MainActivity main = sortTab();
        assertEquals(10, names(main).size());
        tap(main, R.id.rbtn_sort_right_popularity);
        waitFor(() -> names(main).get(0).equals("枸杞子") && names(main).get(1).equals("人参"));
        tap(main, R.id.rbtn_sort_right_sales);
        waitFor(() -> names(main).get(1).equals("甘草"));
        // page 2 of "全部" by sales follows page 1, also when the first try at it is lost; then there is no page 3
        offline("category");
        // The first scroll's page is lost, and the second scroll must ask for page 2 of 全部 by
        // sales again.
        loadMore(main, main.findViewById(R.id.lv_sort_right));
        offline(null);
        loadMore(main, main.findViewById(R.id.lv_sort_right));
        // 16 = 10 from page 1 + 6 from page 2, with 灵芝 opening page 2 at index 10.
        waitFor(() -> names(main).size() == 16);
        assertEquals("灵芝", names(main).get(10));
        assertEquals("艾叶", names(main).get(15));
        // There is no page 3, so the count stays 16.
        loadMore(main, main.findViewById(R.id.lv_sort_right));
        assertEquals(16, names(main).size());
    }

    @Test
    public void aLostFirstLoadEndsItsSpinnerAndIsTriedAgainWhenTheAppComesBack() {
        offline("category");
        // The category requests fail from the very first load onward.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainActivity main = app.get();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        settle(main);
        View spinner = main.findViewById(R.id.progress_bar);
        // The spinner must end up INVISIBLE even though the load failed.
        waitFor(() -> spinner.getVisibility() == View.INVISIBLE);
        // with no categories yet the default sort takes no tap
        touch(main.findViewById(R.id.rbtn_sort_right_default), 5, 5);
        // The touch at 5,5 falls inside the default sort button. The test only needs it to pass
        // without stopping the later reload.
        settle(main);

        offline(null);
        // Pausing and resuming brings the app back to the front. The reload must then fill 6
        // categories and 10 goods.
        app.pause().resume();
        waitFor(() -> ((ListView) main.findViewById(R.id.lv_sort_left)).getCount() == 6 && names(main).size() == 10);
    }

    /**
     * Tab 1 is the category tab. The wait covers both the category list and the first page of all
     * goods.
     */
    private MainActivity sortTab() {
        MainActivity main = startApp();
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        settle(main);
        waitFor(() -> ((ListView) main.findViewById(R.id.lv_sort_left)).getCount() == 6 && names(main).size() == 10);
        return main;
    }

    /** Scrolls the list to its end and lets it come to rest, as a finger would. */
    static void loadMore(Activity screen, ListView list) {
        // Selecting the last position moves the list to its end.
        list.setSelection(list.getCount() - 1);
        // Settling lays out the selection. The list is then cast to its own OnScrollListener, so
        // it must implement that interface or the cast fails. The idle state is reported by hand
        // because no real fling happens.
        Host.settle(screen.getWindow().getDecorView());
        ((AbsListView.OnScrollListener) list).onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Settling again lets any work posted by the scroll handling run before the caller checks.
        Host.settle(screen.getWindow().getDecorView());
    }

    private List<String> names(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (Object item : items(main.findViewById(R.id.lv_sort_right))) {
            // Only goods beans are collected, so other objects in the list are skipped.
            if (item instanceof SortBean.ResponseBean.ItemsBean) {
                names.add(((SortBean.ResponseBean.ItemsBean) item).getRenvero_name());
            }
        }
        return names;
    }

    static List<Object> items(ListView list) {
        List<Object> items = new ArrayList<>();
        // A null list yields an empty result. getItemAtPosition also covers header and footer
        // positions, which is why callers filter the items by type.
        for (int i = 0; list != null && i < list.getCount(); i++) {
            items.add(list.getItemAtPosition(i));
        }
        return items;
    }
}
