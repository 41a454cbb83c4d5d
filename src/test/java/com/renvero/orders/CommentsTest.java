/*
 * Robolectric tests of the comments screen opened from the order list under the me_evaluate entry.
 * Orders are set up through api and shop, confirmed as received, then rated per goods. The checks
 * read each stored comment back through api with an item path.
 */
package com.renvero.orders;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.renvero.R;
import com.renvero.ui.activity.buy.CommentsActivity;
import com.renvero.ui.activity.buy.MyOrderActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CommentsTest extends OrdersTestBase {

    @Test
    public void receivedOrderIsReviewedPerGoods() {
        loggedIn();
        String id = shipped("g03");
        // Confirming receipt via api puts the order in the list that me_evaluate opens.
        api("confirmGoods", "\"order_mongo_id\":\"" + id + "\"");
        MyOrderActivity orders = openOrders(startApp(), R.id.me_evaluate);
        // the goods did not load: no empty review can be sent
        offline("commentAdd");
        tapRow(orders, list(orders), id, R.id.ibtn_order_one);
        // The comments screen still starts but finishes at once; back online, the same row tap
        // opens it for good.
        assertTrue(next(orders, CommentsActivity.class).isFinishing());
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        offline(null);
        tapRow(orders, list(orders), id, R.id.ibtn_order_one);
        CommentsActivity comments = next(orders, CommentsActivity.class);
        ListView goods = comments.findViewById(R.id.lv_comment);
        // the header with the overall rating, then one row a goods
        assertEquals(2, goods.getCount());
        ((RatingBar) goods.getChildAt(1).findViewById(R.id.ratingbar)).setRating(4);
        ((EditText) goods.getChildAt(1).findViewById(R.id.edt_comment)).setText("片子厚薄均匀，味道正");
        // Setting the goods row's rating to 4 updates the shown score to (4.0分).
        assertTrue(shows(comments).contains("(4.0分)"));
        tap(comments, R.id.rbtn_comment_middle);

        tap(comments, R.id.ibtn_comments);
        // Sending returns to the order list with item extra 0.
        assertEquals(0, next(comments, MyOrderActivity.class).getIntent().getIntExtra("item", -1));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The order's status becomes 6, and the goods' record holds the text, the score 4.0 and
        // evaluate 0 from the middle choice.
        assertEquals(6, status(id));
        String review = api("item/g03", "");
        assertTrue(review, review.contains("\"comment_content\":\"片子厚薄均匀，味道正\",\"score\":4.0,\"evaluate\":0"));
    }

    @Test
    public void eachGoodsKeepsItsOwnReviewWhileTheListScrolls() {
        loggedIn();
        String[] ids = {"g01", "g02", "g03", "g05"};
        String lines = "";
        for (String g : ids) {
            lines += ",{\"renvero_mongo_id\":\"" + g + "\",\"goods_kind_name\":\"统货\",\"goods_amount_buy\":1}";
        }
        // Each goods line starts with a comma, and substring(1) drops the first one, so the four
        // lines become a valid JSON array: {…g01…},{…g02…},….
        api("buy/commit", "\"name\":\"张三\",\"mobile\":\"13800000002\",\"province\":\"安徽省\",\"city\":\"亳州市\",\"county\":\"谯城区\","
                + "\"address_details\":\"药都路1号\",\"goods_datas\":[" + lines.substring(1) + "]");
        String id = shop.lastOrder(PHONE);
        // Paid, shipped and then confirmed through shop and api, the order reaches the rating
        // list.
        shop.paid(id);
        shop.ship(id, "顺丰快递", "SF100200300");
        api("confirmGoods", "\"order_mongo_id\":\"" + id + "\"");
        MyOrderActivity orders = openOrders(startApp(), R.id.me_evaluate);
        tapRow(orders, list(orders), id, R.id.ibtn_order_one);
        CommentsActivity comments = next(orders, CommentsActivity.class);
        ListView goods = comments.findViewById(R.id.lv_comment);
        // Child 1 is the first goods row, since child 0 is the header.
        View row = goods.getChildAt(1);
        ((RatingBar) row.findViewById(R.id.ratingbar)).setRating(3);
        ((EditText) row.findViewById(R.id.edt_comment)).setText("个头匀称");
        // scrolled on, the row shows other goods, with their own score
        goods.scrollListBy(goods.getHeight());
        // The row view is reused for other goods. Its list position minus 1 for the header indexes
        // ids, naming the goods it now shows.
        String other = ids[goods.getPositionForView(row) - 1];
        // Goods not yet touched start at 5 stars.
        assertEquals(5f, ((RatingBar) row.findViewById(R.id.ratingbar)).getRating(), 0);
        ((EditText) row.findViewById(R.id.edt_comment)).setText("色泽鲜亮");
        // back at the top g01 shows what was entered for it
        goods.setSelection(0);
        settle(comments);
        // Back at the top, the first goods shows its own 3 and its text again, so entries are kept
        // per goods, not per view.
        assertEquals("个头匀称", ((EditText) goods.getChildAt(1).findViewById(R.id.edt_comment)).getText().toString());
        assertEquals(3f, ((RatingBar) goods.getChildAt(1).findViewById(R.id.ratingbar)).getRating(), 0);

        tap(comments, R.id.ibtn_comments);
        assertTrue(api("item/g01", "").contains("\"comment_content\":\"个头匀称\",\"score\":3.0"));
        // Both goods get their own comment and score stored.
        assertTrue(api("item/" + other, "").contains("\"comment_content\":\"色泽鲜亮\",\"score\":5.0"));
    }
}
