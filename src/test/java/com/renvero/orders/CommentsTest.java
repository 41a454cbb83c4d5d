package com.renvero.orders;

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
        api("confirmGoods", "\"order_mongo_id\":\"" + id + "\"");
        MyOrderActivity orders = openOrders(startApp(), R.id.me_evaluate);
        // the goods did not load: no empty review can be sent
        offline("commentAdd");
        tapRow(orders, list(orders), id, R.id.ibtn_order_one);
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
        assertTrue(shows(comments).contains("(4.0分)"));
        tap(comments, R.id.rbtn_comment_middle);

        tap(comments, R.id.ibtn_comments);
        assertEquals(0, next(comments, MyOrderActivity.class).getIntent().getIntExtra("item", -1));
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(6, status(id));
        String review = api("item/g03", "");
        assertTrue(review, review.contains("\"comment_content\":\"片子厚薄均匀，味道正\",\"score\":4.0,\"evaluate\":0"));
    }
}
