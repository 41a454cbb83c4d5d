/*
 * Runs the settings screen. It shows the nickname passed in by the launching Intent and the user's
 * portrait fetched from the server, and it sends taps to sub-screens, a dial dialog, cache
 * clearing or logout. The activity registers with EventBus in initViews and unregisters in
 * onDestroy, so while it is open it reloads the portrait or nickname when a Message tagged
 * "photo_id" or "nick_name" arrives. Cache clearing runs on a worker thread that reports back
 * through the handler field. Logout overwrites the stored token and posts a "logout" Message
 * before the screen closes.
 */
package com.renvero.ui.activity.setting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.util.CacheUtil;
import com.renvero.util.CommonUtil;
import com.renvero.util.DialogUtil;
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;
import com.renvero.model.request.LogoutRequest;
import com.renvero.model.request.UserRequest;
import com.renvero.model.bean.CommonBean;
import com.renvero.model.bean.UserBean;
import com.renvero.ui.fragment.TabMeFragment;
import com.renvero.ui.view.MyClickToView;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置界面
 */

public class SettingActivity extends BaseActivity implements MyClickToView.OnClickToViewListener {

    @BindView(R.id.rl_setting_account)
    PercentRelativeLayout mRlSettingAccount;//帐号管理布局
    @BindView(R.id.setting_nick_name)
    TextView mSettingNickname;//昵称
    @BindView(R.id.setting_change_psw)
    MyClickToView mSettingChangePsw;//修改密码
    @BindView(R.id.setting_change_nickname)
    MyClickToView mSettingChangeNickname;//昵称修改
    @BindView(R.id.setting_management_address)
    MyClickToView mSettingManagementAddress;//地址管理
    @BindView(R.id.setting_suggestion_feedback)
    MyClickToView mSettingSuggestionFeedback;//建议反馈
    @BindView(R.id.setting_contact_us)
    MyClickToView mSettingContactUs;//联系我们
    @BindView(R.id.setting_about_us)
    MyClickToView mSettingAboutUs;//关于我们
    @BindView(R.id.setting_clear_cache)
    MyClickToView mSettingClearCache;//清除缓存
    @BindView(R.id.ibtn_setting_logout)
    ImageButton mIbtnSettingLogout;//退出登录
    @BindView(R.id.iv_setting_head_portrait)
    ImageView mIvSettingHeadPortrait;//头像

    @Override
    public void onClick(View v, int id) {
        // Only the account row and the logout button are handled here; taps on the MyClickToView
        // rows go to onViewClick instead.
        switch (v.getId()) {
            case R.id.rl_setting_account:
                // Opens the portrait picker, whose success posts the "photo_id" event that
                // UpdatePageContent handles below.
                startActivity(new Intent(SettingActivity.this, HeadPortraitActivity.class));
                break;
            case R.id.ibtn_setting_logout://退出登录
                showLogoutDialog();
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        // Paired with the unregister in onDestroy; the subscriber method below receives events
        // only between the two calls.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // The nickname comes from the launching screen as an Intent extra, so it shows at once
        // without a request; loadNickname is used only for later changes.
        String nickname = intent.getStringExtra("nickname");
        mSettingNickname.setText(nickname);

        //显示用户头像
        loadHeadPortrait();
    }

    //eventbus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdatePageContent(Message msg) {
        // Messages tagged with neither value, such as "logout", pass through both branches and are
        // ignored here.
        if (msg.obj == "photo_id") {
            //加载图片
            loadHeadPortrait();
        } else if (msg.obj == "nick_name") {
            //加载昵称
            loadNickname();
        }
    }

    /**
     * Asks the server for the current user and shows the portrait for the photo_id it returns. It
     * runs at start-up and after each "photo_id" event.
     */
    private void loadHeadPortrait() {
        UserRequest userRequest = new UserRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        userRequest.setParams(params);
        userRequest.postJson(new BaseNetworkTask.ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean, int id, int requestCode) {
                if (userBean != null) {
                    // photo_id is 1-based but the list is 0-based: a server value of 3 selects
                    // index 2, the same entry HeadPortraitActivity sent as position 2 plus 1.
                    // Glide then crops that drawable to a circle.
                    Integer photo_id = Integer.valueOf(userBean.getPhoto_id()) - 1;
                    //设置图片
                    Glide.with(appContext).load(TabMeFragment.headPortraitIds.get(photo_id)).bitmapTransform(new Transformation[]{new jp.wasabeef.glide.transformations.CropCircleTransformation(appContext)}).into(mIvSettingHeadPortrait);
                }
            }

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {

            }
        }, 1);
    }

    /**
     * Unlike loadHeadPortrait, this updates the view only when the reply's code is 1, so any other
     * code leaves the old nickname on screen.
     */
    private void loadNickname() {
        UserRequest userRequest = new UserRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        userRequest.setParams(params);
        userRequest.postJson(new BaseNetworkTask.ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean userBean, int id, int requestCode) {
                if (userBean != null) {
                    if (userBean.getCode() == 1) {
                        mSettingNickname.setText(userBean.getNickname());
                    }
                }
            }

            @Override
            public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {

            }
        }, 1);
    }

    //打电话
    private void showCallDialog() {
        new AlertDialog.Builder(this).setMessage("是否拨打4000-123-456").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000123456"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }).setNegativeButton("取消", null).show();
    }

    //清除缓存
    class CacheClearTask implements Runnable {
        @Override
        public void run() {
            // Runs off the main thread, so it never touches views itself and only signals the
            // handler. Any exception is swallowed, and the user then gets no result.
            try {
                CacheUtil.clearCache(SettingActivity.this);
                Thread.sleep(500);
                String cacheSize = CacheUtil.getTotalCacheSize(SettingActivity.this);
                // Completion is reported only when the size text, measured again, begins with a 0.
                // If some size is left, no message is sent and no toast appears.
                if (cacheSize.startsWith("0")) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Created as a field while the activity is built on the main thread, so this no-argument
     * Handler uses the main looper and handleMessage may update views.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        Toast.makeText(SettingActivity.this, "缓存清理完成", Toast.LENGTH_SHORT).show();
                        // Shows a size measured again at this point, not the value the worker
                        // read.
                        mSettingClearCache.setRightText(CacheUtil.getTotalCacheSize(SettingActivity.this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    };

    @Override
    public void initData() {
        // The account row takes a plain click listener. The seven rows below take MyClickToView's
        // own listener, which calls onViewClick.
        mRlSettingAccount.setOnClickListener(this);
        mSettingChangePsw.setOnClickToViewClickListener(this);
        mSettingChangeNickname.setOnClickToViewClickListener(this);
        mSettingManagementAddress.setOnClickToViewClickListener(this);
        mSettingSuggestionFeedback.setOnClickToViewClickListener(this);
        mSettingClearCache.setOnClickToViewClickListener(this);
        mSettingAboutUs.setOnClickToViewClickListener(this);
        mSettingContactUs.setOnClickToViewClickListener(this);
    }

    @Override
    public void initListeners() {
        try {
            // The cache size is read once here and again after a clear that succeeds; if reading
            // it fails, the error is only logged.
            mSettingClearCache.setRightText(CacheUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //退出登录
    private void showLogoutDialog() {
        DialogUtil.createConfirmDialog(this, "确认是否退出登录？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                LogoutRequest logoutRequest = new LogoutRequest();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("token", CommonUtil.getToken());
                logoutRequest.setParams(params);
                logoutRequest.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean commonBean, int id, int requestCode) {
                        //清空sp中保存用户的信息
                        PrefsUtil.putString(appContext, "token", "");
                        // The toast shows the server's own message from the reply.
                        ToastUtil.showToast(commonBean.getResponse().getMessage());
                        //MessageBus发送消息，通知登录页面登录情况
                        Message message = new Message();
                        // The "logout" tag lets other subscribers react after the token has been
                        // overwritten, and then this screen closes.
                        message.obj = "logout";
                        EventBus.getDefault().post(message);
                        finish();
                    }

                    @Override
                    public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {

                    }
                }, 1);
            }
        }).show();
    }

    @Override
    public void onViewClick(View view) {
        // Each MyClickToView row maps to one action: five open another activity and two open
        // dialogs.
        switch (view.getId()) {
            case R.id.setting_change_psw://修改密码
                startActivity(new Intent(appContext, ChangePswActivity.class));
                break;
            case R.id.setting_change_nickname://修改昵称
                startActivity(new Intent(appContext, ChangeNicknameActivity.class));
                break;
            case R.id.setting_management_address://地址管理
                startActivity(new Intent(appContext, AddressActivity.class));
                break;
            case R.id.setting_suggestion_feedback://建议反馈
                startActivity(new Intent(appContext, SuggestionActivity.class));
                break;
            case R.id.setting_contact_us://联系我们
                showCallDialog();
                break;
            case R.id.setting_about_us://关于我们
                startActivity(new Intent(appContext, AboutUsActivity.class));
                break;
            case R.id.setting_clear_cache://清除缓存
                showClearCacheDialog();
                break;
        }
    }

    //清除缓存对话框
    private void showClearCacheDialog() {
        DialogUtil.createConfirmDialog(this, "是否清除缓存", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clearing and the pause after it run on a new thread so the main thread is not
                // blocked; the result comes back through handler.
                new Thread(new CacheClearTask()).start();

            }
        }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending completion message so handleMessage does not touch views of a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
