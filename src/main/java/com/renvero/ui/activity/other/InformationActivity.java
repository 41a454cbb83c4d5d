/*
 * Lists news items page by page in a LoadMoreListView and opens a tapped item's detail URL in
 * WebViewActivity. initListeners creates the shared request, fetches page 1 and records the total
 * page count. Each load-more reuses that request, moves currentPage forward and appends the next
 * page to the same list. currentPage and totalPages are the only paging state. loadMore needs
 * initListeners to have run already, because it reuses the request created there.
 */
package com.renvero.ui.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.InformationBean;
import com.renvero.model.request.InformationListRequest;
import com.renvero.ui.adapter.InformationAdapter;
import com.renvero.ui.view.LoadMoreListView;
import com.renvero.util.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

public class InformationActivity extends BaseActivity {
    private LoadMoreListView listView;
    private ArrayList<InformationBean.ResponseBean.ItemsBean> informations = new ArrayList<>();
    private InformationListRequest informationRequest;
    private InformationAdapter informationAdapter;
    /**
     * Total page count from the page 1 answer; it stays 0 until that answer succeeds.
     */
    private int totalPages;
    /**
     * Highest page requested so far, starting at 1; it is moved back on a failed or refused load
     * so that it counts only pages actually appended.
     */
    int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void initViews() {
        listView = findView(R.id.lv_information);
        informationAdapter = new InformationAdapter(appContext, informations);
        listView.setAdapter(informationAdapter);
    }

    @Override
    public void initData() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(appContext, WebViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", "资讯详情");
                // The title extra is a fixed string, and the url is the tapped item's detail URL,
                // read from informations by position.
                intent.putExtra("url", informations.get(position).getInformation_detail_url());
                startActivity(intent);
            }
        });
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    private void loadMore() {
        // Loading stops once currentPage reaches totalPages. Before page 1 arrives, totalPages is
        // 0, so every load-more attempt ends here.
        if (totalPages <= currentPage) {
            ToastUtil.showToast("到底啦");
            listView.onLoadComplete();
            return;
        }
        // Example: with totalPages 3 and currentPage 1, this asks for page 2; once currentPage
        // reaches 3, the check above stops further loads.
        currentPage++;
        // The page number is passed to the request as its decimal string.
        informationRequest.setPage("" + currentPage);
        informationRequest.getWithCache(new BaseNetworkTask.ResponseCallback<InformationBean>() {
            @Override
            public void onFailure(Call call, Exception ex, int id, int requestCode) {
                // The page is asked for again on the next load-more.
                currentPage--;
                listView.onLoadComplete();
            }

            @Override
            public void onSuccess(InformationBean data, int id, int requestCode) {
                if (data != null && data.getCode() == 1) {
                    for (int i = 0; i < data.getResponse().getItems().size(); i++) {
                        informations.add(data.getResponse().getItems().get(i));
                    }
                    // New items are appended to informations, the list given to the adapter at
                    // creation, and notifyDataSetChanged redraws the rows.
                    informationAdapter.notifyDataSetChanged();
                } else {
                    // A response without code 1 undoes the increment, just like a failure.
                    currentPage--;
                }
                // onLoadComplete runs on every path, success or not, so the list leaves its
                // loading state.
                listView.onLoadComplete();
            }
        }, 1);
    }

    @Override
    public void initListeners() {
        informationRequest = new InformationListRequest();
        informationRequest.setPage("1");
        informationRequest.getWithCache(new BaseNetworkTask.ResponseCallback<InformationBean>() {
            @Override
            public void onFailure(Call call, Exception ex, int id, int requestCode) {

            }

            @Override
            public void onSuccess(InformationBean data, int id, int requestCode) {
                if(data!=null&&data.getCode()==1){
                    for (int i = 0; i < data.getResponse().getItems().size(); i++) {
                        informations.add(data.getResponse().getItems().get(i));
                    }
                    // totalPages is set only here, so loadMore's stopping point comes from the
                    // page 1 answer alone.
                    totalPages = data.getResponse().getPages();
                    informationAdapter.setItems(informations);
                }
            }
        }, 1);
    }

    @Override
    public void onClick(View v, int id) {

    }

}
