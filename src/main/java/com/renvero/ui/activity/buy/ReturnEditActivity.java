/*
 * Screen where the user submits the return shipment for one order: it shows the return address
 * from the server, lets the user pick a courier and type a tracking number, then posts both. The
 * order id comes from the launching Intent and is sent with every request together with the login
 * token. The courier picker stores the chosen position in courierIndex, and commitReturn uses that
 * same position to read the courier code from a parallel array. After a successful submit, an
 * EventBus message is posted and the activity finishes.
 */
package com.renvero.ui.activity.buy;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.CommonBean;
import com.renvero.model.bean.ReturnEditBean;
import com.renvero.model.request.ReturnCommitRequest;
import com.renvero.model.request.ReturnEditRequest;
import com.renvero.util.CommonUtil;
import com.renvero.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.HashMap;

import okhttp3.Call;

/**
 * <p>
 * [退货编辑]
 * </P>
 */
public class ReturnEditActivity extends BaseActivity {

    @BindView(R.id.edt_recevier_name)
    TextView       mEdtRecevierName;
    @BindView(R.id.edt_mobile)
    TextView       mEdtMobile;
    @BindView(R.id.edt_location)
    TextView       mEdtLocation;
    @BindView(R.id.edt_address_detail)
    TextView       mEdtAddressDetail;
    @BindView(R.id.edt_courier_company)
    TextView       mEdtCourierCompany;
    @BindView(R.id.edt_courier_number)
    EditText       mEdtCourierNumber;
    @BindView(R.id.ibtn_commit)
    ImageButton    mIbtnCommit;

    private String  orderMongoId;//订单mongoID
    /**
     * -1 means no courier is picked yet; only the picker's confirm callback changes it, to a
     * position in courierNames.
     */
    private int     courierIndex=-1;//快递公司
    /**
     * Parallel to courierCodes: both arrays hold 18 entries, and the name shown at position i is
     * sent to the server as the code at position i, so adding or reordering a courier must change
     * both arrays together.
     */
    private String[] courierNames = new String[]{"顺丰快递", "申通快递", "圆通快递", "中通快递", "韵达快递", "EMS", "百世汇通", "百世快运", "天天快递", "德邦快递", "全峰快递",
            "全日通", "宅急送", "速尔快递", "全一快递", "优速快递", "安能物流","其他快递"};

    private String[] courierCodes = new String[]{
            "shunfeng", "shentong", "yuantong", "zhongtong", "yunda", "ems", "huitongkuaidi", "baishiwuliu", "tiantian", "debangwuliu", "quanfengkuaidi", "quanritongkuaidi",
             "zhaijisong", "suer", "quanyikuaidi", "youshuwuliu", "annengwuliu","qita"
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_return_edit;
    }

    @Override
    public void initViews() {
        orderMongoId = getIntent().getStringExtra("order_mongo_id");
    }

    @Override
    public void initData() {
        mEdtCourierCompany.setOnClickListener(this);
    }

    @Override
    public void initListeners() {
        // Loads the return address for this order and fills the four read-only fields; on failure,
        // or when the response code is not 1, the fields stay as they are.
        ReturnEditRequest request = new ReturnEditRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        params.put("order_mongo_id", orderMongoId);
        request.setParams(params);
        request.postJson(new BaseNetworkTask.ResponseCallback<ReturnEditBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {
            }

            @Override
            public void onSuccess(ReturnEditBean result, int id, int requestCode) {
                if (result!=null&&result.getCode()==1){
                    mEdtRecevierName.setText(result.getResponse().getRecevier_name());
                    mEdtMobile.setText(result.getResponse().getMobile());
                    mEdtLocation.setText(result.getResponse().getLocation());
                    mEdtAddressDetail.setText(result.getResponse().getAddress_detail());
                }
            }
        }, 1);
    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()){
            case R.id.ibtn_commit://提交物流
                commitReturn();
                break;
            case R.id.edt_courier_company://选择物流
                // Closes the soft keyboard, which may still be open from the tracking number
                // field, before the picker dialog opens.
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mEdtCourierNumber.getWindowToken(), 0);

                showCourierPicker();
                break;
        }
    }

    /**
     * 提交物流
     */
    private void commitReturn() {
        String courierNumber = mEdtCourierNumber.getText().toString();

        // Checks run in order and only the first failure is shown, so a missing courier is
        // reported even when the number is also empty.
        if (courierIndex==-1){
            ToastUtil.showToast("请选择快递公司");
        }else if (TextUtils.isEmpty(courierNumber)){
            ToastUtil.showToast("请输入快递单号");
        }else if (!CommonUtil.isAlphanumeric(courierNumber)||courierNumber.length()>30){
            ToastUtil.showToast("请输入正确的快递单号");
        } else {
            ReturnCommitRequest request = new ReturnCommitRequest();
            HashMap<String, String> params = new HashMap<>();
            params.put("token", CommonUtil.getToken());
            params.put("order_mongo_id", orderMongoId);
            // The server gets the courier code at the picked position, not the display name; with
            // courierIndex 3 the fourth code is sent.
            params.put("courier_company", courierCodes[courierIndex]);
            params.put("courier_number", courierNumber);
            request.setParams(params);
            request.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                @Override
                public void onFailure(Call call, Exception e, int id, int requestCode) {
                }

                @Override
                public void onSuccess(CommonBean result, int id, int requestCode) {
                    // Code 1 means success: a toast is shown, subscribers are notified through
                    // EventBus with a Message, and the screen closes; any other non-null result
                    // shows the server's error text, and a null result or a failure does nothing.
                    if (result != null && result.getCode() == 1) {
                        ToastUtil.showToast("提交成功");
                        final Message msg = new Message();
                        msg.obj = "order_mongo_id";
                        EventBus.getDefault().post(msg);
                        finish();
                    } else if (result != null) {
                        ToastUtil.showToast(result.getError());
                    }
                }
            }, 1);
        }
    }

    /**快递公司选择器**/
    private void showCourierPicker(){
        // Only options1 is used because a single list is given to the picker; confirming sets both
        // the index and the text shown in the courier field.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String courierName = courierNames[options1];
                courierIndex=options1;
                mEdtCourierCompany.setText(courierName);
            }
        })
                //配置选择器的文字、字号、颜色和显示方式
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("快递选择")
                .setSubCalSize(16)
                .setTitleSize(18)
                .setTitleColor(CommonUtil.getColor(R.color.white))
                .setSubmitColor(CommonUtil.getColor(R.color.white))
                .setCancelColor(CommonUtil.getColor(R.color.white))
                .setTitleBgColor(CommonUtil.getColor(R.color.themecolor))
                .setBgColor(CommonUtil.getColor(R.color.white))
                .setContentTextSize(16)
                .setLinkage(false)
                .setLabels("", "", "")
                .isCenterLabel(false)
                .setCyclic(false, false, false)
                .setSelectOptions(0)
                .isDialog(true)
                .setLineSpacingMultiplier(2.0f)
                .build();
        // The list comes from courierNames, so options1 in the callback is always a valid index
        // into both courier arrays.
        pickerView.setPicker(Arrays.asList(courierNames));
        pickerView.show();
    }
}
