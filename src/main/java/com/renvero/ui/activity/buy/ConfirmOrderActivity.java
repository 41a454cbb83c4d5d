/*
 * Shows the order confirmation screen for goods handed in by the caller, lets the user change
 * address, invoice, coupon and goods through child screens, and submits the order. initViews reads
 * items, payable, freight and free-freight threshold from the launching intent, computes first
 * totals and, through refreshPriceTotals, loads a default address. Child screens report back in
 * onActivityResult; address edits made elsewhere arrive as EventBus messages between onCreate and
 * onDestroy. mAddressBean, the invoice and coupon fields and mPackUpSelf are the state that
 * submitOrder turns into the order request.
 */
package com.renvero.ui.activity.buy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.AddressBean;
import com.renvero.model.bean.BuyBean;
import com.renvero.model.bean.ConfirmOrderBean;
import com.renvero.model.bean.CouponListBean;
import com.renvero.model.request.AddressListRequest;
import com.renvero.model.request.BuyCommitRequest;
import com.renvero.model.request.CouponListRequest;
import com.renvero.ui.activity.pay.PayOrderActivity;
import com.renvero.ui.activity.setting.AddressActivity;
import com.renvero.ui.activity.setting.AddressAddActivity;
import com.renvero.ui.view.MyClickToView;
import com.renvero.ui.view.MyTitleBackView;
import com.renvero.util.CommonUtil;
import com.renvero.util.ImageLoader;
import com.renvero.util.LogUtil;
import com.renvero.util.ToastUtil;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单页面
 */
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.tv_confirm_order_btn)
    TextView mTvConfirmOrderBtn;
    @BindView(R.id.tv_order_consignee)
    TextView mTvOrderConsignee;
    @BindView(R.id.tv_order_phone)
    TextView mTvOrderPhone;
    @BindView(R.id.tv_order_address)
    TextView mTvOrderAddress;
    @BindView(R.id.mctv_coupon)
    MyClickToView mMctvCoupon;
    @BindView(R.id.tv_invoice_type)
    TextView mTvInvoiceType;
    @BindView(R.id.tv_invoice_explain)
    ImageButton mTvInvoiceExplain;
    @BindView(R.id.click_to_right_img)
    ImageView mClickToRightImg;
    @BindView(R.id.tv_invoice_types)
    TextView mTvInvoiceTypes;
    @BindView(R.id.tv_confirm_order_total_prices)
    TextView mTvConfirmOrderTotalPrices;
    @BindView(R.id.iv_order_location)
    ImageView mIvOrderLocation;
    @BindView(R.id.iv_arrows)
    ImageView mIvArrows;
    @BindView(R.id.tv_goods_total)
    TextView mTvGoodsTotal;
    @BindView(R.id.iv_order_arrows)
    ImageView mIvOrderArrows;
    @BindView(R.id.title)
    MyTitleBackView mTitle;
    @BindView(R.id.rl_goods_total)
    RelativeLayout mRlGoodsTotal;
    @BindView(R.id.rl_invoice)
    RelativeLayout mRlInvoice;
    @BindView(R.id.tv_order_discounts)
    TextView mTvOrderDiscounts;
    @BindView(R.id.tv_order_discounts_price)
    TextView mTvOrderDiscountsPrice;
    @BindView(R.id.edt_order_postage)
    EditText mEdtOrderPostage;
    @BindView(R.id.tv_order_postage)
    TextView mTvOrderPostage;
    @BindView(R.id.tv_order_postage_price)
    TextView mTvOrderPostagePrice;
    @BindView(R.id.rl_address)
    PercentRelativeLayout mRlAddress;
    @BindView(R.id.ll_goods)
    LinearLayout mLlGoods;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    /**
     * Goods of this order: filled from the intent, replaced by the goods-list screen's result, and
     * sent item by item in submitOrder.
     */
    private List<BuyBean.ResponseBean.ItemsBean> mGoodsList = new ArrayList<>();
    /**
     * Total quantity shown in the goods row, built in refreshPriceTotals by adding each item's
     * goods_amount_buy.
     */
    private int mGoodsCount;
    /**
     * Request and result codes for the child screens; onActivityResult first matches the request
     * code it started with, then the result code the child set.
     */
    private static int REQUEST_INVOICE = 87;
    private static int RESULT_INVOICE_OK = 88;
    private static int REQUEST_ADDRESS = 20;
    private static int RESULT_ADDRESS_OK = 21;
    private static int RESULT_ADDRESS_MANUAL = 65;
    private static int REQUEST_COUPON = 46;
    private static int RESULT_COUPON_OK = 45;
    private static int REQUEST_GOODS_LIST = 65;
    private static int RESULT_GOODS_LIST_OK = 66;
    /**
     * Address last taken from a server list, either the one chosen on the address screen or the
     * default found in loadDefaultAddress.
     */
    private AddressBean.ResponseBean.ItemsBean mSelectedAddress;
    /**
     * Address that submitOrder sends: starts as the intent's addressBean and gets its fields
     * overwritten whenever another address is chosen, loaded or updated. Null blocks submission.
     */
    private BuyBean.ResponseBean.AddressBean mAddressBean;
    /**
     * -1 for no invoice, otherwise 1, 2 or 3; type 2 also uses mInvoiceCompany, and type 3 uses
     * both the company and mInvoiceTax.
     */
    private int mInvoiceType = -1;
    private String mInvoiceCompany;
    private String mInvoiceTax;
    /**
     * Id of the chosen coupon; passed to the coupon list screen and sent with the order only when
     * non-empty.
     */
    private String mCouponMongoId;
    /**
     * 1 when the intent's cart extra is 1, which adds type=cart to the order request; defaults to
     * 0.
     */
    private int mFromCart;
    /**
     * Parsed from the intent's freight string; stays 0 when that extra is empty or absent.
     */
    private double mFreight = 0.00;
    /**
     * Formatted postage and total shown on screen, recomputed in initViews and showTotal.
     */
    private String mPostageText;
    private String mPayableText;
    /**
     * Goods amount before freight and coupon, parsed from the intent's payable string.
     */
    private double mPayable = 0.00;
    // money of the chosen coupon, 0 without one
    private double mCouponMoney = 0.00;
    // order amount from which no freight is charged
    private int mFreeFreightAmount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initViews() {
        // The cursor stays hidden until the message box is clicked; see onClick.
        mEdtOrderPostage.setCursorVisible(false);
        // Empty rather than null, so the invoice screen receives strings even before an invoice
        // has been chosen.
        mInvoiceCompany = "";
        mInvoiceTax = "";

        mFromCart = getIntent().getIntExtra("cart", 0);
        mAddressBean = getIntent().getParcelableExtra("addressBean");
        // A missing threshold reads as 0, and any non-negative payable then reaches it, so postage
        // is free.
        mFreeFreightAmount = getIntent().getIntExtra("amount_free_freight", 0);
        mPostageText = getIntent().getStringExtra("freight");
        if (!TextUtils.isEmpty(mPostageText)) {
            mFreight = Double.parseDouble(mPostageText);
        }
        ArrayList<BuyBean.ResponseBean.ItemsBean> items = getIntent().getParcelableArrayListExtra("itemsBean");
        mPayableText = getIntent().getStringExtra("payable");
        // The payable extra must be present and numeric, because parseDouble throws on null or on
        // bad text.
        mPayable = Double.parseDouble(mPayableText);
        // Example: payable 120 with threshold 99 gives postage 0 and total 120; payable 50 with
        // freight 10 gives postage 10 and total 60. The coupon only counts later, in showTotal.
        if (mPayable >= mFreeFreightAmount) {
            mPostageText = "¥ 0.00";
            mPayableText = CommonUtil.formatPrice(mPayable);
        } else {
            mPostageText = CommonUtil.formatPrice(mFreight);
            mPayableText = CommonUtil.formatPrice(mPayable + mFreight);
        }

        // The itemsBean extra must be present, because addAll throws on a null list.
        mGoodsList.addAll(items);
        refreshPriceTotals();

        showGoodsThumbnails();
    }

    /**
     * Adds each item's quantity to mGoodsCount, so items of 2 and 3 show 5, and puts the texts
     * prepared by initViews on screen. It then starts the default address lookup, so every call
     * also sends a network request.
     */
    private void refreshPriceTotals() {
        for (int i = 0; i < mGoodsList.size(); i++) {
            mGoodsCount += mGoodsList.get(i).getGoods_amount_buy();
        }
        mTvGoodsTotal.setText("\u5171\u8ba1" + mGoodsCount + "\u4ef6");
        mTvConfirmOrderTotalPrices.setText(mPayableText);
        mTvOrderPostagePrice.setText(mPostageText);
        loadDefaultAddress();
    }

    /**
     * 显示缩略图
     */
    private void showGoodsThumbnails() {
        // Old thumbnails are removed first, so a rebuild does not show them twice.
        mLlGoods.removeAllViews();
        for (int i = 0; i < mGoodsList.size(); i++) {
            // One 50dp square per item with 5dp side margins, added in list order.
            ImageView imageView = new ImageView(appContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtil.dpToPx(50), CommonUtil
                .dpToPx(50));
            params.setMargins(CommonUtil.dpToPx(5), 0, CommonUtil.dpToPx(5), 0);

            imageView.setLayoutParams(params);
            // Only the first picture of each item is shown, so every item needs at least one
            // picture; the same drawable serves as placeholder and as error image.
            ImageLoader.loadWithPlaceholder(appContext, mGoodsList.get(i).getRenvero_sp_pic().get(0), imageView,
                R.drawable.test4, R.drawable.test4);

            mLlGoods.addView(imageView);
        }

    }

    @Override
    public void initData() {
        // These views report clicks to the activity, and onClick dispatches them by view id; the
        // coupon row uses its own listener below.
        mTvConfirmOrderBtn.setOnClickListener(this);
        mTvInvoiceExplain.setOnClickListener(this);
        mRlInvoice.setOnClickListener(this);
        mEdtOrderPostage.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        mRlGoodsTotal.setOnClickListener(this);

        mMctvCoupon.setOnClickToViewClickListener(new MyClickToView.OnClickToViewListener() {
            @Override
            public void onViewClick(View view) {
                Intent couponIntent = new Intent(appContext, CouponListActivity.class);
                // Sends the payable before coupon and freight as a string, together with the
                // current coupon id.
                couponIntent.putExtra("payable", "" + mPayable);
                couponIntent.putExtra("coupon_mongo_id", mCouponMongoId);
                startActivityForResult(couponIntent, REQUEST_COUPON);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both address results rebuild the three labels and copy the address into mAddressBean;
        // RESULT_ADDRESS_OK carries one parcelable address, and RESULT_ADDRESS_MANUAL carries each
        // field as a separate extra.
        if (requestCode == REQUEST_ADDRESS) {
            if (resultCode == RESULT_ADDRESS_OK) {
                mSelectedAddress = data.getParcelableExtra("addressBean");

                mTvOrderAddress.setText("\u6536\u8d27\u5730\u5740: " + mSelectedAddress.getProvince() + mSelectedAddress.getCity()
                        + mSelectedAddress.getCounty() + mSelectedAddress.getAddress_details());

                mTvOrderConsignee.setText("\u6536\u8d27\u4eba: " + mSelectedAddress.getName());
                mTvOrderPhone.setText(mSelectedAddress.getMobile());

                // The bean is read again from the launching intent, then gets every field of the
                // chosen address.
                mAddressBean = getIntent().getParcelableExtra("addressBean");
                mAddressBean.setAddress_id(mSelectedAddress.getAddress_id());
                mAddressBean.setName(mSelectedAddress.getName());
                mAddressBean.setMobile(mSelectedAddress.getMobile());
                mAddressBean.setProvince(mSelectedAddress.getProvince());
                mAddressBean.setCity(mSelectedAddress.getCity());
                mAddressBean.setCounty(mSelectedAddress.getCounty());
                mAddressBean.setAddress_details(mSelectedAddress.getAddress_details());

            }
            if (resultCode == RESULT_ADDRESS_MANUAL) {
                // address_id falls back to 0 when the extra is absent.
                int address_id = data.getIntExtra("address_id", 0);
                String name = data.getStringExtra("name");
                String mobile = data.getStringExtra("mobile");
                String province = data.getStringExtra("province");
                String county = data.getStringExtra("county");
                String city = data.getStringExtra("city");
                String address_details = data.getStringExtra("address_details");

                mTvOrderAddress.setText("\u6536\u8d27\u5730\u5740: " + province + city + county + address_details);
                mTvOrderConsignee.setText("\u6536\u8d27\u4eba: " + name);
                mTvOrderPhone.setText(mobile);

                mAddressBean = getIntent().getParcelableExtra("addressBean");
                mAddressBean.setAddress_id(address_id);
                mAddressBean.setName(name);
                mAddressBean.setMobile(mobile);
                mAddressBean.setProvince(province);
                mAddressBean.setCity(city);
                mAddressBean.setCounty(county);
                mAddressBean.setAddress_details(address_details);
            }
        }
        if (requestCode == REQUEST_INVOICE) {
            if (resultCode == RESULT_INVOICE_OK) {

                // -1 clears the label and both company and tax; 1 only sets the label; 2 also
                // stores company; 3 stores company and tax. After switching to 1 the old company
                // and tax stay stored, but submitOrder sends them only for 2 and 3.
                mInvoiceType = data.getIntExtra("invoice", -1);
                if (mInvoiceType == -1) {

                    mTvInvoiceTypes.setText("");
                    mInvoiceCompany = "";
                    mInvoiceTax = "";
                }
                if (mInvoiceType == 1) {

                    mTvInvoiceTypes.setText("\u4e2a\u4eba");
                }
                if (mInvoiceType == 2) {

                    mTvInvoiceTypes.setText("\u5355\u4f4d\u666e\u901a");
                    mInvoiceCompany = data.getStringExtra("company");
                }
                if (mInvoiceType == 3) {

                    mTvInvoiceTypes.setText("\u5355\u4f4d\u4e13\u7528");
                    mInvoiceCompany = data.getStringExtra("company");
                    mInvoiceTax = data.getStringExtra("tax");
                }
            }
        }
        if (requestCode == REQUEST_COUPON) {
            if (resultCode == RESULT_COUPON_OK) {
                // money must be numeric. It is parsed for the discount label, for mCouponMoney
                // before showTotal recomputes the totals, and for the negative amount shown on the
                // coupon row.
                String moneyStr = data.getStringExtra("money");
                mCouponMongoId = data.getStringExtra("coupon_mongo_id");
                mTvOrderDiscountsPrice.setText(CommonUtil.formatPrice(Double.valueOf(moneyStr)));
                mCouponMoney = Double.valueOf(moneyStr);
                showTotal();
                mMctvCoupon.setRightText(CommonUtil.formatNegativePrice(Double.valueOf(moneyStr)));
                mMctvCoupon.setRightColor(CommonUtil.getColor(R.color.red));
                // An empty id means no coupon is kept, so the row text is refreshed with the
                // server's count of usable coupons.
                if (TextUtils.isEmpty(mCouponMongoId)) {
                    initListeners();
                }
            }
        }
        if (requestCode == REQUEST_GOODS_LIST) {
            if (resultCode == RESULT_GOODS_LIST_OK) {
                // The edited goods replace the list contents that submitOrder sends.
                ArrayList<BuyBean.ResponseBean.ItemsBean> editedItems = data.getParcelableArrayListExtra("mItemBean");
                mGoodsList.clear();
                mGoodsList.addAll(editedItems);
            }
        }
    }

    /**
     * Asks the server for coupons usable for mPayable and shows their count in red on the coupon
     * row; a failure, a null response or a code other than 1 leaves the row as it was.
     */
    @Override
    public void initListeners() {
        CouponListRequest couponListRequest = new CouponListRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        params.put("payable", mPayable + "");
        couponListRequest.setParams(params);
        couponListRequest.postJson(new BaseNetworkTask.ResponseCallback<CouponListBean>() {
            @Override
            public void onFailure(final Call call, final Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(CouponListBean response, int id, int requestCode) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        mMctvCoupon.setRightText(response.getResponse().getAvailable_amount() + "\u5f20\u53ef\u7528");
                        mMctvCoupon.setRightColor(CommonUtil.getColor(R.color.red));
                    }
                }
            }
        }, 1);

    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.rl_address:
                openAddressChooser();
                break;

            case R.id.rl_goods_total:
                Intent itemIntent = new Intent(appContext, GoodsListActivity.class);
                // The cast holds because mGoodsList is created as an ArrayList; the goods screen
                // answers under REQUEST_GOODS_LIST with the list in mItemBean.
                itemIntent.putParcelableArrayListExtra("itemBean", (ArrayList<? extends Parcelable>)mGoodsList);
                startActivityForResult(itemIntent, REQUEST_GOODS_LIST);
                break;

            case R.id.rl_invoice:
                Intent intent = new Intent(appContext, InvoiceActivity.class);
                // The current invoice choice goes along, so the invoice screen starts from it.
                intent.putExtra("invoice", mInvoiceType);
                intent.putExtra("company", mInvoiceCompany);
                intent.putExtra("tax", mInvoiceTax);
                startActivityForResult(intent, REQUEST_INVOICE);
                break;

            case R.id.tv_invoice_explain:
                Intent explainIntent = new Intent(appContext, InvoiceExplainActivity.class);
                startActivity(explainIntent);
                break;
            case R.id.edt_order_postage:
                // The cursor appears only after the first click on the message box.
                mEdtOrderPostage.setCursorVisible(true);
                break;
            case R.id.tv_confirm_order_btn:
                submitOrder();
                break;
            // Ticked: no postage. Only mPackUpSelf reaches the order request.
            case R.id.pack_up_self:
                mPackUpSelf = mPack_up_self.isChecked() ? "1" : "0";
                showTotal();
                break;
        }
    }

    /**
     * The coupon is taken off the pre-freight amount, floored at 0; postage is 0 for self pick-up
     * or when the discounted amount reaches the free-freight threshold. Payable 100, coupon 20,
     * threshold 99 and freight 10 give 80, which is below 99, so postage is 10 and the total is 90.
     */
    private void showTotal() {
        double payAfterCoupon = Math.max(0, mPayable - mCouponMoney);
        // A pack_up_self value of "1" drops freight even below the threshold: payable 50, no
        // coupon and freight 10 give a total of 50 instead of 60.
        if (payAfterCoupon >= mFreeFreightAmount || "1".equals(mPackUpSelf)) {
            mPostageText = "¥ 0.00";
        } else {
            mPostageText = CommonUtil.formatPrice(mFreight);
            // Freight is added after the coupon, so a coupon never reduces the freight itself.
            payAfterCoupon += mFreight;
        }
        mPayableText = CommonUtil.formatPrice(payAfterCoupon);
        mTvOrderPostagePrice.setText(mPostageText);
        mTvConfirmOrderTotalPrices.setText(mPayableText);
    }

    @BindView(R.id.pack_up_self)
    CheckBox mPack_up_self;
    /**
     * Starts at "0", so postage follows the threshold until the checkbox is ticked.
     */
    private String mPackUpSelf = "0";

    /**
     * Posts the order after two checks: an address without a city, or no address at all, and a
     * message over 200 characters each show a toast and send nothing. Otherwise the progress bar
     * stays visible until a callback hides it.
     */
    private void submitOrder() {

        BuyCommitRequest buyCommitRequest = new BuyCommitRequest();
        HashMap<String, Object> params = new HashMap<>();

        if (mAddressBean == null || mAddressBean.getCity() == null) {
            ToastUtil.showToast("\u8bf7\u6dfb\u52a0\u5730\u5740");

        } else {

            // length counts UTF-16 chars, so 200 is the limit in chars, not in bytes.
            if (mEdtOrderPostage.getText().toString().length() > 200) {
                ToastUtil.showToast("\u7559\u8a00\u5b57\u6570\u4e0d\u80fd\u8d85\u8fc7200\u5b57");
            } else {

                mProgressBar.setVisibility(View.VISIBLE);

                params.put("province", mAddressBean.getProvince());
                params.put("city", mAddressBean.getCity());
                params.put("county", mAddressBean.getCounty());
                params.put("address_details", mAddressBean.getAddress_details());
                params.put("name", mAddressBean.getName());
                params.put("mobile", mAddressBean.getMobile());
                params.put("pack_up_self", mPackUpSelf);

                // Each item becomes one JSON object with its id, kind name, quantity and
                // need_power flag; if a put fails, the trace is printed and the partial object is
                // still added.
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < mGoodsList.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("renvero_mongo_id", mGoodsList.get(i).getRenvero_mongo_id());
                        jsonObject.put("goods_kind_name", mGoodsList.get(i).getGoods_kind_name());
                        jsonObject.put("goods_amount_buy", mGoodsList.get(i).getGoods_amount_buy());
                        jsonObject.put("need_power", mGoodsList.get(i).isNeed_power());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }

                params.put("goods_datas", jsonArray);
                params.put("msg", mEdtOrderPostage.getText().toString());
                params.put("token", CommonUtil.getToken());
                // Invoice fields are added only for types 1 to 3, so -1 sends none of them.
                if (mInvoiceType == 1) {
                    params.put("invoice", 1);
                } else if (mInvoiceType == 2) {
                    params.put("invoice", 2);
                    params.put("company", mInvoiceCompany);
                } else if (mInvoiceType == 3) {
                    params.put("invoice", 3);
                    params.put("company", mInvoiceCompany);
                    params.put("tax", mInvoiceTax);
                }

                // Any other mFromCart value sends no type key.
                if (mFromCart == 1) {
                    params.put("type", "cart");
                }
                if (mCouponMongoId != null && !TextUtils.isEmpty(mCouponMongoId)) {
                    params.put("coupon_mongo_id", mCouponMongoId);
                }
                buyCommitRequest.setParams(params);

                buyCommitRequest.postJson(new BaseNetworkTask.ResponseCallback<ConfirmOrderBean>() {
                    @Override
                    public void onFailure(final Call call, final Exception e, int id, int requestCode) {
                        // On failure only the progress bar and a toast change; the screen stays
                        // open with all choices kept.
                        mProgressBar.setVisibility(View.INVISIBLE);
                        ToastUtil.showToast("\u7f51\u7edc\u5f02\u5e38");
                    }

                    @Override
                    public void onSuccess(ConfirmOrderBean response, int id, int requestCode) {
                        if (response != null) {
                            // On code 1 the screen opens payment with the server's payable, order
                            // id and balance; any other code shows the server's error.
                            if (response.getCode() == 1) {
                                mProgressBar.setVisibility(View.INVISIBLE);
                                Intent confirmIntent = new Intent(appContext, PayOrderActivity.class);
                                confirmIntent.putExtra("payable", response.getResponse().getPayable());
                                confirmIntent.putExtra("order_mongo_id", response.getResponse().getOrder_mongo_id());
                                confirmIntent.putExtra("account_balance", response.getResponse().getAccount_balance());
                                startActivity(confirmIntent);
                                // finish removes this screen from the back stack once payment has
                                // opened.
                                finish();
                            } else {
                                mProgressBar.setVisibility(View.INVISIBLE);
                                ToastUtil.showToast(response.getError());
                            }
                        }
                    }
                }, 1);
            }
        }
    }

    /**
     * Loads the address list to pick a screen: with none saved it opens the add screen, otherwise
     * the list in choose mode, and both report back under REQUEST_ADDRESS. A failure, a null
     * response or a code other than 1 opens nothing.
     */
    private void openAddressChooser() {
        AddressListRequest addressListRequest = new AddressListRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        addressListRequest.setParams(params);
        addressListRequest.postJson(new BaseNetworkTask.ResponseCallback<AddressBean>() {
            @Override
            public void onFailure(final Call call, final Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(AddressBean response, int id, int requestCode) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        if (response.getResponse().getItems().size() < 1) {
                            // no saved address yet: go straight to adding one
                            Intent addressAddIntent = new Intent(appContext, AddressAddActivity.class);
                            startActivityForResult(addressAddIntent, REQUEST_ADDRESS);
                        } else {
                            Intent addressIntent = new Intent(appContext, AddressActivity.class);
                            addressIntent.putExtra("choose", true);
                            startActivityForResult(addressIntent, REQUEST_ADDRESS);
                        }
                    }
                }
            }
        }, 1);
    }

    /**
     * Receives address edits from other screens on the main thread. obj is matched with == against
     * the address_change literal. A delete of the address in use reloads the default, and an
     * update is applied whatever its address_id; other actions are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateAddressStatus(Message msg) {
        if (msg.obj == "address_change") {
            Bundle bundle = msg.getData();
            // The bundle must carry an action, because equals is called on it.
            String action = bundle.getString("action");
            int address_id = bundle.getInt("address_id");
            if (action.equals("delete")) {

                LogUtil.logError("nan", "delete:" + address_id + "---" + mAddressBean.getAddress_id());

                // Only deleting the address currently in use triggers a reload.
                if (address_id == mAddressBean.getAddress_id()) {

                    loadDefaultAddress();
                }
            } else if (action.equals("update")) {
                LogUtil.logError("nan", "updata:" + bundle.getString("county"));
                mAddressBean.setAddress_id(bundle.getInt("address_id"));
                mAddressBean.setName(bundle.getString("name"));
                mAddressBean.setMobile(bundle.getString("mobile"));
                mAddressBean.setProvince(bundle.getString("province"));
                mAddressBean.setCity(bundle.getString("city"));
                mAddressBean.setCounty(bundle.getString("county"));
                mAddressBean.setAddress_details(bundle.getString("address_details"));

                mTvOrderAddress
                    .setText("\u6536\u8d27\u5730\u5740: " + mAddressBean.getProvince() + mAddressBean.getCity() + mAddressBean.getCounty()
                            + mAddressBean.getAddress_details());

                mTvOrderConsignee.setText("\u6536\u8d27\u4eba: " + mAddressBean.getName());

                mTvOrderPhone.setText(mAddressBean.getMobile());
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so address events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches the saved addresses and shows the default one. The pick is copied into mAddressBean
     * and the labels. An empty list blanks the labels and sets mAddressBean to null, which makes
     * submitOrder refuse until an address is chosen. A failure, a null response or a code other
     * than 1 changes nothing.
     */
    public void loadDefaultAddress() {

        AddressListRequest addressListRequest = new AddressListRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        addressListRequest.setParams(params);
        addressListRequest.postJson(new BaseNetworkTask.ResponseCallback<AddressBean>() {
            @Override
            public void onFailure(final Call call, final Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(AddressBean response, int id, int requestCode) {
                if (response != null) {
                    if (response.getCode() == 1) {
                        if (response.getResponse().getItems().size() > 0) {
                            // The default is the address whose address_id is default_address_id.
                            mSelectedAddress = response.getResponse().getItems().get(0);
                            for (AddressBean.ResponseBean.ItemsBean item : response.getResponse().getItems()) {
                                if (item.getAddress_id() == response.getDefault_address_id()) {
                                    mSelectedAddress = item;
                                }
                            }

                            // The fields are copied into the existing bean rather than replacing
                            // it.
                            mAddressBean.setAddress_id(mSelectedAddress.getAddress_id());
                            mAddressBean.setName(mSelectedAddress.getName());
                            mAddressBean.setMobile(mSelectedAddress.getMobile());
                            mAddressBean.setProvince(mSelectedAddress.getProvince());
                            mAddressBean.setCity(mSelectedAddress.getCity());
                            mAddressBean.setCounty(mSelectedAddress.getCounty());
                            mAddressBean.setAddress_details(mSelectedAddress.getAddress_details());

                            mTvOrderAddress.setText(
                                "\u6536\u8d27\u5730\u5740: " + mAddressBean.getProvince() + mAddressBean.getCity() + mAddressBean.getCounty()
                                        + mAddressBean.getAddress_details());

                            mTvOrderConsignee.setText("\u6536\u8d27\u4eba: " + mAddressBean.getName());

                            mTvOrderPhone.setText(mAddressBean.getMobile());
                        } else {
                            mTvOrderAddress.setText("\u6536\u8d27\u5730\u5740: ");

                            mTvOrderConsignee.setText("\u6536\u8d27\u4eba: ");

                            mTvOrderPhone.setText("");
                            mAddressBean = null;
                        }
                    }
                }
            }
        }, 1);
    }

}
