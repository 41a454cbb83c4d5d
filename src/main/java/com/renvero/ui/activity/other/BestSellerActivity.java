/*
 * Shows best-selling goods in a two-column grid, fetched once through a cached GET. initViews sets
 * up the grid, the adapter over items and a 1 dp spacing decoration. initListeners starts the
 * request, whose success callback appends every returned item and hands the list to the adapter.
 * Failures are ignored, which leaves the grid empty.
 */
package com.renvero.ui.activity.other;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.BestSellerBean;
import com.renvero.model.request.BestSellerRequest;
import com.renvero.ui.adapter.BestSellerAdapter;
import com.renvero.util.CommonUtil;

import java.util.ArrayList;

import okhttp3.Call;

public class BestSellerActivity extends BaseActivity {

    @BindView(R.id.rv_best_seller)
    RecyclerView mRvBestSeller;

    private ArrayList<BestSellerBean.ResponseBean.ItemsBean> items = new ArrayList<>();
    private BestSellerAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_best_seller;
    }

    @Override
    public void initViews() {
        // The span count of 2 gives two items per row.
        mRvBestSeller.setLayoutManager(new GridLayoutManager(appContext, 2));
        adapter = new BestSellerAdapter(appContext, items);
        mRvBestSeller.setAdapter(adapter);
        mRvBestSeller.addItemDecoration(new ItemSpacingDecoration());
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        new BestSellerRequest().getWithCache(new BaseNetworkTask.ResponseCallback<BestSellerBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(BestSellerBean result, int id, int requestCode) {
                // Items are appended without clearing, so each success adds its whole result to
                // the list.
                for (int i = 0; i < result.getResponse().getItems().size(); i++) {
                    items.add(result.getResponse().getItems().get(i));
                }
                adapter.setItems(items);
            }
        }, 1);
    }

    @Override
    public void onClick(View v, int id) {

    }

    class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Each item gets 1 dp on every side. Two neighbouring items are therefore 2 dp apart,
            // and the grid's outer edges get 1 dp.
            outRect.set(CommonUtil.dpToPx(1), CommonUtil.dpToPx(1), CommonUtil.dpToPx(1), CommonUtil.dpToPx(1));
        }
    }
}
