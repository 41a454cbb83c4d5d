/*
 * Screen for changing the user's nickname. On open, the text field takes focus and the keyboard is
 * shown. The submit button trims and validates the text, then posts it with the session token as
 * JSON. A response with code 1 notifies other screens over EventBus and closes the screen; any
 * other code toasts the server's error.
 */
package com.renvero.ui.activity.setting;

import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.CommonBean;
import com.renvero.model.request.NicknameEditRequest;
import com.renvero.util.CommonUtil;
import com.renvero.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import okhttp3.Call;

/**
 * 修改昵称
 */
public class ChangeNicknameActivity extends BaseActivity {

    @BindView(R.id.edt_change_nickname)
    EditText mEdtChangeNickname;


    @Override
    public int getLayoutId() {
        return R.layout.activity_change_nickname;
    }

    @Override
    public void initViews() {
        //请求焦点
        mEdtChangeNickname.setFocusable(true);
        mEdtChangeNickname.setFocusableInTouchMode(true);
        mEdtChangeNickname.requestFocus();
        // ALWAYS_VISIBLE asks for the keyboard every time the window gains input focus, not only
        // on first entry.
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
        // Only the submit button id is handled; other clicks fall through.
        switch (v.getId()) {
            case R.id.ibtn_change_nickname_btn:
                String nickname = mEdtChangeNickname.getText().toString().trim();
                if (nickname.equals("")) {
                    ToastUtil.showToast("请输入昵称");
                    return;
                }
                // The limit counts chars after trim: a 12-char nickname is sent, and a 13-char one
                // is rejected.
                if (nickname.length() > 12) {
                    ToastUtil.showToast("昵称字数不能超过12个字");
                    return;
                }
                //发送请求进行修改
                NicknameEditRequest request = new NicknameEditRequest();
                HashMap<String, String> map = new HashMap<>();
                map.put("new_nickname", nickname);
                map.put("token", CommonUtil.getToken());

                request.setParams(map);
                // onFailure is empty, so a failed request gives no feedback and the screen stays
                // open.
                request.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id, int requestCode) {

                    }

                    @Override
                    public void onSuccess(CommonBean bean, int id, int requestCode) {
                        // A null bean is ignored with no message, and the screen stays open.
                        if (bean != null){
                            if (bean.getCode() == 1){
                                // On success, the obj "nick_name" is posted on EventBus before the
                                // screen closes.
                                Message message = new Message();
                                message.obj = "nick_name";
                                EventBus.getDefault().post(message);
                                ChangeNicknameActivity.this.finish();
                            }else{
                                ToastUtil.showToast(bean.getError());
                            }
                        }
                    }
                }, 1);
                break;
        }
    }
}
