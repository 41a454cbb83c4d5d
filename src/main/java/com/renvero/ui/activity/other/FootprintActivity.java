/*
 * Shows the signed-in user's browsing history of goods, opens the goods detail screen for a tapped
 * entry, and lets the title button delete the whole history on the server after a confirmation
 * dialog. initViews creates the adapter over the shared footprints list and finds the title
 * button. initData and the history answer both use these, so initViews must have run first.
 * initListeners posts the history request, and its success callback appends the items to
 * footprints. When the list ends up empty, or after a confirmed delete, the empty image is shown
 * and the title button is hidden.
 */
package com.renvero.ui.activity.other;

import android.content.DialogInterface;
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
import com.renvero.model.bean.CommonBean;
import com.renvero.model.bean.FootprintBean;
import com.renvero.model.request.HistoryDeleteAllRequest;
import com.renvero.model.request.HistoryRequest;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.adapter.FootprintAdapter;
import com.renvero.util.CommonUtil;
import com.renvero.util.DialogUtil;
import com.renvero.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

public class FootprintActivity extends BaseActivity {
    /**
     * Backing list given to FootprintAdapter at creation; the item click handler reads it by
     * position, and only the history answer adds to it.
     */
    private ArrayList<FootprintBean.ResponseBean.ItemsBean> footprints = new ArrayList<>();
    private FootprintAdapter footprintAdapter;
    /**
     * Found by id instead of bound by annotation; its clicks reach onClick, where they open the
     * clear-all confirmation.
     */
    private ImageButton backButton;

    @BindView(R.id.lv_my_footprint)
    ListView mLvMyFootprint;
    @BindView(R.id.iv_datas_null)
    ImageView mIvDatasNull;

    @Override
    public int getLayoutId() {
        return R.layout.activity_footprint;

    }

    @Override
    public void initViews() {
        backButton = findView(R.id.title_back_btn);
        footprintAdapter = new FootprintAdapter(appContext, footprints);
        mLvMyFootprint.setAdapter(footprintAdapter);
    }

    @Override
    public void initData() {
        backButton.setOnClickListener(this);
        mLvMyFootprint.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes footprints directly, so the list's rows must line up one-to-one
                // with that list.
                Intent intent = new Intent(appContext, DetailOfGoodsActivity.class);
                // The detail screen receives the clicked item's id under the key
                // "renvero_mongo_id".
                intent.putExtra("renvero_mongo_id", (footprints.get(position)).getRenvero_mongo_id());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initListeners() {
        HistoryRequest historyRequest = new HistoryRequest();
        HashMap<String, String> params = new HashMap<>();
        // The request carries only the session token.
        params.put("token", CommonUtil.getToken());
        historyRequest.setParams(params);
        // Request code 1 is passed to the callbacks; a failure does nothing, so the screen keeps
        // whatever it showed.
        historyRequest.postJson(new BaseNetworkTask.ResponseCallback<FootprintBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(FootprintBean footprintBean, int id, int requestCode) {
                // Items are taken only when a response body exists and code is 1; each one is
                // appended to footprints in the order received, then the adapter gets the list.
                if (footprintBean.getResponse() != null && footprintBean.getCode() == 1) {
                    for (int i = 0; i < footprintBean.getResponse().getItems().size(); i++) {
                        footprints.add(footprintBean.getResponse().getItems().get(i));
                    }
                    footprintAdapter.setItems(footprints);
                    // Example: an answer with zero items leaves footprints empty, so the empty
                    // image appears and the title button disappears, since there is nothing left
                    // to clear.
                    if (footprints.isEmpty()) {
                        mIvDatasNull.setVisibility(View.VISIBLE);
                        backButton.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }, 1);
    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.title_back_btn:
                // The title button clears the whole browsing history after confirmation
                DialogUtil.createConfirmDialog(FootprintActivity.this, "确认删除所有的浏览足迹?",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The delete request is built fresh on each confirmation and, like
                                // the load, carries only the token.
                                HistoryDeleteAllRequest historyDeleteAllRequest = new HistoryDeleteAllRequest();
                                HashMap<String, String> historyDeleteAllParam = new HashMap<>();
                                historyDeleteAllParam.put("token", CommonUtil.getToken());
                                historyDeleteAllRequest.setParams(historyDeleteAllParam);
                                historyDeleteAllRequest.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                                    @Override
                                    public void onFailure(Call call, Exception e, int id, int requestCode) {

                                    }

                                    @Override
                                    public void onSuccess(CommonBean commonBean, int id, int requestCode) {
                                        // A refused delete shows the shop's reason and changes nothing.
                                        if (commonBean.getCode() != 1) {
                                            ToastUtil.showToast(commonBean.getError());
                                            return;
                                        }
                                        // A blank Message is posted on the default EventBus only
                                        // after the server accepted the delete.
                                        Message msg = new Message();
                                        EventBus.getDefault().post(msg);
                                        // The adapter is handed null, so FootprintAdapter.setItems
                                        // must accept null; the footprints field itself is not
                                        // changed here.
                                        footprintAdapter.setItems(null);
                                        mIvDatasNull.setVisibility(View.VISIBLE);
                                        backButton.setVisibility(View.INVISIBLE);
                                        // The toast text comes from the server's response message,
                                        // so the response body must be present when code is 1.
                                        ToastUtil.showToast(commonBean.getResponse().getMessage());
                                    }
                                }, 1);
                            }
                        }).show();
                break;
        }
    }

}
