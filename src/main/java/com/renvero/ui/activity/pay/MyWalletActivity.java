/*
 * Shows the user's wallet: the account balance and the real-name authentication status, with
 * entries for balance details, recharge, withdrawal and authentication. initListeners posts the
 * token to the balance endpoint and, only after a successful reply, chains loadAuthStatus. That
 * reply stores authStatus and restyles the authentication row. The withdraw and authentication
 * click handlers read this shared authStatus to decide which screen or message to show. An
 * EventBus subscription, registered in initViews and removed in onDestroy, lets other screens
 * trigger the same reload.
 */
package com.renvero.ui.activity.pay;

import android.content.Intent;
import android.graphics.Color;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.request.AuthenticationGetRequest;
import com.renvero.model.request.BalanceRequest;
import com.renvero.model.bean.AuthenticationGetBean;
import com.renvero.model.bean.MyWalletBean;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.view.MyClickToView;
import com.renvero.util.CommonUtil;
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyWalletActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title_back_title)
    TextView mTitleBackTitle;
    @BindView(R.id.tv_account_balance_detail)
    TextView mTvAccountBalanceDetail;
    @BindView(R.id.tv_account_balance)
    TextView mTvAccountBalance;
    @BindView(R.id.mctv_account_balance_recharge)
    MyClickToView mMctvAccountBalanceRecharge;
    @BindView(R.id.mctv_account_balance_withdraw)
    MyClickToView mMctvAccountBalanceWithdraw;
    @BindView(R.id.mctv_authentication)
    MyClickToView mMctvAuthentication;
    //实名认证状态：0认证中 1已认证 2未认证 3重新提交
    private int authStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initViews() {
        //注册
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it leads to view updates. When message.obj is the literal
     * "account_balance" or "login", it re-runs initListeners, which refetches the balance and then
     * the auth status.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUI(Message message) {
        if (message.obj == "account_balance" || message.obj == "login") {
            initListeners();
        }
    }

    @Override
    public void initData() {
        // The title back button opens MainActivity with return_home 3 instead of just finishing,
        // the same as the back key in onKeyDown.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(appContext, MainActivity.class);
                intent.putExtra("return_home", 3);
                startActivity(intent);
            }
        });
        // This view uses the activity itself as its listener, so its clicks arrive in
        // onClick(View, int) below.
        mTvAccountBalanceDetail.setOnClickListener(this);
        //充值
        mMctvAccountBalanceRecharge.setOnClickToViewClickListener(new MyClickToView.OnClickToViewListener() {
            @Override
            public void onViewClick(View view) {
                // Resets the balance_recharge preference to an empty string every time recharge is
                // opened.
                PrefsUtil.putString(appContext, "balance_recharge", "");
                startActivity(new Intent(appContext, RechargeActivity.class));
            }
        });
        //提现
        mMctvAccountBalanceWithdraw.setOnClickToViewClickListener(new MyClickToView.OnClickToViewListener() {
            @Override
            public void onViewClick(View view) {
                // authStatus is 0 until loadAuthStatus succeeds, so a tap before then shows the
                // under-review toast. Statuses 2 and 3 ask the user to authenticate first. Status
                // 1, or any value outside 0, 2 and 3, opens WithdrawActivity.
                if (authStatus == 2 || authStatus == 3) {
                    ToastUtil.showToast("您尚未实名认证，请先进行实名认证！");
                } else if (authStatus == 0) {
                    ToastUtil.showToast("您的认证正在审核中，请认证成功后进行提现！");
                } else {
                    startActivity(new Intent(appContext, WithdrawActivity.class));
                }
            }
        });
        //实名认证
        mMctvAuthentication.setOnClickToViewClickListener(new MyClickToView.OnClickToViewListener() {
            @Override
            public void onViewClick(View view) {
                // Picks the screen by status: 2 or 3 opens the submission form, 0 the pending
                // screen and 1 the verified screen. Any other value does nothing.
                if (authStatus == 2 || authStatus == 3) {
                    startActivity(new Intent(appContext, AuthenticationActivity.class));
                } else if (authStatus == 0) {
                    startActivity(new Intent(appContext, AuthenticationingActivity.class));
                } else if (authStatus == 1) {
                    startActivity(new Intent(appContext, AuthenticationedActivity.class));
                }
            }
        });
    }

    /**
     * The token is read on each call, so a reload after the "login" event sends the current one.
     * onFailure is empty, so a failed request leaves the previous balance and authStatus in place.
     */
    @Override
    public void initListeners() {
//        我的钱包
        BalanceRequest balanceRequest = new BalanceRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        balanceRequest.setParams(params);
        balanceRequest.postJson(new BaseNetworkTask.ResponseCallback<MyWalletBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(MyWalletBean response, int id, int requestCode) {
                // Only code 1 counts as success. Because the auth request is chained here, a
                // failed balance request also means the auth row is not refreshed.
                if (response != null && response.getCode() == 1) {
                    mTvAccountBalance.setText(response.getResponse().getAccount_balance());
                    //        获取实名认证状态
                    loadAuthStatus();
                }
            }
        }, 1);
    }

    private void loadAuthStatus() {
        AuthenticationGetRequest authRequest = new AuthenticationGetRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        authRequest.setParams(params);
        authRequest.postJson(new BaseNetworkTask.ResponseCallback<AuthenticationGetBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(AuthenticationGetBean response, int id, int requestCode) {
                if (response != null && response.getCode() == 1) {
                    // Stored before the row is restyled, so the click handlers see the new value
                    // even when it is outside 0 to 3 and the row stays unchanged. Status 1 sets
                    // only the text and leaves the right-side color as it was.
                    authStatus = response.getResponse().getAuth_status();
                    if (authStatus == 0) {
                        mMctvAuthentication.setRightText("认证中");
                        mMctvAuthentication.setRightColor(getResources().getColor(R.color.orange));
                    } else if (authStatus == 1) {
                        mMctvAuthentication.setRightText("已认证");
                    } else if (authStatus == 2) {
                        mMctvAuthentication.setRightText("未认证");
                        mMctvAuthentication.setRightColor(Color.RED);
                    } else if (authStatus == 3) {
                        mMctvAuthentication.setRightText("重新提交");
                        mMctvAuthentication.setRightColor(Color.RED);
                    }
                }
            }
        }, 1);
    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.tv_account_balance_detail:
                startActivity(new Intent(appContext, PaymentDetailsActivity.class));
                break;
        }
    }

    /**
     * The back key opens MainActivity with return_home 3, as the title back button does, and the
     * event is still passed on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键回到首页
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(appContext, MainActivity.class);
            intent.putExtra("return_home", 3);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }
}
