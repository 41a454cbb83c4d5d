/*
 * Shows the tracking details of one order: a header row with state, courier company and waybill
 * number above a list of tracking entries. initViews reads the order id from the intent and wires
 * the header and adapter, initListeners posts a request with the login token and that id, and the
 * success callback fills the header texts and the shared trackings list. On an answer whose code
 * is not 1, or on a network error, nothing on screen changes.
 */
package com.renvero.ui.activity.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.LogisticsBean;
import com.renvero.model.request.CourierInformationRequest;
import com.renvero.ui.adapter.LogisticsAdapter;
import com.renvero.util.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 物流详情
 */

public class LogisticsActivity extends BaseActivity {

    @BindView(R.id.lv_logistics)
    ListView mLvLogistics;
    @BindView(R.id.iv_datas_null)
    ImageView mIvDatasNull;

    private TextView stateText;
    private TextView companyText;
    private TextView numberText;
    private LogisticsAdapter adapter;
    private String orderMongoId;
    /**
     * List handed to the adapter; the success callback appends the answer's entries to it and
     * passes it back through setItems.
     */
    private List<LogisticsBean.CourierInformationBean.TrackingsBean> trackings=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initViews() {
        // Null when the intent has no such extra; it is sent as is in the request.
        orderMongoId = getIntent().getStringExtra("order_mongo_id");

        View headerView = createHeaderView();
        // The header goes in before setAdapter, since on older platform versions a ListView
        // accepts header views only before an adapter is set.
        mLvLogistics.addHeaderView(headerView);

        adapter=new LogisticsAdapter(this,trackings);
        mLvLogistics.setAdapter(adapter);
    }


    private View createHeaderView() {
       // Keeps references to the three header text views so the request callback can fill them
       // later.
       View view= CommonUtil.inflate(R.layout.item_logitics_head);

        stateText= (TextView) view.findViewById(R.id.tv_logistics_state);
        companyText= (TextView) view.findViewById(R.id.tv_logistics_company);
        numberText= (TextView) view.findViewById(R.id.tv_logistics_number);

        return view;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

        CourierInformationRequest request = new CourierInformationRequest();

        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        params.put("order_mongo_id", orderMongoId);

        request.setParams(params);
        request.postJson(new BaseNetworkTask.ResponseCallbackAdapter<LogisticsBean>() {
            @Override
            public void onError(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(LogisticsBean response, int id, int requestCode) {
                // Code 1 marks a successful answer; any other code leaves the screen untouched.
                if (response != null && response.getCode() == 1) {

                    // The tracking state arrives as a string and is parsed to an int; values 0 to
                    // 6 each pick a label, and any other value leaves the state text as it was.
                    switch (Integer.valueOf(response.getCourier_information().getTracking_state())) {
                        case 0:
                            stateText.setText("物流状态        在途");
                            break;
                        case 1:
                            stateText.setText("物流状态        揽件");
                            break;
                        case 2:
                            stateText.setText("物流状态        疑难");
                            break;
                        case 3:
                            stateText.setText("物流状态        签收");
                            break;
                        case 4:
                            stateText.setText("物流状态        退签");
                            break;
                        case 5:
                            stateText.setText("物流状态        派件");
                            break;
                        case 6:
                            stateText.setText("物流状态        退回");
                            break;
                    }

                    companyText.setText("快递公司        " + response.getCourier_information().getCourier_company());
                    numberText.setText("运单编号        " + response.getCourier_information().getCourier_number());

                    // Hides the empty-data image and shows the list once data has arrived.
                    mIvDatasNull.setVisibility(View.GONE);
                    mLvLogistics.setVisibility(View.VISIBLE);
                    for (int i=0;i<response.getCourier_information().getTrackings().size();i++){
                        trackings.add(response.getCourier_information().getTrackings().get(i));
                    }
                    adapter.setItems(trackings);
                }
            }
        },0);
    }

    @Override
    public void onClick(View v, int id) {

    }
}
