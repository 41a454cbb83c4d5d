/*
 * Shows one saved address in a list row and handles its three actions: edit, delete and choose as
 * default. createView inflates the row and keeps the views, and bindData fills them from the bean
 * and attaches fresh click listeners on every bind. Editing opens AddressAddActivity with the
 * row's fields. Deleting asks for confirmation, posts a delete request, then removes the row from
 * the adapter and posts EventBus messages. Choosing a default is passed to the listener given
 * through setListener.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.AddressBean;
import com.renvero.model.bean.CommonBean;
import com.renvero.model.request.AddressDeleteRequest;
import com.renvero.ui.adapter.AddressAdapter;
import com.renvero.ui.activity.setting.AddressAddActivity;
import com.renvero.util.CommonUtil;
import com.renvero.util.DialogUtil;
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;
import com.zhy.android.percent.support.PercentLinearLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import okhttp3.Call;

public class AddressItemHolder extends BaseItemView<AddressBean.ResponseBean.ItemsBean> {
    private PercentLinearLayout defaultLayout, deleteLayout, editLayout;
    /**
     * Receives the bean when a non-default row's default marker is tapped; it is only assigned in
     * setListener, so that call must come before such a tap.
     */
    private AddressAdapter.OnAddressSelectListener listener;
    private static int defaultValue = 21;
    private TextView userText, phoneText, addText, addDetailsText;

    public AddressItemHolder(Context context, ViewGroup parent, BaseListAdapter<AddressBean.ResponseBean.ItemsBean> adapter, int position, AddressBean.ResponseBean.ItemsBean data) {
        super(context, parent, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View view = CommonUtil.inflate(R.layout.item_address);
        defaultLayout = (PercentLinearLayout) view.findViewById(R.id.ll_address_default);
        deleteLayout = (PercentLinearLayout) view.findViewById(R.id.ll_address_delete);
        editLayout = (PercentLinearLayout) view.findViewById(R.id.ll_address_edit);
        userText = (TextView) view.findViewById(R.id.tv_address_user);
        phoneText = (TextView) view.findViewById(R.id.tv_address_phone);
        addText = (TextView) view.findViewById(R.id.tv_address_add);
        addDetailsText = (TextView) view.findViewById(R.id.tv_address_add_details);
        return view;
    }

    @Override
    protected void bindData(final AddressBean.ResponseBean.ItemsBean data, int position) {
        // The marker is selected only when this row's address_id equals the int stored under
        // "default_address_id", so the highlight follows the stored preference and is recomputed
        // on every bind.
        if (data.getAddress_id() == PrefsUtil.getInt(context, "default_address_id"))
            defaultLayout.setSelected(true);
        else
            defaultLayout.setSelected(false);

        userText.setText(data.getName());
        phoneText.setText(data.getMobile());
        // The three parts are joined with no separator, so province "A", city "B" and county "C"
        // show as "ABC".
        addText.setText(data.getProvince() + data.getCity() + data.getCounty());
        addDetailsText.setText(data.getAddress_details());

        editLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every shown field, the address_id and addressBtn set to 1 go as extras, so the
                // edit screen gets the row's data without another lookup.
                Intent intent = new Intent(context, AddressAddActivity.class);
                intent.putExtra("addressBtn", 1);
                intent.putExtra("city", data.getCity());
                intent.putExtra("county", data.getCounty());
                intent.putExtra("mobile", data.getMobile());
                intent.putExtra("name", data.getName());
                intent.putExtra("province", data.getProvince());
                intent.putExtra("address_details", data.getAddress_details());
                intent.putExtra("address_id", data.getAddress_id());
                context.startActivity(intent);
            }
        });

        deleteLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent until the positive button of the confirm dialog is pressed, so
                // dismissing the dialog leaves the address untouched.
                DialogUtil.createConfirmDialog(context, "确认删除该地址?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddressDeleteRequest request = new AddressDeleteRequest();
                        HashMap<String, Object> params = new HashMap<>();
                        // The server identifies the address by address_id and gets the token
                        // stored in preferences.
                        params.put("address_id", data.getAddress_id());
                        params.put("token", PrefsUtil.getString(context, "token"));
                        request.setParams(params);
                        request.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                            @Override
                            public void onFailure(Call call, Exception e, int id, int requestCode) {

                            }

                            @Override
                            public void onSuccess(CommonBean result, int id, int requestCode) {
                                // Only a non-null result with code 1 counts as deleted; any other
                                // outcome leaves the list and preferences unchanged and shows no
                                // message.
                                if (result != null && result.getCode() == 1) {
                                    // The row is removed before the events are posted, so
                                    // subscribers that read the adapter already see the shorter
                                    // list.
                                    adapter.removeItem(data);
                                    ToastUtil.showToast(result.getResponse().getMessage());
                                    //通知订阅者默认地址及地址列表已变更
                                    Message message = new Message();
                                    // The first post carries only the key "default_address_id",
                                    // with no bundle attached.
                                    message.obj = "default_address_id";
                                    EventBus.getDefault().post(message);

                                    // The same Message object is reused for the second post, now
                                    // keyed "address_change" with action "delete" and the removed
                                    // address_id in its bundle.
                                    message.obj = "address_change";
                                    Bundle bundle = new Bundle();
                                    bundle.putString("action", "delete");
                                    bundle.putInt("address_id", data.getAddress_id());
                                    message.setData(bundle);
                                    EventBus.getDefault().post(message);

                                }
                            }
                        }, 1);
                    }
                }).show();
            }
        });

        defaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the marker of the row that is already default does nothing; otherwise
                // the marker is not changed here and only moves on a later bind that reads the
                // updated preference.
                if (!defaultLayout.isSelected())
                    listener.onAddressSelected(data);
            }
        });
    }

    public void setListener(AddressAdapter.OnAddressSelectListener listener) {
        this.listener = listener;
    }
}
