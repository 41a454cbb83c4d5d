/*
 * Lists the user's favorited goods, fetched by a POST carrying the user's token. Tapping a row
 * opens DetailOfGoodsActivity, and the title's back button shows a popup menu. initViews registers
 * the activity with EventBus, and onDestroy unregisters it. UpdateUI receives Message events on
 * the main thread: one obj value shows the empty-state image, and another reloads the list.
 * initListeners handles both the first load and every reload, clearing items before each request.
 */
package com.renvero.ui.activity.other;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.FavoriteBean;
import com.renvero.model.request.CollectListRequest;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.adapter.FavoriteAdapter;
import com.renvero.ui.view.FavoritePopupWindow;
import com.renvero.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoriteActivity extends BaseActivity {

    @BindView(R.id.lv_favorite)
    ListView mLvFavorite;
    @BindView(R.id.iv_datas_null)
    ImageView mIvDatasNull;
    private FavoritePopupWindow popupWindow;
    private ImageButton backButton;
    private ArrayList<FavoriteBean.ResponseBean.ItemsBean> items = new ArrayList<>();
    private FavoriteAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void initViews() {
        // Registration here pairs with the unregister in onDestroy, and UpdateUI receives events
        // only between the two.
        EventBus.getDefault().register(this);
        adapter = new FavoriteAdapter(this, items);
        mLvFavorite.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUI(Message msg) {
        // Both checks compare obj by reference, so they match only when the poster sends the same
        // String instance, such as an identical string literal.
        if (msg.obj == "favorite") {
            mIvDatasNull.setVisibility(View.VISIBLE);
        }
        if (msg.obj == "http://www.herbshop.example/api/rest/collect/cancel/") {
            // The reload goes through initListeners, which clears items and then fetches the whole
            // list again.
            initListeners();
        }
    }

    @Override
    public void initData() {
        backButton = findView(R.id.title_back_btn);
        backButton.setOnClickListener(this);
        mLvFavorite.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(appContext, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", items.get(position).getRenvero_mongo_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initListeners() {
        // items is emptied before the request is sent, whether or not the request later succeeds.
        items.clear();
        CollectListRequest collectListRequest = new CollectListRequest();
        HashMap<String, String> collectListRequestParams = new HashMap<>();
        // The stored token is sent as the only parameter, under "token".
        collectListRequestParams.put("token", CommonUtil.getToken());
        collectListRequest.setParams(collectListRequestParams);
        collectListRequest.postJson(new BaseNetworkTask.ResponseCallback<FavoriteBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {
            }

            @Override
            public void onSuccess(FavoriteBean result, int id, int requestCode) {
                if (result != null && result.getCode() == 1) {

                    for (int i = 0; i < result.getResponse().getItems().size(); i++) {
                        items.add(result.getResponse().getItems().get(i));
                    }
                    adapter.setItems(items);
                    // The image is shown when the fetched list is empty, and this code never hides
                    // it again.
                    if (items.isEmpty()) {
                        mIvDatasNull.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 2);
    }


    @Override
    public void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.title_back_btn:
                // The popup is built once at 130 × 180 dp and reused on later taps.
                if (popupWindow == null) {
                    popupWindow = new FavoritePopupWindow(this, CommonUtil.dpToPx(130), CommonUtil.dpToPx(180));
                }
                popupWindow.setFocusable(true);
                View contentView = popupWindow.getPopupView();
                contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // popupWidth is how much wider the measured content is than the button. Shifting
                // left by that plus 38 dp puts a content-wide popup's right edge 38 dp left of the
                // button's right edge. For example, content 130 dp and button 48 dp give x = -(82
                // + 38) = -120 dp.
                int popupWidth = contentView.getMeasuredWidth() - backButton.getWidth();
                int x = -popupWidth - CommonUtil.dpToPx(38);
                // A negative y lifts the popup 6 dp up over the button's lower edge.
                int y = -CommonUtil.dpToPx(6);
                popupWindow.showAsDropDown(backButton, x, y);
                popupWindow.update();
                break;
        }
    }

}
