/*
 * Shows paged search results for the keyword in the intent's "search" extra, loads further pages
 * when the list asks for more, and opens a goods detail screen for a tapped row. initViews stores
 * the keyword and attaches an adapter over the shared searchItems list, initData wires the clicks
 * and the load-more callback, and initListeners asks for page 1. loadNextPage and the response
 * callbacks share currentPage and totalPages: the page number goes up before a next-page request
 * and back down if that request fails.
 */
package com.renvero.ui.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.request.SearchRequest;
import com.renvero.model.bean.SearchBean;
import com.renvero.ui.adapter.SearchResultAdapter;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.view.LoadMoreListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SearchListActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.lv_search_detail)
    LoadMoreListView mLvSearchDetail;
    @BindView(R.id.iv_datas_null)
    ImageView mIvDatasNull;
    /**
     * Same list object the adapter was given; pages are appended to it, and it is cleared only
     * when a first-page load succeeds.
     */
    private List<SearchBean.ResponseBean.ItemsBean> searchItems = new ArrayList<>();
    private String keyword;
    /**
     * Last page asked for; loadNextPage raises it before the request goes out.
     */
    private int currentPage=1;
    /**
     * Page count from the latest good response; it is 0 until then, so loadNextPage only ends the
     * loading state (0 <= 1) before page 1 arrives.
     */
    private int totalPages;
    private SearchResultAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_list;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // The keyword is kept as read, null included, and goes into every page request.
        keyword = intent.getStringExtra("search");
        adapter = new SearchResultAdapter(appContext, searchItems);
        mLvSearchDetail.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mTvSearch.setOnClickListener(this);
        mLvSearchDetail.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        mLvSearchDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(appContext, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id",searchItems.get(position).getRenvero_mongo_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.tv_search:
                // 23 tells SearchActivity to reload its history
                setResult(23);
                finish();
                break;
        }
    }

    @Override
    public void initListeners() {
        // isNextPage is false here, so a good response replaces any current results and resets
        // currentPage to 1.
        loadPage(currentPage,false);

    }

    // isNextPage: append to the current results instead of replacing them
    private void loadPage(int page,final boolean isNextPage){
        SearchRequest searchRequest = new SearchRequest();
        // Page and sort go out as strings, with the sort fixed at "1".
        searchRequest.setPage(""+page);
        searchRequest.setSort(1+"");
        searchRequest.setKey(keyword);
        searchRequest.getWithCache(new BaseNetworkTask.ResponseCallback<SearchBean>() {
            @Override
            public void onSuccess(SearchBean searchBean, int id, int requestCode) {
                // Only a non-null response with code 1 changes the list or the page count.
                if (searchBean != null&&searchBean.getCode()==1) {
                    if (!isNextPage) {
                        searchItems.clear();
                        currentPage=1;
                    }
                    // Items are appended in response order; 10 shown plus a page of 10 gives 20
                    // rows.
                    for (int i = 0; i<searchBean.getResponse().getItems().size() ; i++) {
                        searchItems.add(searchBean.getResponse().getItems().get(i));
                    }
                    totalPages=searchBean.getResponse().getPages();

                    adapter.setItems(searchItems);
                    // The empty-result image appears only when no items exist even after this
                    // page.
                    if (searchItems.isEmpty()){
                        mIvDatasNull.setVisibility(View.VISIBLE);
                    }
                    mLvSearchDetail.onLoadComplete();
                }
            }

            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {
                // A lost next page is asked for again on the next load-more.
                if (isNextPage) {
                    // Undoes the increment from loadNextPage, so after a failed request for page 3
                    // currentPage is 2 again and the next load-more asks for page 3 once more.
                    currentPage--;
                }
                mLvSearchDetail.onLoadComplete();
            }
        },1);
    }
    public void loadNextPage() {
        // With totalPages 3, a currentPage of 3 stops here, while 2 moves on to request page 3.
        if (totalPages <= currentPage){
            mLvSearchDetail.onLoadComplete();

        }
        else {
            currentPage++;
            loadPage(currentPage,true);
        }
    }

}
