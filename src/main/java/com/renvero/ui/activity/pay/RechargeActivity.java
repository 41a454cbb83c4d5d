/*
 * Lets the user enter an amount and pay it in through either Alipay or WeChat Pay. amountFilter
 * limits the amount field to two decimals, and a text watcher keeps the recharge button's selected
 * and clickable state in line with the input. Tapping the button posts a recharge order for the
 * checked method. The Alipay reply is paid on a worker thread whose result comes back through the
 * handler, while the WeChat reply becomes a PayReq handed to the WeChat app. On Alipay success the
 * handler either returns to the order screen stored in preferences or opens the success screen.
 */
package com.renvero.ui.activity.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renvero.R;
import com.renvero.alipay.AlipayResult;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.PayOrderBean;
import com.renvero.model.request.RechargeRequest;
import com.renvero.util.CommonUtil;
import com.renvero.util.LogUtil;
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity {


    @BindView(R.id.edt_recharge_money)
    EditText mEdtRechargeMoney;//充值钱的输入框
    @BindView(R.id.ibtn_recharge)
    ImageButton mIbtnRecharge;//充值按钮
    @BindView(R.id.cb_recharge_alipay)
    CheckBox mCbRechargeAlipay;//支付宝
    @BindView(R.id.cb_recharge_wechat)
    CheckBox mCbRechargeWechat;//微信
    @BindView(R.id.ll_recharge_alipay)
    LinearLayout mLlRechargeAlipay;
    @BindView(R.id.ll_recharge_wechat)
    LinearLayout mLlRechargeWechat;
    private RechargeRequest request;
    /**
     * Both payment methods rebuild this map for each attempt, so no parameter from an earlier
     * attempt carries over.
     */
    private HashMap<String, String> requestParams;
    /**
     * This tracks the method picked last. It only feeds the success screen's extra, while the
     * recharge button reads the check boxes directly.
     */
    private boolean isAlipay = true;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the raw string that PayTask.pay returned. AlipayResult parses it,
                    // and only resultStatus decides the outcome.
                    AlipayResult bean = new AlipayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    bean.getResult();
                    String code = bean.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(code, "9000")) {
                        //订单列表的充值成功
                        if (!PrefsUtil.getString(appContext, "balance_recharge").isEmpty()) {
                            PrefsUtil.putString(appContext, "balance_recharge", "");
                            Intent intent = new Intent(appContext, PayOrderActivity.class);
                            intent.putExtra("order_mongo_id", PrefsUtil.getString(appContext, "pay_order_id"));
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(appContext, RechargeSuccessActivity.class);
                            intent.putExtra("isAlipay", isAlipay);
                            intent.putExtra("money", mEdtRechargeMoney.getText().toString().trim());
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        ToastUtil.showToast("充值失败");
                    }
                    break;
                }

            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initViews() {
        // Alipay starts checked. Both check boxes are made non-clickable, so only their
        // surrounding rows, handled in onClick, change the choice.
        mCbRechargeAlipay.setChecked(true);
        mCbRechargeAlipay.setClickable(false);
        mCbRechargeWechat.setClickable(false);
        // The button starts disabled and selected, which marks it inactive until afterTextChanged
        // enables it on the first non-empty input.
        mIbtnRecharge.setSelected(true);
        mIbtnRecharge.setEnabled(false);
    }

    @Override
    public void initData() {
        mLlRechargeAlipay.setOnClickListener(this);
        mLlRechargeWechat.setOnClickListener(this);
        // 只能输入小数点后两位
        mEdtRechargeMoney.setFilters(new InputFilter[]{amountFilter});
        mEdtRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field makes the button selected and non-clickable. Any text enables it
                // and makes it clickable again.
                if (s.toString().equals("")) {
                    mIbtnRecharge.setSelected(true);
                    mIbtnRecharge.setClickable(false);
                } else {
                    mIbtnRecharge.setEnabled(true);
                    mIbtnRecharge.setSelected(false);
                    mIbtnRecharge.setClickable(true);
                }
                // The regex runs before Double.valueOf, so only plain digit strings, with an
                // optional point, are parsed. An amount above 999999, such as 1000000, shows a
                // toast and makes the button non-clickable again.
                if (s.toString().matches("\\d+(\\.\\d*)?") && Double.valueOf(s.toString()) > 999999) {
                    ToastUtil.showToast("充值金额不能大于999999");
                    mIbtnRecharge.setSelected(true);
                    mIbtnRecharge.setClickable(false);
                }
            }
        });
        mIbtnRecharge.setOnClickListener(this);
    }

    @Override
    public void initListeners() {

    }


    /**
     * 单击事件监听器
     */
    @Override
    public void onClick(View v, int id) {

        switch (v.getId()) {
            case R.id.ll_recharge_alipay:
                // Tapping the row that is already checked does nothing. Otherwise both boxes flip,
                // so exactly one stays checked.
                if (!mCbRechargeAlipay.isChecked()) {
                    isAlipay = true;
                    mCbRechargeAlipay.setChecked(true);
                    mCbRechargeWechat.setChecked(false);
                }
                break;
            case R.id.ll_recharge_wechat:
                if (!mCbRechargeWechat.isChecked()) {
                    isAlipay = false;
                    mCbRechargeWechat.setChecked(true);
                    mCbRechargeAlipay.setChecked(false);
                }
                break;
            case R.id.ibtn_recharge:
                // Both checks run, but the row handlers keep only one box checked, so only one
                // payment call is made.
                if (mCbRechargeAlipay.isChecked()) {
                    payByAlipay();
                }
                if (mCbRechargeWechat.isChecked()) {
                    payByWechat();
                }
                break;
        }
    }

    private void payByWechat() {
        request = new RechargeRequest();
        requestParams = new HashMap<>();
        requestParams.put("token", CommonUtil.getToken());
        // The amount is sent as the trimmed field text, which amountFilter keeps to at most two
        // decimals. payment_type selects the WeChat form of the order.
        requestParams.put("recharge_amount", mEdtRechargeMoney.getText().toString().trim());
        requestParams.put("payment_type", "weixin");
        request.setParams(requestParams);
        request.postJson(new BaseNetworkTask.ResponseCallback<PayOrderBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {
                // A failure is only logged, and no message reaches the user.
                LogUtil.logError("nan", e.toString());
            }

            @Override
            public void onSuccess(PayOrderBean bean, int id, int requestCode) {
                if (bean != null) {
                    if (bean.getCode() == 1) {
                        // If the response has code 1 but no WeChat request data, the user sees a
                        // server-error toast and nothing is sent to WeChat.
                        PayOrderBean.ResponseBean.WeixinRequestDataBean requestDataBean = bean.getResponse().getWeixin_request_data();
                        if (requestDataBean == null) {
                            ToastUtil.showToast("服务器异常!");
                        } else {
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(appContext, requestDataBean.getAppid());
                            msgApi.registerApp("YOUR_WECHAT_APP_ID");
                            final PayReq req = new PayReq();
                            req.appId = requestDataBean.getAppid();//微信开放平台审核通过的应用APPID
                            req.partnerId = requestDataBean.getPartnerid();//微信支付分配的商户号
                            req.prepayId = requestDataBean.getPrepayid();//微信返回的支付交易会话ID
                            req.packageValue = "Sign=WXPay";//扩展字段,这里固定填写Sign=WXPay
                            req.nonceStr = requestDataBean.getNoncestr();//随机字符串
                            // The timestamp is converted to a string because PayReq's timeStamp
                            // field is a String.
                            req.timeStamp = requestDataBean.getTimestamp() + "";//时间戳
                            req.sign = requestDataBean.getSign();//签名
                            PrefsUtil.putString(appContext, "recharge", mEdtRechargeMoney.getText().toString().trim());
                            // A false return from sendReq is reported to the user as WeChat not
                            // being installed.
                            boolean sent = msgApi.sendReq(req);
                            if (!sent) {
                                ToastUtil.showToast("暂未安装微信app");
                            }
                        }
                    }
                }
            }
        }, 1);
    }

    /**
     * 支付宝付，充值
     */
    public void payByAlipay() {
        request = new RechargeRequest();
        requestParams = new HashMap<>();
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("recharge_amount", mEdtRechargeMoney.getText().toString().trim());
        requestParams.put("payment_type", "directpay");
        request.setParams(requestParams);
        request.postJson(new BaseNetworkTask.ResponseCallback<PayOrderBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(final PayOrderBean bean, int id, int requestCode) {
                if (bean != null) {
                    if (bean.getCode() == 1) {
                        // PayTask.pay blocks until the user leaves the Alipay flow. It therefore
                        // runs on its own thread, and its result string goes back to the handler
                        // as message 1.
                        final Runnable payRunnable = new Runnable() {

                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(RechargeActivity.this);
                                // The true flag asks the SDK to show its own loading indicator
                                // while it waits.
                                String result = alipay.pay(bean.getResponse().getAlipay_parameters_string(), true);

                                Message msg = new Message();
                                msg.what = 1;
                                msg.obj = result;
                                handler.sendMessage(msg);
                            }
                        };

                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }
                }
            }
        }, 1);
    }

    /**
     * 只能输入小数点后两位数
     */
    public InputFilter amountFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String decimal = null;
            // A "." typed into an empty field becomes "0.", so the text always starts with a
            // digit.
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            } else {
                // Only the existing text is checked. Once it has two digits after a point, as in
                // "12.34", every further insertion is rejected by returning an empty string.
                // Returning null keeps the typed input unchanged.
                String[] parts = dest.toString().split("\\.");
                if (parts.length > 1) {
                    decimal = parts[1];
                    if (decimal.length() == 2) {
                        // 小数点后两位已经输入完，不能再输入
                        return "";
                    }
                }
            }
            return null;
        }
    };
}
