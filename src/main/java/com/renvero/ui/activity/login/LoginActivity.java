/*
 * Runs the login screen in two modes, password login and phone-plus-code login, and codeLoginMode
 * selects which one is active. The screen also links to registration, password recovery and the
 * service agreement. The registered texts send clicks to onClick(View,int), where the login button
 * reads codeLoginMode to pick the request. A successful login in either mode saves the token and
 * phone in preferences, posts a "login" Message on the default EventBus and finishes. When the
 * screen was opened with the boolean extra "token" set to true, leaving through the back key or
 * the back view first starts MainActivity and posts "logout".
 */
package com.renvero.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;
import com.renvero.model.request.LoginRequest;
import com.renvero.model.request.VerificationCodeRequest;
import com.renvero.model.request.FastLoginRequest;
import com.renvero.model.bean.LoginBean;
import com.renvero.model.bean.VerificationCodeBean;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.other.WebViewActivity;
import com.renvero.ui.view.ClearEditText;
import com.renvero.ui.view.PswEditText;
import com.renvero.ui.view.CodeCountDownTimer;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.edt_phone)
    ClearEditText mEdtPhone;
    @BindView(R.id.edt_psw)
    PswEditText mEdtPsw;
    @BindView(R.id.ibtn_login_btn)
    ImageButton mIbtnLoginBtn;
    @BindView(R.id.prl_protocol)
    PercentRelativeLayout mPrlProtocol;
    @BindView(R.id.prl_action)
    PercentRelativeLayout mPrlAction;
    @BindView(R.id.tv_protocol)
    TextView mTvProtocol;
    @BindView(R.id.tv_forget)
    TextView mTvForget;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_fast_login)
    TextView mTvFastLogin;
    @BindView(R.id.ll_normal_login)
    PercentLinearLayout mLlNormalLogin;
    @BindView(R.id.edt_verification_code)
    ClearEditText mEdtVerificationCode;
    @BindView(R.id.tv_obtain_verification_code)
    TextView mTvObtainVerificationCode;
    @BindView(R.id.ll_fast_login)
    PercentLinearLayout mLlFastLogin;
    /**
     * Read once from the boolean extra "token", which defaults to false when absent. When it is
     * true, both exit paths start MainActivity and post a "logout" message before finishing.
     */
    private boolean tokenRejected;
    /**
     * false shows the password form and true shows the code form. Only the fast-login text flips
     * it.
     */
    private boolean codeLoginMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        tokenRejected = getIntent().getBooleanExtra("token", false);
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard to be shown whenever this window
        // gets focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void initData() {
        mTvRegister.setOnClickListener(this);
        mTvForget.setOnClickListener(this);
        mTvFastLogin.setOnClickListener(this);
        mTvObtainVerificationCode.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);
        // The back view is found by id here rather than bound, and it gets its own listener
        // instead of going through onClick(View,int).
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This mirrors onBackPressed, so both ways of leaving the screen behave the same.
                if (tokenRejected) {
                    Intent intent = new Intent(appContext, MainActivity.class);
                    startActivity(intent);
                    Message msg = new Message();
                    msg.obj = "logout";
                    EventBus.getDefault().post(msg);
                }
                finish();
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the pair of request code 21 and result 3 is handled. In that case this screen
        // passes result 2 to its own caller and closes, and any other result leaves it open.
        if (requestCode == 21 && resultCode == 3) {
            setResult(2);
            finish();
        }
    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.tv_obtain_verification_code:
                requestVerificationCode();
                break;
            case R.id.ibtn_login_btn:
                // The same button serves both forms, and the current mode decides which request is
                // sent.
                if (codeLoginMode) {
                    loginWithCode();
                } else {
                    loginWithPassword();
                }
                break;
            case R.id.tv_protocol:
                Intent protocolIntent = new Intent(appContext, WebViewActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is added because the intent is built on appContext.
                protocolIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                protocolIntent.putExtra("title", "用户服务协议");
                protocolIntent.putExtra("url", "http://www.herbshop.example/api/wp/protocol");
                startActivity(protocolIntent);
                break;
            case R.id.tv_forget:
                Intent intent = new Intent(appContext, ForgetPswActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_register:
                Intent registerIntent = new Intent(appContext, RegisterActivity.class);
                // Request code 21 is what onActivityResult matches to recognise the return from
                // registration.
                startActivityForResult(registerIntent, 21);
                break;
            case R.id.tv_fast_login:
                // Switching back to password mode hides the agreement footer and shows the action
                // footer. Code mode does the reverse and also sets the agreement text.
                if (codeLoginMode) {
                    codeLoginMode = false;
                    mTvFastLogin.setText("快速登录");
                    mPrlProtocol.setVisibility(View.GONE);
                    mPrlAction.setVisibility(View.VISIBLE);
                    mLlNormalLogin.setVisibility(View.VISIBLE);
                    // The form containers toggle with INVISIBLE, so the hidden form keeps its
                    // space. The footers use GONE and take no space when hidden.
                    mLlFastLogin.setVisibility(View.INVISIBLE);
                } else {
                    codeLoginMode = true;
                    mTvFastLogin.setText("账号密码登录");
                    // Html.fromHtml renders the font tag, so the agreement title appears in the
                    // given colour.
                    mTvProtocol.setText(Html.fromHtml("温馨提示:未注册示例商城账号的手机，登录时将自动注册，且代表您已同意" +
                            "<font color='#6fbe47'>《用户服务协议》</font>"));
                    mPrlProtocol.setVisibility(View.VISIBLE);
                    mPrlAction.setVisibility(View.GONE);
                    mLlFastLogin.setVisibility(View.VISIBLE);
                    mLlNormalLogin.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Checks that the phone is non-empty and at most 11 characters, then posts the code request
     * with request code 1.
     */
    private void requestVerificationCode() {
        String mobileNum = mEdtPhone.getText().toString().trim();
        if (mobileNum.equals("")) {
            ToastUtil.showToast("请输入手机号码");
        } else if (mobileNum.length() > 11) {
            ToastUtil.showToast("请输入正确的手机号码");
        } else {
            VerificationCodeRequest request = new VerificationCodeRequest();
            Map<String, String> params = new HashMap<>();
            params.put("user_phone", mobileNum);
            request.setParams(params);
            request.postJson(new BaseNetworkTask.ResponseCallback<VerificationCodeBean>() {
                @Override
                public void onFailure(Call call, Exception e, int id, int requestCode) {
                    ToastUtil.showToast("发送失败,请重试!");
                }

                @Override
                public void onSuccess(VerificationCodeBean verificationCodeBean, int id, int requestCode) {
                    if (verificationCodeBean.getCode() == 1) {
                        ToastUtil.showToast("发送成功");
                        mEdtVerificationCode.requestFocus();
                        InputMethodManager imm = (InputMethodManager) mEdtVerificationCode.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    } else {
                        // Any code other than 1 shows the server's error text.
                        ToastUtil.showToast(verificationCodeBean.getError());
                    }
                    // The countdown runs 60000 ms in 1000 ms ticks, which is 60 ticks on the
                    // obtain-code text. It starts whatever code the server returned.
                    new CodeCountDownTimer(60000L, 1000L, mTvObtainVerificationCode).start();
                }
            }, 1);
        }
    }

    /**
     * Validates the phone (non-empty, at most 11 characters) and then the code (non-empty, at most
     * 6 characters), stopping at the first failure. Only when all four checks pass is the
     * fast-login request sent.
     */
    private void loginWithCode() {
        // final because the success callback reads it to store the phone.
        final String mobileNum = mEdtPhone.getText().toString().trim();
        String verificationCode = mEdtVerificationCode.getText().toString().trim();
        if (mobileNum.equals("")) {
            ToastUtil.showToast("请输入手机号码");
            mEdtPhone.shake();
        } else if (mobileNum.length() > 11) {
            ToastUtil.showToast("请输入正确的手机号码");
        } else if (verificationCode.equals("")) {
            ToastUtil.showToast("请输入验证码");
            mEdtVerificationCode.shake();
        } else if (verificationCode.length() > 6) {
            ToastUtil.showToast("请输入正确的验证码");
        } else {
            FastLoginRequest request = new FastLoginRequest();
            HashMap<String, String> params = new HashMap<>();
            params.put("user_phone", mobileNum);
            params.put("validatecode", verificationCode);
            request.setParams(params);
            request.postJson(new BaseNetworkTask.ResponseCallback<LoginBean>() {
                @Override
                public void onFailure(Call call, Exception e, int id, int requestCode) {

                }

                @Override
                public void onSuccess(LoginBean loginBean, int id, int requestCode) {
                    // A null bean does nothing, and a non-null bean with a code other than 1 shows
                    // its error text.
                    if (loginBean != null && loginBean.getCode() == 1) {
                        // Saves the token and phone under the keys "token" and "user_phone".
                        PrefsUtil.putString(appContext, "token", loginBean.getToken());
                        PrefsUtil.putString(appContext, "user_phone", mobileNum);
                        Message msg = new Message();
                        msg.obj = "login";
                        // The "login" message is posted on the default EventBus before finish.
                        EventBus.getDefault().post(msg);
                        finish();
                    } else if (loginBean != null) {
                        ToastUtil.showToast(loginBean.getError());
                    }
                }
            }, 1);

        }
    }

    /**
     * Requires a non-empty phone of at most 11 characters and a non-empty password of at most 20
     * characters. No character pattern is checked, so "abc" is sent while a 21-character password
     * is rejected.
     */
    private void loginWithPassword() {
        // final so the success callback can store it under "user_phone".
        final String phone = mEdtPhone.getText().toString().trim();
        String psw = mEdtPsw.getText().toString().trim();
        if (phone.equals("")) {
            ToastUtil.showToast("请输入手机号码");
            mEdtPhone.shake();
        } else if (phone.length() > 11) {
            ToastUtil.showToast("请输入正确的手机号码");
        } else if (psw.equals("")) {
            ToastUtil.showToast("请输入密码");
            mEdtPsw.shake();
        } else if (psw.length() > 20) {
            ToastUtil.showToast("请输入正确的密码");
        } else {
            LoginRequest request = new LoginRequest();
            Map<String, String> param = new HashMap<>();
            param.put("user_phone", phone);
            param.put("password", psw);
            request.setParams(param);
            request.postJson(new BaseNetworkTask.ResponseCallback<LoginBean>() {

                @Override
                public void onFailure(Call call, Exception e, int id, int requestCode) {
                    // Shown only when the request itself fails. A server-side rejection arrives in
                    // onSuccess instead.
                    ToastUtil.showToast("登录失败,请重新登录");
                }

                @Override
                public void onSuccess(LoginBean loginBean, int id, int requestCode) {
                    if (loginBean != null && loginBean.getCode() == 1) {
                        PrefsUtil.putString(appContext, "token", loginBean.getToken());
                        PrefsUtil.putString(appContext, "user_phone", phone);
                        Message msg = new Message();
                        msg.obj = "login";
                        EventBus.getDefault().post(msg);
                        finish();
                    } else if (loginBean != null) {
                        ToastUtil.showToast(loginBean.getError());
                    }
                }
            }, 1);

        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe-back is reported as disabled here and is also switched off in onPostCreate.
        return false;
    }

    @Override
    public void onBackPressed() {
        // The same steps run here as in the back view's listener.
        if (tokenRejected) {
            Intent intent = new Intent(appContext, MainActivity.class);
            startActivity(intent);
            Message msg = new Message();
            msg.obj = "logout";
            EventBus.getDefault().post(msg);
        }
        finish();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after super.onPostCreate so that swipe-back is disabled once creation has
        // finished.
        setSwipeBackEnable(false);
    }

}
