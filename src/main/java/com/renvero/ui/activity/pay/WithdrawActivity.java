/*
 * Collects a withdrawal request for either an Alipay account or a bank card, checks the form and
 * sends it to the server. The alipaySelected flag is switched by tapping one of the two method
 * rows. It decides the labels shown, the validation messages, which request class is used and the
 * isAlipay extra passed on. The amount field is shaped while typing by amountFilter and by a text
 * watcher that toggles the submit button. The verification code is requested separately, after
 * which its link counts down. A response with code 1 opens WithdrawSuccessActivity with the amount
 * and method.
 */
package com.renvero.ui.activity.pay;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.util.CommonUtil;
import com.renvero.util.LogUtil;
import com.renvero.util.ToastUtil;
import com.renvero.model.request.VerificationCodeRequest;
import com.renvero.model.request.WithdrawAlipayRequest;
import com.renvero.model.request.WithdrawBankRequest;
import com.renvero.model.bean.CommonBean;
import com.renvero.model.bean.VerificationCodeBean;
import com.renvero.ui.view.ClearEditText;
import com.renvero.ui.view.CodeCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.edt_withdraw_money)
    EditText mEdtWithdrawMoney;
    @BindView(R.id.ibtn_withdraw)
    ImageButton mIbtnWithdraw;
    @BindView(R.id.cb_withdraw_alipay)
    CheckBox mCbWithdrawAlipay;
    @BindView(R.id.cb_withdraw_bank_card)
    CheckBox mCbWithdrawBankCard;
    @BindView(R.id.edt_withdraw_name)
    ClearEditText mEdtWithdrawName;
    @BindView(R.id.tv_withdraw_number)
    TextView mTvWithdrawNumber;
    @BindView(R.id.edt_withdraw_number)
    ClearEditText mEdtWithdrawNumber;
    @BindView(R.id.edt_withdraw_phone)
    ClearEditText mEdtWithdrawPhone;
    @BindView(R.id.edt_withdraw_verification_code)
    ClearEditText mEdtWithdrawVerificationCode;
    @BindView(R.id.tv_withdraw_verification_code)
    TextView mTvWithdrawVerificationCode;
    @BindView(R.id.ll_withdraw_alipay)
    LinearLayout mLlWithdrawAlipay;
    @BindView(R.id.ll_withdraw_bank_card)
    LinearLayout mLlWithdrawBankCard;

    /**
     * True means Alipay; it starts true to match the checkbox checked in initViews, and it must
     * change together with the two checkboxes.
     */
    private boolean alipaySelected = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initViews() {
        mCbWithdrawAlipay.setChecked(true);
        // Both checkboxes are made non-clickable so the choice only changes through the row
        // handling in onClick, which keeps them and alipaySelected in step.
        mCbWithdrawBankCard.setClickable(false);
        mCbWithdrawAlipay.setClickable(false);
        // The submit button starts selected and disabled; the amount watcher enables it once text
        // is typed.
        mIbtnWithdraw.setSelected(true);
        mIbtnWithdraw.setEnabled(false);
    }

    @Override
    public void initData() {
        mTvWithdrawVerificationCode.setOnClickListener(this);
        mLlWithdrawAlipay.setOnClickListener(this);
        mLlWithdrawBankCard.setOnClickListener(this);
        mIbtnWithdraw.setOnClickListener(this);
        // The filter shapes each edit before the watcher below sees the resulting text.
        mEdtWithdrawMoney.setFilters(new InputFilter[] {amountFilter});
        mEdtWithdrawMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text marks the button selected and non-clickable; once enabled it stays
                // enabled, so clickability is what blocks taps.
                if (editable.toString().equals("")){
                    mIbtnWithdraw.setSelected(true);
                    mIbtnWithdraw.setClickable(false);
                }else {
                    mIbtnWithdraw.setEnabled(true);
                    mIbtnWithdraw.setSelected(false);
                    mIbtnWithdraw.setClickable(true);
                }
                // The cap is only checked past four characters. 9999 has four and is skipped.
                // 10000.5 has seven, parses above 10000 and blocks the button after a toast. 10000
                // itself passes because the test is strictly greater.
                if (editable.toString().length()>4){
                    if (Double.valueOf(editable.toString())>10000){
                        ToastUtil.showToast("提现金额不能大于10000");
                        mIbtnWithdraw.setSelected(true);
                        mIbtnWithdraw.setClickable(false);
                    }
                }

            }
        });
    }

    @Override
    public void initListeners() {

    }
    // 首位输入小数点时补0，最多保留两位小数
    public InputFilter amountFilter= new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Typing a dot into an empty field inserts "0." instead, so the text never starts with
            // the dot.
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }

            // split drops trailing empty parts. "12." gives one part and stays editable, while
            // "12.34" gives "12" and "34", so any further insertion anywhere is refused. Deletions
            // still go through because their replacement text is already empty.
            String[] parts = dest.toString().split("\\.");
            if (parts.length > 1 && parts[1].length() == 2) {
                return "";
            }
            // Returning null keeps the typed source unchanged.
            return null;
        }
    };
    @Override
    public void onClick(View v, int id) {
        // All five fields are read on every click, including clicks that only switch the method or
        // ask for a code.
        String trueName = mEdtWithdrawName.getText().toString().trim();
        String accountNumber = mEdtWithdrawNumber.getText().toString().trim();
        String phoneNumber = mEdtWithdrawPhone.getText().toString().trim();
        String verificationCode = mEdtWithdrawVerificationCode.getText().toString().trim();
        String money = mEdtWithdrawMoney.getText().toString().trim();
        switch (v.getId()) {
            case R.id.ibtn_withdraw:
                // Checks run in the order name, account, phone, code; the first failure shows a
                // toast and break ends the click without sending anything.
                if (TextUtils.isEmpty(trueName)) {
                    ToastUtil.showToast("请输入姓名");
                    break;
                }
                // Length limits are name up to 12 characters, account up to 20, phone up to 12 and
                // code up to 6; only the toast wording differs between the two methods.
                if (trueName.length()>12){
                    ToastUtil.showToast("姓名字数不能超过12个字");
                    break;
                }
                if (alipaySelected) {
                    if (TextUtils.isEmpty(accountNumber)) {
                        ToastUtil.showToast("请输入支付宝账号");
                        break;
                    }
                    if (accountNumber.length()>20){
                        ToastUtil.showToast("请输入正确的支付宝账号");
                        break;
                    }

                } else {
                    if (TextUtils.isEmpty(accountNumber)) {
                        ToastUtil.showToast("请输入银行卡号");
                        break;
                    }
                    if (accountNumber.length()>20){
                        ToastUtil.showToast("请输入正确的银行卡号");
                        break;
                    }
                }
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtil.showToast("请输入手机号码");
                    break;
                }
                if (phoneNumber.length()>12){
                    ToastUtil.showToast("请输入正确的手机号码");
                    break;
                }
                if (TextUtils.isEmpty(verificationCode)) {
                    ToastUtil.showToast("请输入验证码");
                    break;
                }
                if (verificationCode.length()>6){
                    ToastUtil.showToast("请输入正确的验证码");
                    break;
                }
                
                // The amount goes out as typed in the field, trimmed.
                if (alipaySelected) {
                    withdrawToAlipay(accountNumber, phoneNumber, verificationCode, money);
                } else {
                    withdrawToBankCard(accountNumber, phoneNumber, verificationCode, money);
                }
                break;
            // Asking for a code needs only the phone field and skips the form checks above.
            case R.id.tv_withdraw_verification_code:
                requestVerificationCode();
                break;
            case R.id.ll_withdraw_alipay:
                // Tapping the already selected row changes nothing; otherwise the flag, both
                // checkboxes, the label and the hint switch together.
                if (!mCbWithdrawAlipay.isChecked()) {
                    alipaySelected = true;
                    mCbWithdrawAlipay.setChecked(true);
                    mCbWithdrawBankCard.setChecked(false);
                    mTvWithdrawNumber.setText("支付宝账号");
                    mEdtWithdrawNumber.setHint("请输入支付宝账号");
                }
                break;
            case R.id.ll_withdraw_bank_card:
                if (!mCbWithdrawBankCard.isChecked()) {
                    alipaySelected = false;
                    mCbWithdrawBankCard.setChecked(true);
                    mCbWithdrawAlipay.setChecked(false);
                    mTvWithdrawNumber.setText("银行卡号");
                    mEdtWithdrawNumber.setHint("请输入银行卡号");
                }
                break;
        }
    }

    private void withdrawToBankCard(String bankAccount, String phoneNumber, String verificationCode, final String money) {
        WithdrawBankRequest request = new WithdrawBankRequest();
        // The server receives the session token, amount, code, phone, bank account and trimmed
        // name, posted as JSON with request code 1.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", CommonUtil.getToken());
        map.put("amount", money);
        map.put("validatecode", verificationCode);
        map.put("user_phone", phoneNumber);
        map.put("bank_account", bankAccount);
        map.put("truename", mEdtWithdrawName.getText().toString().trim());
        request.setParams(map);
        request.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {
                // Failures are only logged; the user sees no toast.
                LogUtil.logError("nan", e.getMessage());
            }

            @Override
            public void onSuccess(CommonBean response, int id, int requestCode) {
                // Only code 1 counts as success; other responses toast the server's error text,
                // and a null response does nothing.
                if (response != null && response.getCode() == 1) {
                    Intent i = new Intent(appContext, WithdrawSuccessActivity.class);
                    i.putExtra("withdrawMoney", money);
                    // alipaySelected is read when the response arrives, so it reflects the
                    // selection at that moment rather than at submit time.
                    i.putExtra("isAlipay", alipaySelected);
                    startActivity(i);
                } else if (response != null) {
                    ToastUtil.showToast(response.getError());
                }
            }
        }, 1);

    }

    private void withdrawToAlipay(String alipayAccount, String phoneNumber, String verificationCode, final String money) {
        WithdrawAlipayRequest request = new WithdrawAlipayRequest();
        HashMap<String, String> map = new HashMap<>();
        // Same fields as the bank card request, except the account goes under alipay_account.
        map.put("token", CommonUtil.getToken());
        map.put("amount", money);
        map.put("validatecode", verificationCode);
        map.put("user_phone", phoneNumber);
        map.put("alipay_account", alipayAccount);
        map.put("truename", mEdtWithdrawName.getText().toString().trim());
        request.setParams(map);
        request.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {
            }

            @Override
            public void onSuccess(CommonBean response, int id, int requestCode) {
                if (response != null && response.getCode() == 1) {
                    Intent i = new Intent(appContext, WithdrawSuccessActivity.class);
                    i.putExtra("withdrawMoney", money);
                    i.putExtra("isAlipay", alipaySelected);
                    startActivity(i);
                } else if (response != null) {
                    ToastUtil.showToast(response.getError());
                }
            }
        }, 1);

    }

    private void requestVerificationCode() {
        final String phoneNumber = mEdtWithdrawPhone.getText().toString().trim();
        // An empty phone stops here with a toast and no request.
        if(phoneNumber.equals("")){
            ToastUtil.showToast("请输入手机号码");
            return;
        }
        VerificationCodeRequest request = new VerificationCodeRequest();
        Map<String, String> map = new HashMap<>();
        map.put("user_phone", phoneNumber);
        request.setParams(map);
        request.postJson(new BaseNetworkTask.ResponseCallback<VerificationCodeBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {
                ToastUtil.showToast("发送失败,请重试!");
            }

            @Override
            public void onSuccess(VerificationCodeBean response, int id, int requestCode) {
                // Only code 1 gets the success toast, focus on the code field and a soft keyboard
                // toggle.
                if (response.getCode() == 1) {
                    ToastUtil.showToast("发送成功");

                    mEdtWithdrawVerificationCode.requestFocus();
                    InputMethodManager imm = (InputMethodManager) mEdtWithdrawVerificationCode.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0,
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The countdown, built with 60000 ms and 1000 ms on the code link, starts on every
                // response delivered to onSuccess, whatever its code.
                CodeCountDownTimer countDownTimer = new CodeCountDownTimer(60000L, 1000L, mTvWithdrawVerificationCode);
                countDownTimer.start();
            }
        }, 1);
    }
}
