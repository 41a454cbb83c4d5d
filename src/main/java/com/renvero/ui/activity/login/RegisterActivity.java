/*
 * Registers a user by phone number in three network steps. The user requests a verification code,
 * fills in phone, password twice and the code, and then submits. A successful registration
 * immediately posts the same phone and password to the login request to get a token. The phone and
 * password are kept in fields between steps, because login() and its callback read them after
 * register() has returned. A checkbox flag gates registration and swaps the register button's
 * background. A successful login stores the token, posts a "login" event, sets result 3 and
 * finishes the screen.
 */
package com.renvero.ui.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.LoginBean;
import com.renvero.model.bean.RegisterBean;
import com.renvero.model.bean.VerificationCodeBean;
import com.renvero.model.request.LoginRequest;
import com.renvero.model.request.RegisterRequest;
import com.renvero.model.request.VerificationCodeRequest;
import com.renvero.ui.activity.other.WebViewActivity;
import com.renvero.ui.view.ClearEditText;
import com.renvero.ui.view.CodeCountDownTimer;
import com.renvero.ui.view.PswEditText;
import com.renvero.util.CommonUtil;
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {
    /**
     * These fields are filled by the generated binder from the matching layout ids. They are
     * usable only between bind and unbind.
     */
    @BindView(R.id.edt_phone) ClearEditText mEdtPhone;
    @BindView(R.id.edt_psw) PswEditText mEdtPsw;
    @BindView(R.id.edt_psw_again) PswEditText mEdtPswAgain;
    @BindView(R.id.ibtn_register_btn) ImageButton mIbtnRegisterBtn;
    @BindView(R.id.edt_verification_code) EditText mEdtRegisterVerificationCode;
    @BindView(R.id.tv_obtain_verification_code) TextView mTvObtainVerificationCode;
    @BindView(R.id.protocol_chose) CheckBox mCbProtocol;
    @BindView(R.id.tv_protocol) TextView mTvProtocol;

    //协议选择标识
    private boolean protocolChecked =true;

    /**
     * phone is written by both requestVerificationCode() and register(), so login() sends whatever
     * value register() last read.
     */
    private String phone;
    private String password;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initViews() {
        // Html.fromHtml renders the font tag, so only the bracketed agreement title is drawn in
        // the green colour.
        mTvProtocol.setText(Html.fromHtml("我已阅读并同意<font color='#6fbe47'>《用户服务协议》</font>"));
    }

    @Override
    public void initData() {
        // This activity is passed as the click listener, and the clicks are handled in onClick
        // below.
        mTvObtainVerificationCode.setOnClickListener(this);
        mTvProtocol.setOnClickListener(this);
        mCbProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // The flag starts true, so registration is allowed until the box is first
                // unchecked. After that it mirrors the checkbox, and the button background shows
                // which state applies.
                protocolChecked=isChecked;
                if (isChecked){
                    mIbtnRegisterBtn.setBackground(CommonUtil.getDrawable(R.drawable.register_btn_bg));
                }else {
                    mIbtnRegisterBtn.setBackground(CommonUtil.getDrawable(R.drawable.register_btn_bg_un));
                }
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()){
            //获取验证码
            case R.id.tv_obtain_verification_code:
                requestVerificationCode();
                break;
            //用户协议
            case R.id.tv_protocol:
                Intent intent= new Intent(appContext, WebViewActivity.class);
                // The agreement page gets its heading and address through the "title" and "url"
                // extras.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("title","用户服务协议");
                intent.putExtra("url","http://www.shop.example/api/wp/protocol");
                startActivity(intent);
                break;
            //注册
            case R.id.ibtn_register_btn:
                register();
                break;
        }
    }
    //请求发送验证码
    private void requestVerificationCode() {
        // The input is trimmed at both ends. An empty value is rejected, and so is anything over
        // 11 characters. For example, a 12-character entry shows the error, while 11 or fewer
        // characters go on to the request.
        phone = mEdtPhone.getText().toString().trim();
        if (phone.equals("")){
            ToastUtil.showToast("请输入手机号码");
            return;
        }
        if (phone.length()>11){
            ToastUtil.showToast("请输入正确的手机号码");
            return;
        }

        //网络请求
        VerificationCodeRequest request = new VerificationCodeRequest();
        Map<String, String> params = new HashMap<>();
        params.put("user_phone",phone);
        request.setParams(params);
        request.postJson(new BaseNetworkTask.ResponseCallback<VerificationCodeBean>() {
            @Override
            public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {
                ToastUtil.showToast("发送失败,请重试!");
            }

            @Override
            public void onSuccess(VerificationCodeBean response, int id, int requestCode) {
                // Only response code 1 shows "sent", moves focus to the code box and toggles the
                // soft keyboard. The 60-second countdown below (60*1000 ms in 1000 ms ticks on the
                // obtain-code label) starts for any response that reaches onSuccess.
                if (response.getCode()==1){
                    ToastUtil.showToast("发送成功");
                    /* 使验证码编辑框获得焦点,并切换软键盘的显示状态 */
                    mEdtRegisterVerificationCode.requestFocus();
                    InputMethodManager imm = (InputMethodManager) mEdtRegisterVerificationCode.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

                    imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                }
                //倒计时
                new CodeCountDownTimer(60*1000,1000,mTvObtainVerificationCode).start();
            }
        },1);
    }
    //注册
    private void register() {
        // When the agreement is unchecked, the method returns without any message.
        if(protocolChecked){
            password = mEdtPsw.getText().toString().trim();
            String repassword = mEdtPswAgain.getText().toString().trim();
            String validatecode = mEdtRegisterVerificationCode.getText().toString().trim();
            phone = mEdtPhone.getText().toString().trim();

            // Allows letters and digits only, 6 to 20 characters. For example, "abc123" passes,
            // while "abc12" (five characters) and "abc 123" (contains a space) fail.
            Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,20}$");

            // The checks run in order, and the first one that fails shows its toast and returns,
            // so only one message appears per tap. Only the three emptiness checks shake their
            // field.
            if (phone.equals("")){
                ToastUtil.showToast("请输入手机号码");
                mEdtPhone.shake();
                return;
            }
            if (phone.length()>11){
                ToastUtil.showToast("请输入正确的手机号码");
                return;
            }
            if (password.equals("")){
                ToastUtil.showToast("请输入密码");
                mEdtPsw.shake();
                return;
            }
            if (repassword.equals("")){
                ToastUtil.showToast("请确认密码");
                mEdtPswAgain.shake();
                return;
            }
            // Both password entries must fit the pattern, or the request is not sent.
            if (!pattern.matcher(password).matches()||!pattern.matcher(repassword).matches()){
                ToastUtil.showToast("请输入6至20位英文字母与数字组合");
                return;
            }
            if (validatecode.equals("")){
                ToastUtil.showToast("请输入验证码");
                return;
            }
            // The only check on the code is its length, so codes of 1 to 6 characters pass.
            if (validatecode.length()>6){
                ToastUtil.showToast("请输入正确的验证码");
                return;
            }

            RegisterRequest request = new RegisterRequest();
            Map<String, String> params = new HashMap<>();
            params.put("user_phone",phone);
            params.put("password",password);
            params.put("repassword",repassword);
            params.put("validatecode",validatecode);
            request.setParams(params);
            request.postJson(new BaseNetworkTask.ResponseCallback<RegisterBean>() {
                @Override
                public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {
                    ToastUtil.showToast("注册失败,请重新注册!");
                }

                @Override
                public void onSuccess(RegisterBean response, int id, int requestCode) {
                    if (!response.equals(null)){
                        if (response.getCode()==1){
                            // On code 1, the uid and a true "user_id" flag are saved before
                            // login() runs. login() reuses the phone and password fields set at
                            // the top of this method.
                            PrefsUtil.putString(appContext,"uid",response.getUid());
                            PrefsUtil.putBoolean(appContext,"user_id",true);
                            ToastUtil.showToast(response.getMessage());
                            login();
                        }else {
                            // Any other code shows the server's error text and leaves the form
                            // filled in, so the user can retry.
                            ToastUtil.showToast(response.getError());
                        }
                    }
                }
            },1);

        }

    }
    /**
     *单独请求登陆，重新登陆，存储token
     */
    private void login() {
        //网络请求
        LoginRequest request = new LoginRequest();
        // The request is built from the phone and password fields that register() set, so this
        // method depends on that call having run first.
        Map<String, String> params = new HashMap<>();
        params.put("user_phone",phone);
        params.put("password",password);
        request.setParams(params);
        request.postJson(new BaseNetworkTask.ResponseCallback<LoginBean>() {
            @Override
            public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {
                ToastUtil.showToast("登录失败,请重新登录");
            }

            @Override
            public void onSuccess(LoginBean response, int id, int requestCode) {
		/*
		 *重新登陆，存储token
		 */
                if (!response.equals(null)){
                    if (response.getCode()==1){
                        // The token and the registered phone are stored together, so later
                        // requests can read both from preferences.
                        PrefsUtil.putString(appContext,"token",response.getToken());
                        PrefsUtil.putString(appContext,"user_phone",phone);
                        //通知登录成功
                        Message message=new Message();
                        // EventBus subscribers that take a Message learn of the sign-in from the
                        // string "login" in obj.
                        message.obj="login";
                        EventBus.getDefault().post(message);
                        // Result code 3 is set before finish(), so the activity that started this
                        // screen receives it.
                        setResult(3);
                        finish();//结束此activity，回传
                    }else {
                        ToastUtil.showToast(response.getError());
                    }

                }
            }
        },1);

    }
}
