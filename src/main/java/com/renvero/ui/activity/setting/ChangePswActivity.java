/*
 * Screen for changing the password, acting as its own response callback. The button trims the old,
 * new and repeated passwords, validates them, and posts all three with the session token as JSON.
 * On code 1 it toasts the server message and closes; other codes toast the server's error text,
 * and a failure stays silent.
 */
package com.renvero.ui.activity.setting;

import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.ChangePswBean;
import com.renvero.model.request.ChangePswRequest;
import com.renvero.ui.view.PswEditText;
import com.renvero.util.CommonUtil;
import com.renvero.util.ToastUtil;

import java.util.HashMap;
import java.util.regex.Pattern;

import okhttp3.Call;

/**
 * 修改密码
 */
public class ChangePswActivity extends BaseActivity implements BaseNetworkTask.ResponseCallback<ChangePswBean> {

    @BindView(R.id.edt_change_psw_old)
    PswEditText mEdtChangePswOld;
    @BindView(R.id.edt_change_psw_new)
    PswEditText mEdtChangePswNew;
    @BindView(R.id.edt_change_psw_news)
    PswEditText mEdtChangePswNews;


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_psw;
    }

    @Override
    public void initViews() {
        //请求焦点
        mEdtChangePswOld.setFocusable(true);
        mEdtChangePswOld.setFocusableInTouchMode(true);
        mEdtChangePswOld.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.ibtn_change_psw_btn:
                // Trimming means a password with leading or trailing spaces is sent without them.
                String oldPsw = mEdtChangePswOld.getText().toString().trim();
                String newPsw = mEdtChangePswNew.getText().toString().trim();
                String repeatPsw = mEdtChangePswNews.getText().toString().trim();

                // Allows only ASCII letters and digits, 6 to 20 long: "abc123" matches, while
                // "abc12" and "abc_123" do not.
                Pattern pattern = Pattern.compile("^[a-zA-Z0-9]{6,20}$");

                if (oldPsw.equals("")) {
                    ToastUtil.showToast("请输入原密码");
                    // Only the three empty-field checks shake their field; the later checks just
                    // toast.
                    mEdtChangePswOld.shake();

                    return;
                }
                // The old password gets only this length cap, not the pattern, so any 1 to 20
                // chars is sent.
                if (oldPsw.length() > 20) {
                    ToastUtil.showToast("请输入正确的原密码");
                    return;
                }
                if (newPsw.equals("")) {
                    ToastUtil.showToast("请输入新密码");
                    mEdtChangePswNew.shake();
                    return;
                }
                if (repeatPsw.equals("")) {
                    ToastUtil.showToast("请确认新密码");
                    mEdtChangePswNews.shake();
                    return;
                }
                // Each new entry is checked against the pattern on its own, and both are sent.
                if (!pattern.matcher(newPsw).matches() || !pattern.matcher(repeatPsw).matches()) {
                    ToastUtil.showToast("请输入6至20位英文字母或数字组合的密码");
                    return;
                }
                //发送请求修改密码
                ChangePswRequest request = new ChangePswRequest();
                HashMap<String, String> map = new HashMap<>();
                map.put("password", oldPsw);
                map.put("new_password", newPsw);
                map.put("repassword", repeatPsw);
                map.put("token", CommonUtil.getToken());

                request.setParams(map);
                // The activity is its own callback. onSuccess only acts on requestCode 1, the
                // value passed here.
                request.postJson(this, 1);
                break;
        }
    }

    /**
     * A failed request leaves the screen open and shows nothing.
     */
    @Override
    public void onFailure(Call call, Exception e, int id, int requestCode) {

    }

    @Override
    public void onSuccess(ChangePswBean bean, int id, int requestCode) {
        // Only request code 1, the one passed to postJson, is acted on; other codes are ignored.
        switch (requestCode) {
            case 1:
                if (bean != null) {
                    if (bean.getCode() == 1) {
                        ToastUtil.showToast(bean.getResponse().getMessage());
                        ChangePswActivity.this.finish();
                    } else {
                        ToastUtil.showToast(bean.getError());
                    }
                }
                break;
        }
    }
}
