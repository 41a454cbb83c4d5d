/*
 * Lets the user pay one order by account balance, WeChat, Alipay or cash on delivery. The order id
 * comes from the intent, and each resume posts a ToPayRequest that fills in the payable amount and
 * the account balance, which the balance check later parses back out of those text views. Tapping
 * a row selects one method and records it in payWay; the confirm button then sends a PayRequest
 * with the matching payment_type. After that, balance and cash go straight to PayDetailActivity,
 * Alipay runs its SDK on a worker thread and reports back through handler, and WeChat hands off to
 * the WeChat app and waits for a "wx_success" event on EventBus. Leaving by back asks for
 * confirmation and opens MyOrderActivity.
 */
package com.renvero.ui.activity.pay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renvero.R;
import com.renvero.alipay.AlipayResult;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.util.DialogUtil;
import com.renvero.util.CommonUtil;
import com.renvero.util.LogUtil;
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;
import com.renvero.model.request.PayRequest;
import com.renvero.model.request.ToPayRequest;
import com.renvero.model.bean.PayOrderBean;
import com.renvero.model.bean.ToPayBean;
import com.renvero.ui.activity.buy.MyOrderActivity;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <pre>
 *     desc   : 订单付款
 * </pre>
 */

public class PayOrderActivity extends BaseActivity {

    @BindView(R.id.tv_pay_order_money)
    TextView mTvPayOrderMoney;
    @BindView(R.id.ll_pay_order_balance)
    LinearLayout mLlPayOrderBalance;
    @BindView(R.id.ll_pay_order_wechat)
    LinearLayout mLlPayOrderWechat;
    @BindView(R.id.ll_pay_order_alipay)
    LinearLayout mLlPayOrderAlipay;
    @BindView(R.id.tv_pay_order_btn)
    TextView mTvPayOrderBtn;
    @BindView(R.id.cb_pay_order_balance)
    CheckBox mCbPayOrderBalance;
    @BindView(R.id.cb_pay_order_wechat)
    CheckBox mCbPayOrderWechat;
    @BindView(R.id.cb_pay_order_alipay)
    CheckBox mCbPayOrderAlipay;
    @BindView(R.id.tv_pay_order_account_balance)
    TextView mTvPayOrderAccountBalance;
    @BindView(R.id.ll_pay_order_cash)
    LinearLayout mLlPayOrderCash;
    @BindView(R.id.cb_pay_order_cash)
    CheckBox mCbPayOrderCash;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Selected method, sent to PayDetailActivity as PAY_WAY: 0 is balance (the default, matching
     * the box checked in initViews), 1 is WeChat, 2 is Alipay and 3 is cash on delivery.
     */
    private int payWay = 0;
    /**
     * Rebuilt from scratch by each pay method, so nothing from an earlier attempt carries over
     * into the next request.
     */
    private PayRequest payOrderRequest;
    private HashMap<String, String> paramMap;
    /**
     * Order id from the launching intent's order_mongo_id extra; every request on this screen and
     * every PayDetailActivity launch carries it.
     */
    private String orderMongoId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_order;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because the fetch runs on every resume and not only once, the balance and amount reload
        // whenever the screen comes back, for example after RechargeActivity is opened from the
        // low-balance dialog.
        initListeners();
    }

    @Override
    public void initViews() {
        orderMongoId = getIntent().getStringExtra("order_mongo_id");
        // The id is also kept in preferences under pay_order_id, where it can still be read after
        // this activity finishes; the Alipay and WeChat paths write it again just before handing
        // off.
        PrefsUtil.putString(appContext,"pay_order_id",orderMongoId);
        //支付方式默认为账户余额支付
        mCbPayOrderBalance.setChecked(true);
        // Because the boxes are not clickable, a tap on a box is not handled by the box itself,
        // and the selection changes only through the row handlers in onClick.
        mCbPayOrderWechat.setClickable(false);
        mCbPayOrderBalance.setClickable(false);
        mCbPayOrderAlipay.setClickable(false);
        mCbPayOrderCash.setClickable(false);
    }

    @Override
    public void initData() {
        // The activity is the click listener for the confirm button and the four method rows, and
        // the switch in onClick(View, int) handles their ids.
        mTvPayOrderBtn.setOnClickListener(this);
        mLlPayOrderBalance.setOnClickListener(this);
        mLlPayOrderWechat.setOnClickListener(this);
        mLlPayOrderAlipay.setOnClickListener(this);
        mLlPayOrderCash.setOnClickListener(this);

        // The back view and the hardware BACK key show the same confirmation; confirming opens
        // MyOrderActivity with item set to 1 and finishes this screen.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                DialogUtil.createConfirmDialog(PayOrderActivity.this, "不再考虑一下,确认放弃支付?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which) {
                        Intent intent = new Intent(appContext, MyOrderActivity.class);
                        intent.putExtra("item", 1);
                        startActivity(intent);
                        finish();
                    }
                }).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Other keys keep their default handling, and only BACK is intercepted.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
               DialogUtil.createConfirmDialog(this, "不再考虑一下,确认放弃支付?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which) {
                        Intent intent = new Intent(appContext, MyOrderActivity.class);
                        intent.putExtra("item", 1);
                        startActivity(intent);
                        finish();
                    }
                }).show();

        // BACK is taken here, so the screen stays until the dialog is answered.
        return true;
    }

    @Override
    public void initListeners() {
        // 获取支付订单信息
        final ToPayRequest toPayRequest = new ToPayRequest();
        final HashMap<String, String> map = new HashMap<>();
        map.put("token", CommonUtil.getToken());
        map.put("order_mongo_id", orderMongoId);
        toPayRequest.setParams(map);
        toPayRequest.postJson(new BaseNetworkTask.ResponseCallback<ToPayBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {
                LogUtil.logError("error");
            }

            @Override
            public void onSuccess(ToPayBean response, int id, int requestCode) {
                // Only a non-null reply with code 1 updates the views; on any other reply or on
                // failure, the texts stay as the layout set them, and those texts are what
                // payByBalance later reads.
                if (response != null && response.getCode() == 1) {
                    // The prefixes have fixed widths that payByBalance strips: "余额: " is 4
                    // characters and "¥ " is 2, so a balance of 35.5 shows as "余额: 35.5" and
                    // parses back as 35.5.
                    mTvPayOrderAccountBalance.setText("余额: " + response.getResponse().getAccount_balance());
                    mTvPayOrderMoney.setText("¥ " + response.getResponse().getPayable());
                }
            }
        }, 1);
    }

    @Override
    public void onClick(View v, int id) {
        // The id parameter is not used; the switch goes by the view's own id.
        switch (v.getId()) {

            //            账户余额
            case R.id.ll_pay_order_balance:
                // Each row case acts only if its own box is not yet checked; it then checks that
                // box, unchecks the other three and relabels the confirm button. This keeps
                // exactly one method selected at a time, and a repeat tap changes nothing.
                if (!mCbPayOrderBalance.isChecked()) {
                    payWay = 0;
                    mCbPayOrderBalance.setChecked(true);
                    mCbPayOrderAlipay.setChecked(false);
                    mCbPayOrderWechat.setChecked(false);
                    mCbPayOrderCash.setChecked(false);
                    mTvPayOrderBtn.setText("确 认 余 额 支 付");
                }
                break;

            //            微信
            case R.id.ll_pay_order_wechat:
                if (!mCbPayOrderWechat.isChecked()) {
                    payWay = 1;
                    mCbPayOrderWechat.setChecked(true);
                    mCbPayOrderAlipay.setChecked(false);
                    mCbPayOrderBalance.setChecked(false);
                    mCbPayOrderCash.setChecked(false);
                    mTvPayOrderBtn.setText("确 认 微 信 支 付");
                }
                break;

            //            支付宝
            case R.id.ll_pay_order_alipay:
                if (!mCbPayOrderAlipay.isChecked()) {
                    payWay = 2;
                    mCbPayOrderAlipay.setChecked(true);
                    mCbPayOrderBalance.setChecked(false);
                    mCbPayOrderWechat.setChecked(false);
                    mCbPayOrderCash.setChecked(false);
                    mTvPayOrderBtn.setText("确 认 支 付 宝 支 付");
                }
                break;

            //            货到付款
            case R.id.ll_pay_order_cash:
                if (!mCbPayOrderCash.isChecked()) {
                    payWay = 3;
                    mCbPayOrderAlipay.setChecked(false);
                    mCbPayOrderBalance.setChecked(false);
                    mCbPayOrderWechat.setChecked(false);
                    mCbPayOrderCash.setChecked(true);
                    mTvPayOrderBtn.setText("货 到 付 款");
                }
                break;

            //            确认按钮
            case R.id.tv_pay_order_btn:

                // The four checks are independent ifs, but since the row cases keep one box
                // checked, one pay path runs per tap. Balance shows its progress bar only after
                // its own confirm dialog is accepted, unlike the other three.
                if (mCbPayOrderBalance.isChecked()) {
//                    确认账户余额
                    payByBalance();
                }
                if (mCbPayOrderWechat.isChecked()) {
//                    确认微信支付
                    mProgressBar.setVisibility(View.VISIBLE);
                    payByWechat();
                }
                if (mCbPayOrderAlipay.isChecked()) {
//                    确认支付宝支付
                    mProgressBar.setVisibility(View.VISIBLE);
                    payByAlipay();
                }

                if (mCbPayOrderCash.isChecked()) {
//                    确认货到付款支付
                    mProgressBar.setVisibility(View.VISIBLE);
                    payByCash();
                }
                break;
            default:
                break;
        }
    }

    //    货到付款
    private void payByCash() {
        // Nothing is sent until the user confirms. The request then posts payment_type cash and,
        // on code 1, opens PayDetailActivity with the displayed amount text, payWay and the order
        // id, and closes this screen.
        DialogUtil.createConfirmDialog(this, "确认货到付款支付?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
//                发送请求,跳转到支付信息页
                payOrderRequest = new PayRequest();
                paramMap = new HashMap<>();
                paramMap.put("token", CommonUtil.getToken());
                paramMap.put("order_mongo_id", orderMongoId);
                paramMap.put("payment_type", "cash");
                payOrderRequest.setParams(paramMap);
                payOrderRequest.postJson(new BaseNetworkTask.ResponseCallback<PayOrderBean>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id, int requestCode) {

                    }

                    @Override
                    public void onSuccess(final PayOrderBean response, int id, int requestCode) {
                        if (response != null && response.getCode() == 1) {
                            mProgressBar.setVisibility(View.INVISIBLE);
                            Intent intent = new Intent(appContext, PayDetailActivity.class);
                            intent.putExtra("payable", mTvPayOrderMoney.getText().toString().trim());
                            intent.putExtra("PAY_WAY", payWay);
                            intent.putExtra("order_mongo_id",orderMongoId);
                            startActivity(intent);
                            finish();
                        } else {
                            // A reply with another code shows the server's error text, while a
                            // null reply only hides the bar.
                            if (response != null) ToastUtil.showToast(response.getError());
                            mProgressBar.setVisibility(View.INVISIBLE);
                        }
                    }
                }, 0);
            }
        }).show();
        // show() does not wait for the answer, so this hides the bar set by onClick while the
        // dialog is still open.
        mProgressBar.setVisibility(View.INVISIBLE);
    }

    //    支付宝支付
    public void payByAlipay() {
        // Requests Alipay parameters from the server with payment_type directpay; on code 1, the
        // returned parameter string goes to the Alipay SDK.
        payOrderRequest = new PayRequest();
        paramMap = new HashMap<>();
        paramMap.put("token", CommonUtil.getToken());
        paramMap.put("order_mongo_id", orderMongoId);
        paramMap.put("payment_type", "directpay");
        payOrderRequest.setParams(paramMap);
        payOrderRequest.postJson(new BaseNetworkTask.ResponseCallback<PayOrderBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(final PayOrderBean response, int id, int requestCode) {
                if (response != null && response.getCode() == 1) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread,
                    // and its result string goes back to handler as a message with what set to 1.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(PayOrderActivity.this);
                            String result = alipay
                                    .pay(response.getResponse().getAlipay_parameters_string(),
                                            true);
                            PrefsUtil.putString(appContext,"pay_order_id",orderMongoId);
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = result;
                            handler.sendMessage(msg);
                        }
                    };
//                    启动支付线程
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                } else {
                    if (response != null) ToastUtil.showToast(response.getError());
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        }, 1);
    }

    /**
     * Created in a field initializer with the no-argument constructor, so it is bound to the
     * looper of the thread that builds the activity, and handleMessage runs there, where the UI
     * can be touched.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    // Any status other than 9000 shows a failure toast and leaves this screen open
                    // for another try.
                    AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                    // 解析返回码数据
                    alipayResult.parse();
                    // 支付成功返回码为9000
                    if (TextUtils.equals(alipayResult.getResultStatus(), "9000")) {
                        Intent intent = new Intent(appContext, PayDetailActivity.class);
                        // Unlike the balance and cash paths, this launch adds no payable extra.
                        intent.putExtra("PAY_WAY", payWay);
                        intent.putExtra("order_mongo_id",orderMongoId);
                        startActivity(intent);
                        finish();
                    } else {
                        ToastUtil.showToast("支付失败");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //    微信支付
    private void payByWechat() {
        // Requests a WeChat prepay order with payment_type weixin; the reply's weixin_request_data
        // supplies every PayReq field except the fixed package value.
        payOrderRequest = new PayRequest();
        paramMap = new HashMap<>();
        paramMap.put("token", CommonUtil.getToken());
        paramMap.put("order_mongo_id", orderMongoId);
        paramMap.put("payment_type", "weixin");
        payOrderRequest.setParams(paramMap);
        payOrderRequest.postJson(new BaseNetworkTask.ResponseCallback<PayOrderBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(PayOrderBean response, int id, int requestCode) {
                if (response != null && response.getCode() == 1) {
                    mProgressBar.setVisibility(View.INVISIBLE);
                    PayOrderBean.ResponseBean.WeixinRequestDataBean requestDataBean =
                            response.getResponse().getWeixin_request_data();
                    // A code-1 reply without request data is reported as a server error; the
                    // progress bar was already hidden just above, so the screen is left idle.
                    if (requestDataBean == null) {
                        ToastUtil.showToast("服务器异常!");
                        return;
                    }
                    IWXAPI api = WXAPIFactory.createWXAPI(appContext, requestDataBean.getAppid());
                    api.registerApp("YOUR_WECHAT_APP_ID");

                    PayReq req = new PayReq();
                    req.appId = requestDataBean.getAppid();
                    req.partnerId = requestDataBean.getPartnerid();
                    req.prepayId = requestDataBean.getPrepayid();
                    req.packageValue = "Sign=WXPay";
                    req.nonceStr = requestDataBean.getNoncestr();
                    // The numeric timestamp is turned into text because PayReq.timeStamp is a
                    // String.
                    req.timeStamp = requestDataBean.getTimestamp() + "";
                    req.sign = requestDataBean.getSign();

                    PrefsUtil.putString(appContext,"pay_order_id",orderMongoId);
                    // sendReq only hands the request to WeChat. This page is closed later by the
                    // "wx_success" event in closeOnWechatSuccess.
                    api.sendReq(req);
                } else {
                    if (response != null) ToastUtil.showToast(response.getError());
                    mProgressBar.setVisibility(View.INVISIBLE);
                }
            }
        }, 1);
    }

    //    账户余额
    private void payByBalance() {
        // Compares the two numbers parsed from the view texts after their fixed prefixes. For
        // example, "余额: 20" against "¥ 35.5" gives 20 < 35.5, so the top-up dialog appears; an
        // equal balance counts as enough and goes to the confirm dialog.
        if (Double.valueOf(mTvPayOrderAccountBalance.getText().toString().substring(4)) < Double
                .valueOf(mTvPayOrderMoney.getText().toString().substring(2))) {
            new AlertDialog.Builder(this)
                    .setMessage("余额不足,请充值或使用其他支付方式")
                    .setNegativeButton("取消", null)
                    .setPositiveButton("充值", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int which) {
                            // Writes the balance_recharge preference before opening
                            // RechargeActivity; this screen stays open and reloads both amounts in
                            // onResume on return.
                            PrefsUtil.putString(appContext, "balance_recharge", "余额充值");
                            startActivity(new Intent(appContext, RechargeActivity.class));
                        }
                    }).show();
        } else {
            // The progress bar is shown and the balance request sent only after confirmation. On
            // code 1, the account_balance from the reply is passed to PayDetailActivity along with
            // the amount text, payWay and the order id.
            DialogUtil.createConfirmDialog(this, "确认账户余额支付?", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog,int which) {
                    mProgressBar.setVisibility(View.VISIBLE);
                    payOrderRequest = new PayRequest();
                    paramMap = new HashMap<>();
                    paramMap.put("token", CommonUtil.getToken());
                    paramMap.put("order_mongo_id", orderMongoId);
                    paramMap.put("payment_type", "balance");
                    payOrderRequest.setParams(paramMap);
                    payOrderRequest.postJson(new BaseNetworkTask.ResponseCallback<PayOrderBean>() {
                        @Override
                        public void onFailure(Call call, Exception e, int id, int requestCode) {

                        }

                        @Override
                        public void onSuccess(PayOrderBean response, int id, int requestCode) {
                            if (response != null && response.getCode() == 1) {
                                mProgressBar.setVisibility(View.INVISIBLE);
                                Intent intent = new Intent(appContext, PayDetailActivity.class);
                                intent.putExtra("payable", mTvPayOrderMoney.getText().toString().trim());
                                intent.putExtra("PAY_WAY", payWay);
                                intent.putExtra("account_balance",response.getResponse().getAccount_balance());
                                intent.putExtra("order_mongo_id",orderMongoId);
                                startActivity(intent);
                                finish();
                            } else {
                                if (response != null) ToastUtil.showToast(response.getError());
                                mProgressBar.setVisibility(View.INVISIBLE);
                            }
                        }
                    }, 0);
                }
            }).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the whole span from onCreate to onDestroy, so the WeChat success event
        // still arrives while the WeChat app is in front and this activity is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**支付结果成功,关闭当前页面**/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeOnWechatSuccess(Message msg){
        // Any other Message posted on EventBus is ignored, and calling equals on the literal means
        // a null obj simply does not match.
        if("wx_success".equals(msg.obj)){
            finish();
        }
    }
}
