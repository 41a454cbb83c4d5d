/*
 * Shows a paged, searchable list of announcements, and tapping one opens its detail URL in
 * WebViewActivity. initListeners creates the one AnnouncementsRequest that search and paging both
 * reuse, so it must run before either. requestCode 1 loads page 1 and replaces the list.
 * requestCode 2 appends the next page when the list asks for more. pageNumber, keyword and
 * totalPages carry the paging state between the search button, load-more and the callbacks. A
 * failed or refused page-2 request steps pageNumber back by one.
 */
package com.renvero.ui.activity.other;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.AnnouncementsBean;
import com.renvero.model.request.AnnouncementsRequest;
import com.renvero.ui.adapter.AnnouncementAdapter;
import com.renvero.ui.view.ClearEditText;
import com.renvero.ui.view.LoadMoreListView;
import com.renvero.util.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 公告
 */
public class AnnouncementsActivity extends BaseActivity implements BaseNetworkTask.ResponseCallback<AnnouncementsBean> {
    @BindView(R.id.lv_announcement)
    LoadMoreListView mLvAnnouncement;
    @BindView(R.id.edt_search)
    ClearEditText mEdtSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.iv_datas_null)
    ImageView mIvDatasNull;
    /**
     * This list backs the adapter, and the click handler indexes it by row position.
     */
    private ArrayList<AnnouncementsBean.ResponseBean.ItemsBean> items = new ArrayList<>();
    private AnnouncementAdapter adapter;
    private AnnouncementsRequest request;
    /**
     * Holds the page count from the last requestCode-1 response. It is 0 before that, so a
     * load-more that arrives first finds no further page.
     */
    private int totalPages;
    /*
     *   搜索页数
     */
    int pageNumber = 1;
    /**
     * Holds the keyword of the last accepted search. Every next-page request reuses it, so paging
     * stays within the same search.
     */
    String keyword = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_announcement;
    }

    @Override
    public void initViews() {
        adapter = new AnnouncementAdapter(appContext, items);
        mLvAnnouncement.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mTvSearch.setOnClickListener(this);
        mLvAnnouncement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(appContext, WebViewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title", "资讯详情");
                intent.putExtra("url", items.get(position).getNotice_detail_url());
                startActivity(intent);
            }
        });
        mLvAnnouncement.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // pageNumber is advanced before the check. With totalPages 3 and pageNumber 3, it becomes
        // 4, and since 3 < 4 loading just completes. On that path the increment is kept, so each
        // further load-more raises it again, and only a new search resets it to 1.
        pageNumber++;
        if (totalPages < pageNumber) {
            mLvAnnouncement.onLoadComplete();
        } else {
            if (keyword.length() > 10) {
                ToastUtil.showToast("关键字不得超过10个字");
            } else {
                // Page and key are set again before each call because the same request object
                // serves both search and paging.
                request.setPage(pageNumber + "");
                request.setKey(keyword);
                request.getWithCache(this, 2);
            }
        }
    }

    @Override
    public void initListeners() {
        request = new AnnouncementsRequest();
        request.setPage(pageNumber + "");
        request.setKey(keyword);
        request.getWithCache(this, 1);
    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.tv_search:
                // The input is trimmed before the 10-character check. A rejected keyword leaves
                // the previous keyword, page and list unchanged.
                String input = mEdtSearch.getText().toString().trim();
                if (input.length() > 10) {
                    ToastUtil.showToast("关键字不得超过10个字");
                } else {
                    // A new search restarts at page 1 and is sent with requestCode 1, so its
                    // response replaces the items instead of appending to them.
                    pageNumber = 1;
                    request.setPage(pageNumber + "");
                    keyword = input;
                    request.setKey(keyword);
                    request.getWithCache(this, 1);
                    InputMethodManager imm = (InputMethodManager) mEdtSearch.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only requestCode 2 failures are handled. A failed first-page load leaves items, totalPages
     * and the empty-state image as they were.
     */
    @Override
    public void onFailure(Call call, Exception e, int id, int requestCode) {
        // A lost next page is asked for again on the next load-more.
        if (requestCode == 2) {
            pageNumber--;
            mLvAnnouncement.onLoadComplete();
        }
    }

    @Override
    public void onSuccess(AnnouncementsBean result, int id, int requestCode) {
        switch (requestCode) {
            case 1:
                // A first-page response is used only when its code is 1; otherwise nothing on
                // screen changes.
                if (result != null && result.getCode() == 1) {
                    {
                        // The list is cleared before copying, so results of a new search never mix
                        // with pages from the previous one.
                        items.clear();
                        for (int i = 0; i < result.getResponse().getItems().size(); i++) {
                            items.add(result.getResponse().getItems().get(i));
                        }
                        totalPages = result.getResponse().getPages();
                        adapter.setItems(items);
                        // An empty result swaps the list for the empty-state image, and a
                        // non-empty one swaps them back.
                        if (items.size() == 0) {
                            mIvDatasNull.setVisibility(View.VISIBLE);
                            mLvAnnouncement.setVisibility(View.INVISIBLE);
                        } else {
                            mIvDatasNull.setVisibility(View.INVISIBLE);
                            mLvAnnouncement.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 2:
                // totalPages is not updated on this path. It keeps the value from the last page-1
                // response. A refused page is asked for again on the next load-more.
                if (result != null && result.getCode() == 1) {
                    for (int i = 0; i < result.getResponse().getItems().size(); i++) {
                        items.add(result.getResponse().getItems().get(i));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    pageNumber--;
                }
                // onLoadComplete is called for both accepted and refused pages.
                mLvAnnouncement.onLoadComplete();
                break;
        }
    }
}
