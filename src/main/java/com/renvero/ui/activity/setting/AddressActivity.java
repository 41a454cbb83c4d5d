/*
 * Lists the user's addresses and lets one be made the default. Without extras it works as a
 * standalone screen; with the "choose" extra it works as a picker that hands the chosen address
 * back with result code 21. initListeners builds one AddressListRequest and posts it, and
 * onSuccess refills the shared addressList, stores the default id in prefs and toggles the empty
 * image. Selecting an address sends an AddressSetDefaultRequest. On success the picker returns
 * that address, while the standalone screen posts a "default_address_id" message that its own
 * EventBus subscriber turns into a fresh list request. The bus registration lasts from onCreate to
 * onDestroy.
 */
package com.renvero.ui.activity.setting;

import android.content.Intent;
import android.os.Bundle;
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
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;
import com.renvero.util.CommonUtil;
import com.renvero.model.request.AddressListRequest;
import com.renvero.model.request.AddressSetDefaultRequest;
import com.renvero.model.bean.AddressBean;
import com.renvero.model.bean.CommonBean;
import com.renvero.ui.adapter.AddressAdapter;
import com.renvero.ui.view.MyTitleBackView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc : 地址页面
 */
public class AddressActivity extends BaseActivity implements BaseNetworkTask.ResponseCallback<AddressBean>, AddressAdapter.OnAddressSelectListener {

    @BindView(R.id.lv_address)
    ListView mLvAddress;//地址列表
    @BindView(R.id.iv_datas_null)
    ImageView mIvDatasNull;
    @BindView(R.id.ibtn_address_add)
    ImageButton mIbtnAddressAdd;
    @BindView(R.id.title)
    MyTitleBackView mTitle;
    /**
     * The same list instance is given to the adapter and indexed by the row click handler, so its
     * order must match the rows shown.
     */
    private List<AddressBean.ResponseBean.ItemsBean> addressList = new ArrayList<>();//地址列表

    private AddressAdapter mAddressAdapter;
    private AddressListRequest mAddressRequest;
    private boolean mIsChooseMode;
    /**
     * The value is 21, not RESULT_OK, so callers must check for 21 in onActivityResult.
     */
    private static int RESULT_CODE_CHOOSE = 21;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // The extra defaults to false, so without it the screen acts as a plain address manager.
        mIsChooseMode = intent.getBooleanExtra("choose", false);
        if (mIsChooseMode) {
            mTitle.setTitle("选择地址");
        }
        mAddressAdapter = new AddressAdapter(this, addressList);
        mAddressAdapter.setListener(this);
        mLvAddress.setAdapter(mAddressAdapter);
    }

    @Override
    public void initData() {
        // Row clicks are wired only in choose mode; otherwise only the adapter's select callback
        // reacts.
        if (mIsChooseMode) {
            mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent();
                    // position is looked up in addressList, which relies on the adapter listing
                    // rows in addressList's order.
                    intent.putExtra("addressBean", addressList.get(position));
                    setResult(RESULT_CODE_CHOOSE, intent);
                    finish();
                }
            });
        }
    }

    @Override
    public void initListeners() {
        // The request is kept in a field so the EventBus handler can resend it later with the same
        // token parameters.
        mAddressRequest = new AddressListRequest();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", CommonUtil.getToken());
        mAddressRequest.setParams(map);
        // Request type 1 is the only case onSuccess handles.
        mAddressRequest.postJson(this,1);
    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.ibtn_address_add://增加地址
                startActivity(new Intent(appContext, AddressAddActivity.class));
                break;
        }
    }

    /**
     * Failures are ignored, so the list and the empty image keep whatever state they last had.
     */
    @Override
    public void onFailure(Call call, Exception e, int requestId, int requestType) {
    }

    @Override
    public void onSuccess(AddressBean result, int requestId, int requestType) {
        switch (requestType) {
            case 1:
            // A null result or any code other than 1 leaves the current list and prefs untouched.
            if(result != null && result.getCode()==1){
                // The list is cleared first so that a reload replaces the old entries instead of
                // appending to them.
                addressList.clear();
                PrefsUtil.putInt(appContext, "default_address_id", result.getDefault_address_id());
                for (int i = 0; i < result.getResponse().getItems().size(); i++) {
                    addressList.add(result.getResponse().getItems().get(i));
                }
                mAddressAdapter.setItems(addressList);
                if (addressList.isEmpty()) {//如果没有地址，显示为空图片
                    mIvDatasNull.setVisibility(View.VISIBLE);//没有数据为空时的图片
                } else {
                    mIvDatasNull.setVisibility(View.GONE);//有数据的时候隐藏空图片
                }
            }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateAddressStatus(Message message) {
        // obj is compared with == against the literal, so a match depends on the poster using the
        // same string constant, as onAddressSelected does. Other values, such as
        // "account_balance", are ignored.
        if (message.obj == "default_address_id") {
            mAddressRequest.postJson(this,1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because unregistering happens only in onDestroy, the activity keeps receiving messages
        // while it sits stopped in the back stack.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        //解除绑定
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onAddressSelected(final AddressBean.ResponseBean.ItemsBean address) {
        AddressSetDefaultRequest request = new AddressSetDefaultRequest();
        HashMap<String, Object> params = new HashMap<>();
        params.put("token", PrefsUtil.getString(appContext, "token"));
        params.put("default_address_id", address.getAddress_id());
        request.setParams(params);
        request.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
            @Override
            public void onFailure(Call call, Exception e, int requestId, int requestType) {

            }

            @Override
            public void onSuccess(CommonBean result, int requestId, int requestType) {
                if(result != null && result.getCode()==1){//设置默认地址成功
                    ToastUtil.showToast(result.getResponse().getMessage());

                    // The id is stored locally at once; in manager mode the reload that follows
                    // writes the server's default_address_id over it.
                    PrefsUtil.putInt(appContext, "default_address_id", address.getAddress_id());
                    // In choose mode the selected address is returned directly with code 21, the
                    // same way as a row click.
                    if (mIsChooseMode) {
                        Intent intent = new Intent();
                        intent.putExtra("addressBean", address);
                        setResult(RESULT_CODE_CHOOSE, intent);
                        finish();
                    } else {
                        // In manager mode the list is refreshed through the bus: this activity's
                        // own subscriber receives the message and resends the list request.
                        Message msg = new Message();
                        msg.obj = "default_address_id";
                        EventBus.getDefault().post(msg);
                    }
                }

            }
        }, 1);
    }
}
