/*
 * Shows the orders awaiting shipment in a paged list that refreshes on a pull and grows when the
 * list asks for more. loadOrders posts the token and a page number, and its callback replaces or
 * appends entries in orderItems. The adapter reads that list in place, so each change ends with
 * notifyDataSetChanged. The page and pages fields track progress, and loadNextPage checks them
 * before asking for the next page. The first lazy load, a pull and a matching EventBus message
 * each restart from page 1, and hiding the tab empties the list.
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
import com.renvero.model.request.OrderPendingShipmentRequest;
import com.renvero.ui.adapter.OrderAdapter;
import com.renvero.ui.view.LoadMoreListView;
import com.renvero.util.CommonUtil;
import com.renvero.util.LogUtil;
import com.renvero.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class OrderShipmentFragment extends BaseLazyFragment {

    /**
     * The adapter shares this list, so it is only cleared and added to, never reassigned;
     * reassigning it would leave the adapter on the old entries.
     */
    private List<OrderBean.ResponseBean.ItemsBean> orderItems = new ArrayList<>();
    /**
     * Highest page loaded or being loaded, starting at 1 because the first load asks for page 1.
     */
    int page = 1;
    private OrderAdapter adapter;
    private SpringView springView;
    private LoadMoreListView listView;
    /**
     * Total page count from the last good answer. It is 0 before any answer and after the tab is
     * hidden, which makes loadNextPage skip the request since 0 <= page.
     */
    private int pages;
    private ProgressBar progressBar;
    private ImageView emptyView;

    private OrderPendingShipmentRequest request;

    private HashMap<String, String> params;

    @Override
    public View createContentView() {
        View view = CommonUtil.inflate(R.layout.fragment_order);

        springView = (SpringView) view.findViewById(R.id.springview);
        listView = (LoadMoreListView) view.findViewById(R.id.lv_order);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        emptyView = (ImageView) view.findViewById(R.id.iv_datas_null);
        // The adapter is only set here, so it is null until the view exists; onUserInvisible
        // guards for that.
        adapter = new OrderAdapter(activity, orderItems);
        listView.setAdapter(adapter);

        initSpringView();

        return view;
    }

    /**
     * This pairs with the unregister in onDestroy, so UpdateUI runs only while the fragment is
     * registered.
     */
    @Override
    public void initArgs() {
        //注册EventBus
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because loadOrders touches views. Only a message whose obj is the
     * order_mongo_id string literal triggers a reload, which replaces the list with page 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUI(Message message) {
        if (message.obj == "order_mongo_id") {
            LogUtil.logError("nan", "待发货订单刷新");
            loadOrders(1, false);
        }
    }

    private void initSpringView(){
        springView.setHeader(new DefaultHeader(activity));
        springView.setFooter(new DefaultHeader(activity));
        //设置顺滑
        springView.setType(SpringView.Type.FOLLOW);
    }

    @Override
    public void loadData() {
        // The first lazy load replaces the list contents with page 1.
        loadOrders(1, false);
    }

    @Override
    public void initData() {
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadOrders(1, false);
                // The spring closes right after the request is sent, not on the answer; from then
                // on the progress bar shows the load.
                springView.onFinishFreshAndLoad();
            }

            @Override
            public void onLoadmore() {
                // A bottom pull only shows a toast, and further pages come through the list's
                // load-more callback.
                ToastUtil.showToast("没有更多了!");
                springView.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * The page parameter shadows the field. The field is reset to 1 on a replacing load or when
     * the tab is hidden, is advanced by loadNextPage before an appending load and stepped back
     * when that load fails.
     */
    public void loadOrders(int page, final boolean isLoadMore) {
        //加载期间禁用listview
        listView.setEnabled(false);
        progressBar.setVisibility(View.VISIBLE);

        // A new request and params map are built on every call, and the fields hold only the
        // latest ones.
        request = new OrderPendingShipmentRequest();

        params = new HashMap<>();

        params.put("token", CommonUtil.getToken());
        // This is the parameter, not the field: 1 for a replacing load, or the page loadNextPage
        // just advanced to for an appending one.
        params.put("p", "" + page);

        request.setParams(params);

        request.postJson(new BaseNetworkTask.ResponseCallback<OrderBean>() {
            @Override
            public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {
                loadFailed("网络异常");
            }

            @Override
            public void onSuccess(OrderBean response, int id, int requestCode) {
                // Code 1 is success. Any other code shows the server's error text and ends the
                // load as a failure does.
                if (response != null && response.getCode() == 1) {
                    // On a replacing load the old entries go and the field returns to 1, so the
                    // next loadNextPage asks for page 2.
                    if (!isLoadMore) {
                        orderItems.clear();
                        OrderShipmentFragment.this.page = 1;
                    }
                    for (int i = 0; i < response.getResponse().getItems().size(); i++) {
                        orderItems.add(response.getResponse().getItems().get(i));
                    }
                    // Read by loadNextPage. For example, pages 4 after page 1 allows three more
                    // appending loads.
                    pages = response.getPages();
                    progressBar.setVisibility(View.INVISIBLE);
                    // The empty image depends on the whole list, so an empty appended page leaves
                    // it hidden while earlier entries remain.
                    emptyView.setVisibility(orderItems.isEmpty() ? View.VISIBLE : View.INVISIBLE);
                    adapter.notifyDataSetChanged();
                    // Clears the list's load-more state so it can be triggered again.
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
                    // Reverses the page++ from loadNextPage. If page 2 fails, the field drops to 1
                    // and the next scroll requests page 2 again.
                    OrderShipmentFragment.this.page--;
                }
                ToastUtil.showToast(message);
            }
        }, 1);
    }

    private void loadNextPage() {
        // For example, with pages 2 and page 2 this just ends the load-more state. With page 1 the
        // field becomes 2 and page 2 is appended.
        if (pages <= page){
            listView.onLoadComplete();
        } else {
            page++;
            loadOrders(page, true);
        }
    }

    @Override
    protected void onUserInvisible() {
        // Hiding the tab clears the entries and both counters, so the next load starts over at
        // page 1.
        orderItems.clear();
        page = 1;
        pages = 0;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
