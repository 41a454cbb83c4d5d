/*
 * Shows one category's items in a list that starts from data passed in the fragment arguments and
 * appends further pages as the user scrolls. The arguments carry the first page and the total page
 * count, so page starts at 1 and loadNextPage asks for page 2 onward with a CategoryRequest.
 * Tapping a row opens the goods detail screen for that item's renvero_mongo_id.
 */
package com.renvero.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.renvero.R;
import com.renvero.base.BaseFragment;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.SortBean;
import com.renvero.model.request.CategoryRequest;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.adapter.SortAdapter;
import com.renvero.ui.view.LoadMoreListView;
import com.renvero.util.CommonUtil;

import java.util.ArrayList;

public class SortFragment extends BaseFragment {

    private LoadMoreListView listView;
    /**
     * Taken from the arguments and given to the adapter, so appended pages land in the list the
     * adapter shows.
     */
    private ArrayList<SortBean.ResponseBean.ItemsBean> items;
    private SortAdapter adapter;
    int page = 1;
    private String category;
    private String ycatMongoId;
    /**
     * Total page count passed under the "page" key. Nothing here changes it after it is read.
     */
    private int totalPages;


    @Override
    public View createContentView() {
        View view = CommonUtil.inflate(R.layout.fragment_sort_right);
        // getArguments() is used without a null check, so the fragment must be created with these
        // arguments set.
        items = getArguments().getParcelableArrayList("sortbean");
        category = getArguments().getString("sort");
        totalPages = getArguments().getInt("page");
        ycatMongoId = getArguments().getString("ycat_mongo_id");
        initView(view);

        return view;
    }

    private void initView(View view) {
        listView = (LoadMoreListView) view.findViewById(R.id.lv_sort_right);
        adapter = new SortAdapter(activity, items);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        listView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, DetailOfGoodsActivity.class);
                // position indexes items directly, the same list the adapter draws from.
                intent.putExtra("renvero_mongo_id", items.get(position).getRenvero_mongo_id());
                getActivity().startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    private void loadNextPage() {
        // For example, with totalPages 4 and page 4 this only ends the load-more state. With page
        // 2 the field becomes 3 and page 3 is requested.
        if (totalPages <= page){
            listView.onLoadComplete();
        } else {
            page++;
            CategoryRequest categoryRequest = new CategoryRequest();
            // The sort code goes in as "sort", while the request's category is the ycat_mongo_id.
            categoryRequest.setSort(category);
            categoryRequest.setPage("" + page);
            categoryRequest.setCategory(ycatMongoId);
            categoryRequest.getWithCache(new BaseNetworkTask.ResponseCallback<SortBean>() {
                @Override
                public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {
                    // Steps back the page++, so the next scroll asks for the same page again.
                    page--;
                    listView.onLoadComplete();
                }

                @Override
                public void onSuccess(SortBean response, int id, int requestCode) {
                    // Unlike the order lists, no response code is checked here; every returned
                    // item is appended.
                    for (int i = 0; i < response.getResponse().getItems().size(); i++) {
                        items.add(response.getResponse().getItems().get(i));
                    }
                    adapter.notifyDataSetChanged();
                    listView.onLoadComplete();
                }
            }, 1);
        }
    }

    /**
     * Lets code outside the fragment turn the list on or off. listView is set only in initView, so
     * the view must already be built.
     */
    public void setListEnabled(boolean enabled) {
        listView.setEnabled(enabled);
    }
}
