/*
 * Lists the orders awaiting payment as a paged list inside a lazily loaded tab. loadOrders sends
 * an OrderPendingPaymentRequest with the token and page number; a successful answer replaces or
 * extends the orders list that OrderAdapter shows, and the page count it carries decides whether
 * load-more asks for more. Refresh and an EventBus Message reload page 1, and leaving the tab
 * resets the rows and paging.
 */
package com.renvero.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.renvero.R;
import com.renvero.base.BaseLazyFragment;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.OrderBean;
import com.renvero.model.request.OrderPendingPaymentRequest;
import com.renvero.ui.adapter.OrderAdapter;
import com.renvero.ui.view.LoadMoreListView;
import com.renvero.util.CommonUtil;
import com.renvero.util.LogUtil;
import com.renvero.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPaymentFragment extends BaseLazyFragment {

    private SpringView springView;
    private LoadMoreListView listView;
    private OrderAdapter adapter;
    private ProgressBar progressBar;
    private OrderPendingPaymentRequest request;
    private HashMap<String, String> params;
    /**
     * Page count from the latest successful answer, compared with currentPage before any next page
     * is requested.
     */
    private int totalPages;
    /**
     * Shared by reference with OrderAdapter, so every change is made in place and then announced
     * through notifyDataSetChanged.
     */
    private List<OrderBean.ResponseBean.ItemsBean> orders = new ArrayList<>();
    private ImageView emptyImage;

    @Override
    public View createContentView() {
        View view = CommonUtil.inflate(R.layout.fragment_order);
        springView = (SpringView) view.findViewById(R.id.springview);
        listView = (LoadMoreListView) view.findViewById(R.id.lv_order);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        emptyImage = (ImageView) view.findViewById(R.id.iv_datas_null);

        adapter = new OrderAdapter(activity, orders);
        listView.setAdapter(adapter);
        // Only the spring view is set up here. Loading starts through loadData.
        initSpringView();
        return view;
    }

    @Override
    public void initArgs() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUI(Message msg) {
        // obj is compared by reference, so only this same String instance triggers the reload of
        // page 1.
        if (msg.obj == "order_mongo_id") {
            LogUtil.logError("nan", "待付款订单刷新");
            loadOrders(1, false);
        }
    }

    private void initSpringView() {
        // Both ends use a DefaultHeader; the footer pull is not used for paging and only shows a
        // toast in onLoadmore.
        springView.setHeader(new DefaultHeader(activity));
        springView.setFooter(new DefaultHeader(activity));
        springView.setType(SpringView.Type.FOLLOW);
    }

    @Override
    public void loadData() {
        loadOrders(1, false);
    }

    @Override
    public void initData() {
        // The list's load-more event is the only path to further pages.
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        // Both callbacks end with springView.onFinishFreshAndLoad(). onRefresh() reloads from page 1 rather than appending.
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(1, false);
                // The header is closed straight after sending, before the response; the progress
                // bar stays up until the request ends.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                ToastUtil.showToast("没有更多了!");
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * This is the last page requested; a fresh load or hiding the tab resets it, and a failed
     * load-more steps it back. totalPages starts at 0 (again once the tab is hidden),
     * so load-more does nothing before the first response.
     */
    int currentPage = 1;

    private void loadNextPage() {
        // Example: totalPages 2 and currentPage 1 asks for page 2 and sets currentPage to 2; a
        // further call then only completes the footer.
        if (totalPages <= currentPage) {
            listView.onLoadComplete();
        } else {
            currentPage = currentPage + 1;
            loadOrders(currentPage, true);
        }
    }

    public void loadOrders(int page, final boolean isLoadMore) {
        // The list stays disabled and the spinner visible until a response or a failure arrives.
        listView.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);
        // Each call uses a new request and map; the page is sent as text under "p", for example
        // "1" for a fresh load.
        request = new OrderPendingPaymentRequest();
        params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        params.put("p", page + "");
        request.setParams(params);
        request.postJson(new BaseNetworkTask.ResponseCallback<OrderBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {
                loadFailed("网络异常");
            }

            @Override
            public void onSuccess(OrderBean response, int id, int requestCode) {
                // Only code 1 is accepted; a body with another code is shown through loadFailed
                // with the server's error message.
                if (response != null && response.getCode() == 1) {
                    // On a fresh load the old rows go and paging restarts at page 1.
                    if (!isLoadMore) {
                        orders.clear();
                        currentPage = 1;
                    }
                    for (int i = 0; i < response.getResponse().getItems().size(); i++) {
                        orders.add(response.getResponse().getItems().get(i));
                    }
                    totalPages = response.getPages();
                    progressBar.setVisibility(View.INVISIBLE);
                    // The empty image reflects the merged list, so an empty extra page leaves
                    // earlier rows in view.
                    emptyImage.setVisibility(orders.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                    adapter.notifyDataSetChanged();
                    listView.onLoadComplete();
                    listView.setEnabled(true);
                } else if (response != null) {
                    loadFailed(response.getError());
                }
            }

            // A failed or refused load ends as an answer does, and a next page is asked for again.
            private void loadFailed(String message) {
                progressBar.setVisibility(View.INVISIBLE);
                listView.onLoadComplete();
                listView.setEnabled(true);
                if (isLoadMore) {
                    // Reverses the increment from loadNextPage: after a failed page 4, currentPage
                    // returns to 3 and the next load-more tries page 4 again.
                    currentPage--;
                }
                ToastUtil.showToast(message);
            }
        }, 1);
    }

    @Override
    protected void onUserInvisible() {
        // Leaving the tab clears rows and paging; adapter is null if the view was never built, so
        // the check guards that case.
        orders.clear();
        currentPage = 1;
        totalPages = 0;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
    }
}
