/*
 * Runs the forgot-password screen. The user first asks for a verification code for a phone number,
 * then sends a reset request with the phone, two password entries and that code. The activity
 * overrides getLayoutId and initData and receives clicks in onClick(View,int), which dispatches on
 * the view id. Both requests are posted as JSON with a response callback. The reset closes the
 * screen only when the server returns code 1, and the code request starts a 60-second countdown on
 * the obtain-code text. Both paths overwrite the shared phone field before they use it.
 */
package com.renvero.ui.activity.login;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.util.ToastUtil;
import com.renvero.model.request.FoundPasswordRequest;
import com.renvero.model.request.VerificationCodeRequest;
import com.renvero.model.bean.CommonBean;
import com.renvero.model.bean.VerificationCodeBean;
import com.renvero.ui.view.ClearEditText;
import com.renvero.ui.view.PswEditText;
import com.renvero.ui.view.CodeCountDownTimer;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.Call;

public class ForgetPswActivity extends BaseActivity {

    /**
     * Holds the trimmed phone from the latest reset or code request. Both paths assign it from the
     * input field before sending.
     */
    private String phone;
    @BindView(R.id.edt_phone)
    ClearEditText mEdtPhone;
    @BindView(R.id.edt_psw)
    PswEditText mEdtPsw;
    @BindView(R.id.edt_psw_again)
    PswEditText mEdtPswAgain;
    @BindView(R.id.edt_verification_code)
    EditText mEdtVerificationCode;
    @BindView(R.id.tv_obtain_verification_code)
    TextView mTvObtainVerificationCode;
    @BindView(R.id.ibtn_forget_btn)
    ImageButton mIbtnForgetBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // Sends taps on the obtain-code text to onClick(View,int), which is how
        // requestVerificationCode is reached.
        mTvObtainVerificationCode.setOnClickListener(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v, int id) {
        // The switch uses v.getId() and ignores the id argument.
        switch (v.getId()) {
            case R.id.tv_obtain_verification_code:
                requestVerificationCode();
                break;
            case R.id.ibtn_forget_btn:
                resetPassword();
                break;
            default:
                break;
        }
    }

    /**
     * Validates the inputs in a fixed order and sends the reset only when every check passes. An
     * empty or over-long phone, or an empty first password, shows a toast, shakes that field and
     * stops there. For example, phone "138" with an empty password shakes mEdtPsw and sends
     * nothing.
     */
    private void resetPassword() {
        String pswFirst = mEdtPsw.getText().toString().trim();
        String pswSecond = mEdtPswAgain.getText().toString().trim();
        String verificationCode = mEdtVerificationCode.getText().toString().trim();
        phone = mEdtPhone.getText().toString().trim();
        // The pattern accepts 6 to 20 ASCII letters or digits and nothing else. "abc123" matches,
        // while "abc12" (only 5 characters) and "abc 123" (contains a space) do not.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,20}$");
        if (phone.equals("")) {
            ToastUtil.showToast("请输入手机号码");
            mEdtPhone.shake();
        } else if (phone.length() > 15) {
            ToastUtil.showToast("请输入正确的手机号码");
            mEdtPhone.shake();
        } else if (pswFirst.equals("")) {
            ToastUtil.showToast("请输入密码");
            mEdtPsw.shake();
        } else {
            if (pswSecond.equals("")) {
                ToastUtil.showToast("请确认密码");
                mEdtPswAgain.shake();
            }
            // Both entries must match the pattern. If either fails, the toast in the final else
            // branch is shown and the code is never checked.
            if (pattern.matcher(pswFirst).matches() && pattern.matcher(pswSecond).matches()) {
                if (verificationCode.equals("")) {
                    ToastUtil.showToast("请输入验证码");
                } else if (verificationCode.length() > 6) {
                    ToastUtil.showToast("请输入正确的验证码");
                } else {
                    FoundPasswordRequest request = new FoundPasswordRequest();
                    // These string keys are the parameter names the reset request sends. Renaming
                    // one changes what the server receives.
                    Map<String, String> params = new HashMap<>();
                    params.put("user_phone", phone);
                    params.put("password", pswFirst);
                    params.put("repassword", pswSecond);
                    params.put("validatecode", verificationCode);
                    request.setParams(params);
                    // The trailing 2 is passed as the request code and comes back as requestCode
                    // in the callback. Nothing here reads it.
                    request.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                        @Override
                        public void onFailure(Call call, Exception e, int id, int requestCode) {
                            ToastUtil.showToast("找回失败,请重试!");
                        }

                        @Override
                        public void onSuccess(CommonBean commonBean, int id, int requestCode) {
                            if (!commonBean.equals(null)) {
                                // Code 1 means success: the server's message is shown and the
                                // activity finishes. Any other code shows the error text and
                                // leaves the user on this screen.
                                if (commonBean.getCode() == 1) {
                                    ToastUtil.showToast(commonBean.getResponse().getMessage());
                                    finish();
                                } else {
                                    ToastUtil.showToast(commonBean.getError());
                                }
                            }
                        }
                    }, 2);
                }
            } else {
                ToastUtil.showToast("请输入6至20位英文字母与数字组合");
            }
        }
    }

    private void requestVerificationCode() {
        // The only check before sending is that the phone is not empty. No length limit applies
        // here.
        phone = mEdtPhone.getText().toString().trim();
        if (phone.equals("")) {
            ToastUtil.showToast("请输入手机号码");
        } else {
            VerificationCodeRequest request = new VerificationCodeRequest();
            Map<String, String> params = new HashMap<>();
            params.put("user_phone", phone);
            request.setParams(params);
            // The trailing 1 is the request code echoed back to the callback.
            request.postJson(new BaseNetworkTask.ResponseCallback<VerificationCodeBean>() {
                @Override
                public void onFailure(Call call, Exception e, int id, int requestCode) {
                        ToastUtil.showToast("发送失败,请重试!");
                }

                @Override
                public void onSuccess(VerificationCodeBean verificationCodeBean, int id, int requestCode) {
                    //验证码请求发送成功后的方法
                    if (verificationCodeBean.getCode() == 1) {
                        ToastUtil.showToast("发送成功");
                        // Moves focus to the code field so that typed input goes there.
                        mEdtVerificationCode.requestFocus();
                        InputMethodManager imm = (InputMethodManager) mEdtVerificationCode.getContext().getSystemService(INPUT_METHOD_SERVICE);
                        // toggleSoftInput flips the keyboard between shown and hidden, so the
                        // result depends on the keyboard's current state. HIDE_NOT_ALWAYS limits
                        // when a toggle may hide it.
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    //验证码倒计时
                    new CodeCountDownTimer(60000L, 1000L, mTvObtainVerificationCode).start();
                }
            }, 1);
        }
    }
}
