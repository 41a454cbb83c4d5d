/*
 * Lists the user's refund and return orders in pages, with pull-to-refresh and
 * scroll-to-load-more. onCreate finds the views, registers with EventBus and loads page 1;
 * loadOrders posts the token and page number, then on success either replaces or extends the
 * shared items list and records the page count, and on failure hides the progress bar and shows a
 * toast. loadNextPage advances pageIndex only while it is below totalPages. An EventBus message
 * handled on the main thread reloads page 1, and the registration is dropped in onDestroy.
 */
package com.renvero.ui.activity.buy;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.renvero.R;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.OrderBean;
import com.renvero.model.request.OrderRefundRequest;
import com.renvero.ui.adapter.OrderAdapter;
import com.renvero.ui.view.FavoritePopupWindow;
import com.renvero.ui.view.LoadMoreListView;
import com.renvero.util.CommonUtil;
import com.renvero.util.LogUtil;
import com.renvero.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 订单退款和退货售后 为了能够实现刷新使用了Eventbus
 */

public class OrderRefundActivity extends Activity {

    private ImageButton titleBackButton;

    SpringView refreshLayout;
    LoadMoreListView listView;
    ImageView emptyView;
    ProgressBar progressBar;

    ImageButton backButton;

    private OrderAdapter adapter;

    private OrderRefundRequest orderApi;

    private HashMap<String, String> requestParams;

    /**
     * List handed to the adapter; loadOrders changes it and then calls notifyDataSetChanged so the
     * list view redraws.
     */
    private List<OrderBean.ResponseBean.ItemsBean> items = new ArrayList<>();

    /**
     * Last page requested; starts at 1 and returns to 1 on every non-appending load.
     */
    int pageIndex = 1;

    private FavoritePopupWindow popupWindow;

    /**
     * Page count from the latest successful answer; 0 until one arrives, so loadNextPage only ends
     * the load-more state before that.
     */
    private int totalPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_test);
        initViews();

        initListeners();
        loadFirstPage();
        initListeners();
    }

    public void initViews() {
        // Registering here pairs with the unregister in onDestroy, so UpdateUI gets messages only
        // while the activity exists.
        org.greenrobot.eventbus.EventBus.getDefault().register(OrderRefundActivity.this);
        titleBackButton = (ImageButton) findViewById(R.id.title_back_btn);
        refreshLayout = (SpringView) findViewById(R.id.springview);
        listView = (LoadMoreListView) findViewById(R.id.lv_after_sale);
        emptyView = (ImageView) findViewById(R.id.iv_datas_null);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        backButton = (ImageButton) findViewById(R.id.back);
        adapter = new OrderAdapter(this, items);
        listView.setAdapter(adapter);
        //设置SpringView样式
        setupSpringView();
    }

    private void setupSpringView() {
        refreshLayout.setHeader(new DefaultHeader(this));
        refreshLayout.setFooter(new DefaultHeader(OrderRefundActivity.this));
        refreshLayout.setType(SpringView.Type.FOLLOW);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUI(Message eventMessage) {
        // Only a message whose obj is the "order_mongo_id" string triggers a reload; it fetches
        // page 1 and replaces the list.
        if (eventMessage.obj == "order_mongo_id") {
            LogUtil.logError("nan","退款退货刷新");
            loadOrders(1, false);
        }
    }


    public void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow == null) {
                    popupWindow = new FavoritePopupWindow(OrderRefundActivity.this,
                            CommonUtil.dpToPx(130),
                            CommonUtil.dpToPx(180));
                }
                popupWindow.setFocusable(true);
                View contentView = popupWindow.getPopupView();
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int xOff = -(contentView.getMeasuredWidth() - titleBackButton.getWidth());
                popupWindow.showAsDropDown(titleBackButton, xOff - CommonUtil.dpToPx(38), -CommonUtil.dpToPx(6));
                popupWindow.update();

            }
        });
        // The list's own load-more is the paging path; the SpringView footer below only shows a
        // toast.
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        refreshLayout.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The refresh animation is closed right after the request is sent, not when its
                // answer arrives.
                loadOrders(1, false);
                refreshLayout.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                ToastUtil.showToast("没有更多了!");
                refreshLayout.onFinishFreshAndLoad();
            }
        });
    }

    public void loadFirstPage() {
        loadOrders(1, false);

    }

    public void loadOrders(int page, final boolean append) {

        // The progress bar is hidden again when the answer or a failure comes back.
        progressBar.setVisibility(View.VISIBLE);
        // A new request object and parameter map are built on each call.
        orderApi = new OrderRefundRequest();
        requestParams = new HashMap<>();
        requestParams.put("token", CommonUtil.getToken());
        // The page number is sent as a decimal string under "p".
        requestParams.put("p", "" + page);
        orderApi.setParams(requestParams);

        orderApi.postJson(new BaseNetworkTask.ResponseCallbackAdapter<OrderBean>() {
            @Override
            public void onError(Call call, Exception e, int id, int requestCode) {
                loadFailed("网络异常");
            }

            @Override
            public void onSuccess(OrderBean response, int id, int requestCode) {
                if (response != null && response.getCode() == 1) {
                    // A fresh load replaces the list and resets the page index; an append keeps
                    // both.
                    if (!append) {
                        items.clear();
                        pageIndex = 1;
                    }
                    for (int i = 0; i < response.getResponse().getItems().size(); i++) {
                        items.add(response.getResponse().getItems().get(i));
                    }

                    totalPages = response.getPages();
                    progressBar.setVisibility(View.INVISIBLE);
                    // The empty image shows only when no items remain after this answer.
                    emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                    adapter.notifyDataSetChanged();
                    //加载完毕
                    listView.onLoadComplete();
                } else {
                    // The server's error text becomes the toast.
                    loadFailed(response.getError());
                }

            }

            // A failed or refused load ends as an answer does, and a next page is asked for again.
            private void loadFailed(String message) {
                progressBar.setVisibility(View.INVISIBLE);
                listView.onLoadComplete();
                // Stepping back keeps pageIndex equal to the last page that actually arrived.
                if (append) {
                    pageIndex--;
                }
                ToastUtil.showToast(message);
            }
        }, 1);
    }


    private void loadNextPage() {
        // Example: with totalPages 3, a call at pageIndex 1 loads page 2 with append; at pageIndex
        // 3 it only ends the load-more state.
        if (totalPages <= pageIndex) {
            listView.onLoadComplete();
        } else {
            // The index is advanced before the request, so the next call asks for the following
            // page; a failed request steps it back.
            pageIndex++;
            loadOrders(pageIndex, true);
        }
    }

}
