/*
 * Screen for creating a new delivery address or editing an existing one, chosen by the int extra
 * "addressBtn": 0 means add, and any other value means edit with the fields prefilled from intent
 * extras. Tapping the area row hides the keyboard and opens a province-city-district picker, whose
 * choice is written to that row as "province-city-county". The save button runs submitAdd or
 * submitEdit. Each one reads and validates the inputs, splits the area text back into three parts,
 * and posts them with the session token as JSON. On code 1 both post two EventBus messages and
 * close the screen, but only the add path hands the new address back through setResult.
 */
package com.renvero.ui.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.AddressAddBean;
import com.renvero.model.request.AddressAddRequest;
import com.renvero.model.request.AddressUpdateRequest;
import com.renvero.ui.view.ClearEditText;
import com.renvero.ui.view.MyClickToView;
import com.renvero.ui.view.MyTitleBackView;
import com.renvero.util.CommonUtil;
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import okhttp3.Call;

public class AddressAddActivity extends BaseActivity {

    @BindView(R.id.tv_address_street)
    TextView mTvAddressStreet;
    @BindView(R.id.ibtn_address_add_save)
    ImageButton mIbtnAddressAddSave;
    @BindView(R.id.mctv_address_area)
    MyClickToView mMctvAddressSelector;
    @BindView(R.id.edt_address_user)
    ClearEditText mEdtAddressUser;
    @BindView(R.id.edt_address_phone)
    ClearEditText mEdtAddressPhone;
    @BindView(R.id.edt_address_street)
    EditText mEdtAddressStreet;
    @BindView(R.id.title)
    MyTitleBackView mTitle;
    private boolean areaPicked = false;
    /**
     * 0 for add, anything else for edit; read in initViews for the title and prefill, and again on
     * save to pick the request.
     */
    private int addressMode;
    /**
     * Prefill values read from the launching intent in edit mode only; they are copied into the
     * views once and not read again.
     */
    private String editCity;
    private String editCounty;
    private String editMobile;
    private String editName;
    private String editProvince;
    private String editAddress;
    /**
     * Result code passed to setResult after a successful add; the edit path sets no result.
     */
    private static  int resultCode = 0x41;
    /**
     * Values last taken from the form or picker. The picker writes province, city and county, the
     * submit methods overwrite all six before sending, and the success callbacks read them back.
     */
    private String name;
    private String mobile;
    private String address;
    private String province;
    private String city;
    private String county;
    /**
     * Id of the address being edited, -1 when the extra is absent; sent as address_id by
     * submitEdit.
     */
    private int addressId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    public void initViews() {
        // A missing extra defaults to 0, so a plain launch opens in add mode.
        addressMode = getIntent().getIntExtra("addressBtn", 0);
        if (addressMode == 0) {
            mTitle.setTitle("新增地址");
            mIbtnAddressAddSave.setImageResource(R.drawable.bg_address_add_save);
            // Add mode prefills the phone from the stored "user_phone" preference.
            mEdtAddressPhone.setText(PrefsUtil.getString(appContext,"user_phone"));
        } else {
            mTitle.setTitle("编辑地址");
            mIbtnAddressAddSave.setImageResource(R.drawable.bg_save);
            editCity = getIntent().getStringExtra("city");
            editCounty = getIntent().getStringExtra("county");
            editMobile = getIntent().getStringExtra("mobile");
            editName = getIntent().getStringExtra("name");
            editProvince = getIntent().getStringExtra("province");
            editAddress = getIntent().getStringExtra("address_details");
            addressId = getIntent().getIntExtra("address_id", -1);
            mEdtAddressUser.setText(editName);
            // Puts the cursor after the prefilled name; calling length() requires the "name" extra
            // to be present in edit mode.
            mEdtAddressUser.setSelection(editName.length());
            mEdtAddressPhone.setText(editMobile);
            // Uses the same "province-city-county" form that the submit methods later split on
            // '-'.
            mMctvAddressSelector.setRightText(editProvince + "-" + editCity + "-" + editCounty);
            mEdtAddressStreet.setText(editAddress);
        }
        //请求焦点
        mEdtAddressUser.setFocusable(true);
        mEdtAddressUser.setFocusableInTouchMode(true);
        mEdtAddressUser.requestFocus();
        //弹出键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    public void initData() {
        mMctvAddressSelector.setOnClickToViewClickListener(new MyClickToView.OnClickToViewListener() {
            @Override
            public void onViewClick(View v) {
                //收起全部的键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Any of the three inputs may hold the keyboard, so each window token is released
                // before the picker opens over them.
                imm.hideSoftInputFromWindow(mEdtAddressUser.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(mEdtAddressPhone.getWindowToken(), 0);
                imm.hideSoftInputFromWindow(mEdtAddressStreet.getWindowToken(), 0);

                showCityPicker();
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v, int id) {

        // Only the save button is handled, dispatched on v.getId() rather than the id parameter.
        switch (v.getId()) {
            case R.id.ibtn_address_add_save:
                if (addressMode == 0) {
                    submitAdd();
                }else {
                    submitEdit();
                }

                break;
        }
    }

    /**
     * Validates name, phone, area and street in that order and stops at the first failure with a
     * toast. Lengths are counted after trim: a name may have at most 5 chars, a phone 15 and a
     * street 20, so a 6-char name is rejected before the phone is looked at.
     */
    private void submitAdd() {
        name = mEdtAddressUser.getText().toString().trim();
        mobile = mEdtAddressPhone.getText().toString().trim();
        address = mEdtAddressStreet.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.showToast("请输入收货人姓名");
            return;
        }
        if (name.length() > 5) {
            ToastUtil.showToast("收货人字数不能超过5字");
            return;
        }
        if (mobile.isEmpty()) {
            ToastUtil.showToast("请输入电话");
            return;
        }
        if (mobile.length() > 15) {
            ToastUtil.showToast("请输入正确的电话");
            return;
        }
        if (mMctvAddressSelector.getRightText().isEmpty()) {
            ToastUtil.showToast("请选择地区");
            return;
        }
        if (address.isEmpty()) {
            ToastUtil.showToast("请输入详细地址");
            return;
        }
        if (address.length() > 20) {
            ToastUtil.showToast("详细地址字数不能超过20字");
            return;
        }
        // Row text "P-C-D" becomes province P, city C and county D; this relies on the picker or
        // the edit prefill having written exactly that form.
        String[] areaParts = mMctvAddressSelector.getRightText().split("-");
        province = areaParts[0];
        city = areaParts[1];
        county = areaParts[2];

        AddressAddRequest request = new AddressAddRequest();
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("province",province);
        map.put("city",city);
        map.put("county",county);
        map.put("address_details",address);
        map.put("token", CommonUtil.getToken());

        request.setParams(map);
        // The request code 1 comes back in the callback but is not checked. onFailure is empty, so
        // a failed add shows nothing and keeps the screen open.
        request.postJson(new BaseNetworkTask.ResponseCallback<AddressAddBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(AddressAddBean bean, int id, int requestCode) {
                if (bean != null) {
                    // Code 1 means success, and any other code toasts the server's error text; a
                    // null bean is ignored.
                    if (bean.getCode() == 1) {
                        ToastUtil.showToast(bean.getResponse().getMessage());
                        // The first post carries only obj "default_address_id". The same Message
                        // is then given obj "address_change" and a bundle with action "update" and
                        // the new id, and posted again.
                        Message message = new Message();
                        message.obj = "default_address_id";
                        EventBus.getDefault().post(message);
                        message.obj = "address_change";
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "update");
                        bundle.putInt("address_id", bean.getResponse().getNew_address_id());
                        bundle.putString("name", name);
                        bundle.putString("mobile", mobile);
                        bundle.putString("province", province);
                        bundle.putString("city", city);
                        bundle.putString("county", county);
                        bundle.putString("address_details", address);
                        message.setData(bundle);
                        EventBus.getDefault().post(message);

                        // Returns the new address as extras under the same keys that edit mode
                        // reads from its launch intent.
                        Intent intent = new Intent();
                        intent.putExtra("address_id",bean.getResponse().getNew_address_id());
                        intent.putExtra("name",name);
                        intent.putExtra("mobile",mobile);
                        intent.putExtra("province",province);
                        intent.putExtra("county",county);
                        intent.putExtra("city",city);
                        intent.putExtra("address_details",address);
                        setResult(resultCode,intent);
                        AddressAddActivity.this.finish();
                    }else{
                        ToastUtil.showToast(bean.getError());
                    }
                }
            }
        }, 1);
    }

    /**
     * Same flow as submitAdd with fewer checks: there is no phone or street length limit, and the
     * area message differs. The map is String to Object, so address_id goes as an int.
     */
    private void submitEdit() {
        name = mEdtAddressUser.getText().toString().trim();
        mobile = mEdtAddressPhone.getText().toString().trim();
        address = mEdtAddressStreet.getText().toString().trim();
        if (name.isEmpty()) {
            ToastUtil.showToast("请输入收货人姓名");
            return;
        }
        if (name.length() > 5) {
            ToastUtil.showToast("收货人姓名字数不能超过5字");
            return;
        }
        if (mobile.isEmpty()) {
            ToastUtil.showToast("请输入电话");
            return;
        }
        if (mMctvAddressSelector.getRightText().isEmpty()) {
            ToastUtil.showToast("请选择地址");
            return;
        }
        if (address.isEmpty()) {
            ToastUtil.showToast("请输入详细地址");
            return;
        }
        String[] areaParts = mMctvAddressSelector.getRightText().split("-");
        province = areaParts[0];
        city = areaParts[1];
        county = areaParts[2];

        AddressUpdateRequest request = new AddressUpdateRequest();
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("province",province);
        map.put("city",city);
        map.put("county",county);
        map.put("address_details",address);
        map.put("address_id",addressId);
        map.put("token", CommonUtil.getToken());

        request.setParams(map);
        // Unlike the add path, a failure here shows a toast, and success closes without setting a
        // result.
        request.postJson(new BaseNetworkTask.ResponseCallback<AddressAddBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {
                ToastUtil.showToast("请求失败,请核对信息!");
            }

            @Override
            public void onSuccess(AddressAddBean bean, int id, int requestCode) {
                if (bean != null) {
                    if (bean.getCode() == 1) {
                        ToastUtil.showToast(bean.getResponse().getMessage());
                        Message message = new Message();
                        message.obj = "default_address_id";
                        EventBus.getDefault().post(message);
                        message.obj = "address_change";
                        Bundle bundle = new Bundle();
                        bundle.putString("action", "update");
                        // The id posted here is the response's new_address_id, not addressId.
                        bundle.putInt("address_id", bean.getResponse().getNew_address_id());
                        bundle.putString("name", name);
                        bundle.putString("mobile", mobile);
                        bundle.putString("province", province);
                        bundle.putString("city", city);
                        bundle.putString("county", county);
                        bundle.putString("address_details", address);
                        message.setData(bundle);
                        EventBus.getDefault().post(message);
                        AddressAddActivity.this.finish();
                    }else{
                        ToastUtil.showToast(bean.getError());
                    }
                }
            }
        }, 1);
    }

    /**
     * 显示地址选择器
     */
    private void showCityPicker() {
        //构建地址选择器
        com.lljjcoder.citypickerview.widget.CityPicker cityPickerView = new com.lljjcoder.citypickerview.widget.CityPicker.Builder(this)
                .backgroundPop(Color.alpha(Color.WHITE))
                .textSize(18)
                .title("地址选择")
                .titleBackgroundColor("#6fbe47")
                .titleTextColor("#ffffff")
                .confirTextColor("#ffffff")
                .cancelTextColor("#ffffff")
                .province("广东省")
                .city("广州市")
                .district("天河区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(9)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .backgroundPop(CommonUtil.getColor(R.color.addressBg))
                .build();
        // Built with a default province, city and district preselected and with all three levels
        // shown. The listener is attached right after show, before any user selection can arrive.
        cityPickerView.show();
        cityPickerView.setOnCityItemClickListener(new com.lljjcoder.citypickerview.widget.CityPicker.OnCityItemClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelected(String... strings) {
                // Values arrive in the order province, city, district, postcode.
                province = strings[0];
                city = strings[1];
                county = strings[2];
                String postcode = strings[3];
                // The trimmed parts are joined with '-', the format that the submit methods split.
                mMctvAddressSelector.setRightText(province.trim() + "-" + city.trim() + "-" + county.trim());
                areaPicked = true;
            }

        });
    }

}
