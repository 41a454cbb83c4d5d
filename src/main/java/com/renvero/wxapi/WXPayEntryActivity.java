/*
 * Receives WeChat payment results through IWXAPI.handleIntent and tells a recharge from an order
 * payment by flags left in PrefsUtil. It then starts the matching follow-up screen or shows a
 * failure toast, and always finishes. onCreate and onNewIntent both pass the intent in, so a
 * result that arrives while the activity still exists is handled too.
 */
package com.renvero.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.renvero.ui.activity.pay.PayDetailActivity;
import com.renvero.ui.activity.pay.PayOrderActivity;
import com.renvero.ui.activity.pay.RechargeSuccessActivity;
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付结果回调（微信按 包名.wxapi.WXPayEntryActivity 调起），处理完立即关闭。
 * 充值时RechargeActivity存了"recharge"（金额），订单支付时PayOrderActivity存了"pay_order_id"
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent matches the one being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are ignored but still reach finish below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            String recharge = PrefsUtil.getString(this, "recharge");
            // Cleared right after reading, on success and failure alike, so a later order payment
            // is not taken for a recharge.
            PrefsUtil.putString(this, "recharge", "");
            // errCode 0 is success; any other code, including a user cancel, leads to the failure
            // toast.
            if (resp.errCode == 0) {
                if (!recharge.isEmpty()) {
                    onRechargeSuccess(recharge);
                } else {
                    // 订单支付成功：关闭支付页，显示支付结果（微信 = 1）
                    Message message = new Message();
                    // Posted on the default bus with "wx_success" in obj, for whichever screens
                    // subscribe to it.
                    message.obj = "wx_success";
                    EventBus.getDefault().post(message);
                    Intent intent = new Intent(this, PayDetailActivity.class);
                    intent.putExtra("PAY_WAY", 1);
                    // pay_order_id is read here but not cleared.
                    intent.putExtra("order_mongo_id", PrefsUtil.getString(this, "pay_order_id"));
                    startActivity(intent);
                }
            } else {
                ToastUtil.showToast(recharge.isEmpty() ? "支付失败" : "充值失败");
            }
        }
        finish();
    }

    /**
     * 与RechargeActivity里支付宝充值成功的处理相同
     */
    private void onRechargeSuccess(String money) {
        // The flag is cleared before returning to PayOrderActivity, so the next plain recharge
        // lands on RechargeSuccessActivity.
        if (!PrefsUtil.getString(this, "balance_recharge").isEmpty()) {
            // 从订单支付页过来的充值，回到该订单继续支付
            PrefsUtil.putString(this, "balance_recharge", "");
            Intent intent = new Intent(this, PayOrderActivity.class);
            intent.putExtra("order_mongo_id", PrefsUtil.getString(this, "pay_order_id"));
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, RechargeSuccessActivity.class);
            // false marks the recharge as WeChat rather than Alipay for the success screen.
            intent.putExtra("isAlipay", false);
            intent.putExtra("money", money);
            startActivity(intent);
        }
    }
}
