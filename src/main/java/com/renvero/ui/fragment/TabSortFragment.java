/*
 * Shows product categories in a left list, three sort buttons, and a child SortFragment holding
 * the item list, and rebuilds that child whenever the category or sort changes. createContentView
 * inflates the layout, builds the left adapter over categoryNames and adds an empty SortFragment.
 * initViews then disables the buttons, points sortRequest at category "all" and calls
 * loadSortData(0). In the success callback, request code 0 rebuilds categoryNames, categoryIds and
 * sortItems, then falls into the code-1 branch, which replaces the child with a new SortFragment
 * carrying the items, sort, page count and category id. The list and button listeners edit the
 * shared sortRequest, selectedIndex and sortType and call loadSortData(1).
 */
package com.renvero.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvero.R;
import com.renvero.base.BaseFragment;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.SortBean;
import com.renvero.model.request.CategoryRequest;
import com.renvero.ui.adapter.KeywordAdapter;
import com.renvero.util.CommonUtil;
import com.renvero.util.LogUtil;

import java.util.ArrayList;

public class TabSortFragment extends BaseFragment {
    private KeywordAdapter leftAdapter;
    private ListView leftListView;
    private RadioGroup rightRadioGroup;
    private RadioButton defaultRadio, salesRadio, popularityRadio;
    private ProgressBar progressBar;
    /**
     * Single request object reused for every load; each listener overwrites its sort, page and
     * category before calling loadSortData.
     */
    private CategoryRequest sortRequest;
    /**
     * Set true when a request starts and cleared only when there is no network or a code-0 request
     * fails, so onResume re-runs initViews only before the first load or after such a miss.
     */
    private boolean isLoading = false;
    private ArrayList<String> categoryNames = new ArrayList<>();
    /**
     * Category ids kept parallel to categoryNames and to the left list positions; after a code-0
     * load succeeds, entry 0 is "all".
     */
    public ArrayList<String> categoryIds = new ArrayList<>();
    private ArrayList<SortBean.ResponseBean.ItemsBean> sortItems = new ArrayList<>();
    private SortFragment sortFragment;
    /**
     * Left-list position of the current category, used as the index into categoryIds by the
     * buttons and when building the child's arguments.
     */
    private int selectedIndex;
    /**
     * Page count from the latest response, handed to SortFragment under "page".
     */
    private int totalPages;
    private FrameLayout fragmentContainer;
    /**
     * Sort code sent as a string; the default button sets 2, sales sets 3 and popularity sets 5.
     */
    private int sortType = 2;//排序方式

    @Override
    public View createContentView() {
        View view = CommonUtil.inflate(R.layout.fragment_tab_sort);
        findViews(view);
        initLeftAdapter();
        addSortFragment();
        return view;
    }

    /**
     * Adds a first child with the still-empty sortItems so the container is filled and
     * sortFragment exists before any response; setControlsEnabled dereferences sortFragment
     * without a null check.
     */
    private void addSortFragment() {
        sortFragment = new SortFragment();
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.fl_fragment_sort, sortFragment);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("sortbean", sortItems);
        sortFragment.setArguments(bundle);
        ft.commit();
    }

    @Override
    public void initViews() {
        // The sort buttons stay disabled until the first successful response calls
        // setControlsEnabled(true).
        defaultRadio.setEnabled(false);
        salesRadio.setEnabled(false);
        popularityRadio.setEnabled(false);
        // 默认显示所有
        sortRequest = new CategoryRequest();
        sortRequest.setCategory("all");
        sortRequest.setSort("" + sortType);
        sortRequest.setPage("1");

        // Request code 0 selects the full rebuild branch in onSuccess.
        loadSortData(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isLoading) {
            initViews();
        }
    }

    @Override
    public void initData() {
        setLeftListListeners();
        defaultRadio.setOnClickListener(this);
        salesRadio.setOnClickListener(this);
        popularityRadio.setOnClickListener(this);
    }

    private void initLeftAdapter() {
        leftAdapter = new KeywordAdapter(activity, categoryNames);
        leftListView.setAdapter(leftAdapter);
    }

    private void findViews(View view) {
        leftListView = (ListView) view.findViewById(R.id.lv_sort_left);
        rightRadioGroup = (RadioGroup) view.findViewById(R.id.rg_sort_right);
        defaultRadio = (RadioButton) view.findViewById(R.id.rbtn_sort_right_default);
        salesRadio = (RadioButton) view.findViewById(R.id.rbtn_sort_right_sales);
        popularityRadio = (RadioButton) view.findViewById(R.id.rbtn_sort_right_popularity);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
        fragmentContainer = (FrameLayout) view.findViewById(R.id.fl_fragment_sort);
    }

    /**
     * 分类和商品
     */
    private void loadSortData(int mode) {
        // Covers a call that arrives before initViews has created the request.
        if (sortRequest == null) {
            sortRequest = new CategoryRequest();
        }
        if (!CommonUtil.isNetworkConnected(activity)) {
            CommonUtil.showNetworkDialog(activity);
            progressBar.setVisibility(View.INVISIBLE);
            // Clearing the flag lets the next onResume retry the initial load.
            isLoading = false;
        } else {
            isLoading = true;
            progressBar.setVisibility(View.VISIBLE);
            // The callbacks switch on requestCode, with 0 and 1 matching the two modes this class
            // passes in.
            sortRequest.getWithCache(new BaseNetworkTask.ResponseCallback<SortBean>() {
                @Override
                public void onFailure(okhttp3.Call call, Exception e, int id,
                                      int requestCode) {
                    LogUtil.logError("nan", e.getMessage());
                    progressBar.setVisibility(View.INVISIBLE);
                    // 初次加载失败时，onResume再加载
                    if (requestCode == 0) {
                        // A failed code-1 load leaves isLoading true, so only a failed initial
                        // load is retried on resume.
                        isLoading = false;
                    }
                }

                @Override
                public void onSuccess(SortBean sortBean, int id, int requestCode) {
                    // Created before the switch because both branches end by committing it in the
                    // shared tail of case 1.
                    FragmentTransaction ft = getChildFragmentManager()
                            .beginTransaction();
                    switch (requestCode) {
                        case 0://初次加载分类和商品
                            categoryNames.clear();
                            categoryIds.clear();
                            // 切回本tab时页面重建、重新加载：商品不留上次的，左侧回到"全部"
                            sortItems.clear();
                            selectedIndex = 0;
                            // Entry 0 of both lists is the "全部" row, whose id is the request's
                            // category "all", so list positions line up with categoryIds.
                            categoryNames.add("全部");
                            categoryIds.add("all");
                            // Names and ids are appended in lockstep after the "all" entry, so the
                            // ycat at index i sits at position i + 1 in both lists and in the left
                            // list.
                            for (int i = 0; i < sortBean.getResponse().getYcats().size(); i++) {
                                categoryNames.add(sortBean.getResponse().getYcats().get(i).getYcat_name
                                        ());
                                categoryIds.add(sortBean.getResponse().getYcats().get(i)
                                        .getYcat_mongo_id());
                            }
                            totalPages = sortBean.getResponse().getPages();//总页数

                            leftAdapter.setItems(categoryNames);
                            // Posted so it runs after the list has laid out its rows; only then
                            // does child 0, the "全部" row, exist to be marked selected.
                            leftListView.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (leftListView.getChildCount() > 0) {
                                        leftListView.getChildAt(0).setSelected(true);
                                    }
                                }
                            });
                            for (int i = 0; i < sortBean.getResponse().getItems().size(); i++) {
                                sortItems.add(sortBean.getResponse().getItems().get(i));
                            }
                            setControlsEnabled(true);

                        // Case 0 has no break, so a full reload also runs this block; the
                        // requestCode check keeps the items just filled from being cleared and
                        // refilled.
                        case 1://点击分类、降序、销量后，执行网络请求
                            if (requestCode == 1) {
                                sortItems.clear();
                                totalPages = sortBean.getResponse().getPages();//总页数
                                for (int i = 0; i < sortBean.getResponse().getItems().size(); i++) {
                                    sortItems.add(sortBean.getResponse().getItems().get(i));
                                }
                                setControlsEnabled(true);
                            }

                            // A fresh SortFragment is built for each load because its data arrives
                            // only through arguments; commitAllowingStateLoss avoids the exception
                            // commit() throws if the response lands after this fragment's state
                            // was saved.
                            sortFragment = new SortFragment();
                            ft.replace(R.id.fl_fragment_sort, sortFragment);
                            Bundle bundle = new Bundle();
                            bundle.putParcelableArrayList("sortbean", sortItems);
                            bundle.putString("sort", "" + sortType);
                            bundle.putInt("page", totalPages);//总页数
                            // With selectedIndex 0 this sends "all"; with position 3 it sends the
                            // id of the third ycat.
                            bundle.putString("ycat_mongo_id", categoryIds.get(selectedIndex));
                            sortFragment.setArguments(bundle);
                            ft.commitAllowingStateLoss();
                            break;
                    }
                }
            }, mode);
        }
    }

    /**
     * Row view last clicked, compared by identity so a repeat click on the same row does not
     * reload.
     */
    View selectedItemView = null;

    private void setLeftListListeners() {
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marked selected even on a repeat click so the highlight stays on.
                view.setSelected(true);
                if (selectedItemView != view) {//不能点击同一个item
                    if (selectedItemView != null) {
                        selectedItemView.setSelected(false);
                    }
                    selectedItemView = view;
                    selectedIndex = position;
                    sortRequest.setSort("" + sortType);
                    sortRequest.setPage("1");
                    // Position 0 is "all", the same value categoryIds holds at index 0.
                    if (position == 0) {
                        sortRequest.setCategory("all");
                    } else {
                        sortRequest.setCategory(categoryIds.get(position));
                    }
                    loadSortData(1);//点击分类
                }
            }
        });
        // After each touch release, re-marks the remembered row as selected; returning false lets
        // the list still process the touch, including the item click above.
        leftListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (selectedItemView != null) {
                            selectedItemView.setSelected(true);
                        }
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each button resets to page 1 and keeps the current category; the buttons are enabled
        // only by setControlsEnabled(true) after a successful load, when categoryIds holds at
        // least the "all" entry, so get(selectedIndex) finds an element.
        switch (v.getId()) {
            case R.id.rbtn_sort_right_default://默认排序
                sortType = 2;

                sortRequest.setSort("" + sortType);
                sortRequest.setPage("1");//默认第一页
                sortRequest.setCategory(categoryIds.get(selectedIndex));

                loadSortData(1);//点击默认
                break;
            case R.id.rbtn_sort_right_sales://销量排序
                sortType = 3;
                sortRequest.setSort("" + sortType);
                sortRequest.setPage("1");//默认第一页
                sortRequest.setCategory(categoryIds.get(selectedIndex));
                loadSortData(1);
                break;
            case R.id.rbtn_sort_right_popularity://人气排序
                sortType = 5;
                sortRequest.setSort("" + sortType);
                sortRequest.setPage("1");//默认第一页
                sortRequest.setCategory(categoryIds.get(selectedIndex));
                loadSortData(1);
                break;
        }
    }

    /**
     * 设置控件可用或不可用
     *
     * @param enabled
     */
    public void setControlsEnabled(boolean enabled) {
        // The spinner is visible exactly while the controls are disabled.
        progressBar.setVisibility(enabled ? View.INVISIBLE : View.VISIBLE);
        leftListView.setEnabled(enabled);
        // On the code-0 path this reaches the SortFragment that is about to be replaced, since the
        // new one is created afterwards.
        sortFragment.setListEnabled(enabled);

        defaultRadio.setEnabled(enabled);
        salesRadio.setEnabled(enabled);
        popularityRadio.setEnabled(enabled);
    }
}
