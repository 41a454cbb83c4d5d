/*
 * Shows the user's profile tab: an avatar, a nickname, order shortcuts and account rows, each of
 * which opens another screen. createContentView inflates the layout, keeps the avatar, nickname
 * and login-prompt views, and calls refreshUserInfo. That call either shows the logged-out state
 * or fetches the user record with the stored token and fills in the nickname and avatar from the
 * reply. While the fragment is registered on the default EventBus, from initArgs until onDestroy,
 * login, logout, avatar and nickname events re-run the refresh. initData wires clicks: plain views
 * go to onClick and MyClickToView rows go to onViewClick.
 */
package com.renvero.ui.fragment;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.renvero.R;
import com.renvero.base.BaseFragment;
import com.renvero.base.BaseNetworkTask;
import com.renvero.util.CommonUtil;
import com.renvero.util.DialogUtil;
import com.renvero.util.LogUtil;
import com.renvero.util.PrefsUtil;
import com.renvero.model.request.UserRequest;
import com.renvero.model.bean.UserBean;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.CouponListActivity;
import com.renvero.ui.activity.buy.MyOrderActivity;
import com.renvero.ui.activity.buy.OrderRefundActivity;
import com.renvero.ui.activity.login.LoginActivity;
import com.renvero.ui.activity.other.FavoriteActivity;
import com.renvero.ui.activity.other.FootprintActivity;
import com.renvero.ui.activity.other.MessageActivity;
import com.renvero.ui.activity.pay.MyWalletActivity;
import com.renvero.ui.activity.setting.AddressActivity;
import com.renvero.ui.activity.setting.HeadPortraitActivity;
import com.renvero.ui.activity.setting.SettingActivity;
import com.renvero.ui.view.MyClickToView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabMeFragment extends BaseFragment implements MyClickToView.OnClickToViewListener {

    @BindView(R.id.setting)
    ImageButton mSetting;
    @BindView(R.id.ibtn_me_head_portrait)
    ImageButton mIbtnMeHeadPortrait;
    @BindView(R.id.message)
    ImageButton mMessage;
    @BindView(R.id.me_payment)
    ImageButton mMePayment;
    @BindView(R.id.me_shipments)
    ImageButton mMeShipments;
    @BindView(R.id.me_receiving)
    ImageButton mMeReceiving;
    @BindView(R.id.me_evaluate)
    ImageButton mMeEvaluate;
    @BindView(R.id.me_after_sale)
    ImageButton mMeAfterSale;
    @BindView(R.id.me_order_status)
    MyClickToView mMeOrderStatus;
    @BindView(R.id.browse_the_footprint)
    MyClickToView mBrowseTheFootprint;
    @BindView(R.id.my_favorite)
    MyClickToView mMyFavorite;
    @BindView(R.id.shipping_address)
    MyClickToView mShippingAddress;
    @BindView(R.id.my_wallet)
    MyClickToView mMyWallet;
    @BindView(R.id.my_coupon)
    MyClickToView mMyCoupon;
    /**
     * Looked up directly from rootView in createContentView, so it is set even before the bound
     * field mIbtnMeHeadPortrait is used; refreshUserInfo loads the avatar into this reference.
     */
    private ImageButton headPortraitButton;
    private TextView nicknameView;
    /**
     * Avatar drawables in server photo-id order: id n maps to index n - 1, so ids 1 to 16 cover
     * the list's sixteen entries. Arrays.asList gives a fixed-size list.
     */
    public static List<Integer> headPortraitIds = Arrays.asList(R.drawable.head_portrait_1,
            R.drawable.head_portrait_2, R.drawable.head_portrait_3, R.drawable.head_portrait_4,
            R.drawable.head_portrait_5, R.drawable.head_portrait_6, R.drawable.head_portrait_7,
            R.drawable.head_portrait_8, R.drawable.head_portrait_9, R.drawable.head_portrait_10,
            R.drawable.head_portrait_11, R.drawable.head_portrait_12, R.drawable.head_portrait_13,
            R.drawable.head_portrait_14, R.drawable.head_portrait_15, R.drawable.head_portrait_16);
    /**
     * Kept so initData can pass the whole layout to CommonUtil.setClickListeners.
     */
    private View rootView;
    /**
     * Shown only in the logged-out state; tapping it reaches the view_me case in onClick.
     */
    private View loginPromptView;

    /**
     * 注册事件总线
     */
    @Override
    public void initArgs() {
        super.initArgs();
        // Registration here is paired with unregister in onDestroy; without that pairing the bus
        // would keep delivering UpdateLoginStatus to a destroyed fragment.
        EventBus.getDefault().register(this);
    }
    /**
     * 首次进入时弹出欢迎窗口
     */
    private void showWelcomePopup() {
        // The flag read here is a boolean stored under the key "user_id", defaulting to false, so
        // the popup shows only when that flag was set to true.
        boolean isFirstLogin = PrefsUtil.getBoolean(activity, "user_id", false);
        if (isFirstLogin){
            View view = CommonUtil.inflate(R.layout.layout_welcome);
            // Full-screen and focusable, so it covers the tab and takes input until dismissed.
            final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(CommonUtil.getColor(R.color.popupwindow_bg)));
            popupWindow.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            // Resetting the flag right after showing makes the popup appear at most once per time
            // the flag is set to true.
            PrefsUtil.putBoolean(activity,"user_id",false);
            // Tapping the iv_old_doctor image is the only dismiss action attached here.
            view.findViewById(R.id.iv_old_doctor).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }

    @Override
    public View createContentView() {
        // The three lookups must finish before refreshUserInfo runs, because it writes to
        // headPortraitButton, nicknameView and loginPromptView.
        rootView = CommonUtil.inflate(R.layout.fragment_tab_me);
        headPortraitButton = (ImageButton) rootView.findViewById(R.id.ibtn_me_head_portrait);
        nicknameView = (TextView) rootView.findViewById(R.id.tv_me_nickname);
        loginPromptView = rootView.findViewById(R.id.view_me);
        refreshUserInfo();
        return rootView;
    }

    public void refreshUserInfo() {

        // An empty or null token means logged out. Both branches update the same three views, so
        // the tab always reflects the current token.
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            loginPromptView.setVisibility(View.VISIBLE);
            //如果用户没有登录 则使用默认头像
            Glide.with(activity).load(R.drawable.test4)
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                    .into(headPortraitButton);
            nicknameView.setText("点击登录");
        } else {
            loginPromptView.setVisibility(View.GONE);
            // The token is the only request parameter; 1 is passed as the request code alongside
            // the callback.
            UserRequest userRequest = new UserRequest();
            HashMap<String, String> userParams = new HashMap<>();
            userParams.put("token", CommonUtil.getToken());
            userRequest.setParams(userParams);
            userRequest.postJson(new BaseNetworkTask.ResponseCallback<UserBean>() {
                @Override
                public void onFailure(Call call, Exception e, int id, int requestCode) {

                }

                @Override
                public void onSuccess(UserBean response, int id, int requestCode) {
                    // A reply code of 1 marks success. Any other code, or a null reply, leaves the
                    // nickname and avatar as they were.
                    if (response != null && response.getCode() == 1) {//请求正确
                        nicknameView.setText(response.getNickname());
                        // The photo id is 1-based, so for example photo id 3 gives index 2, which
                        // selects head_portrait_3.
                        Integer photoIndex = Integer.valueOf(response.getPhoto_id()) - 1;
                        Glide.with(activity).load(headPortraitIds.get(photoIndex))
                                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                                .into(headPortraitButton);
                    }
                }
            }, 1);
        }
    }

    /**
     * 刷新头像和昵称
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateLoginStatus(Message msg) {
        // Runs on the main thread and reacts only to the login, logout, photo_id and nick_name
        // markers in msg.obj; any other message is ignored.
        if (msg.obj == "login" || msg.obj == "logout" || msg.obj == "photo_id" || msg.obj == "nick_name") {
            LogUtil.logError("nan", "Me主页");
            // Refresh comes first, so after logout the tab already shows the default avatar when
            // the login prompt appears.
            refreshUserInfo();
            //如果登出状态 则提示登录
            if (TextUtils.isEmpty(CommonUtil.getToken()))
                DialogUtil.createConfirmDialog(activity, "您尚未登录，是否前往登录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    }
                }).show();
            // Called for every matching event, but the popup appears only while its stored flag is
            // true.
            showWelcomePopup();//显示welcome界面
        }
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        // The prompt view goes to onClick with the case view_me. The MyClickToView rows register
        // through their own listener and arrive at onViewClick instead.
        loginPromptView.setOnClickListener(this);
        CommonUtil.setClickListeners(rootView, this);
        // These bound fields are used directly, so binding must have set them before initData
        // runs, or these calls throw a NullPointerException.
        mMeOrderStatus.setOnClickToViewClickListener(this);
        mBrowseTheFootprint.setOnClickToViewClickListener(this);
        mMyFavorite.setOnClickToViewClickListener(this);
        mShippingAddress.setOnClickToViewClickListener(this);
        mMyWallet.setOnClickToViewClickListener(this);
        mMyCoupon.setOnClickToViewClickListener(this);
        nicknameView.setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with result code 1 switches the host to its first tab. The cast
        // assumes the host activity is a MainActivity.
        if (requestCode == 0) {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (resultCode == 1) {
                mainActivity.selectTab(0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message:
                startActivity(new Intent(activity, MessageActivity.class));
                break;
            //设置界面
            case R.id.setting:
                Intent settingIntent = new Intent(activity, SettingActivity.class);
                // The nickname shown on screen is passed as the "nickname" extra; tapping the
                // nickname itself below opens the same screen with the same extra.
                settingIntent.putExtra("nickname", nicknameView.getText());
                startActivity(settingIntent);
                break;
            //点击头像,更换头像
            case R.id.ibtn_me_head_portrait:
                startActivity(new Intent(activity, HeadPortraitActivity.class));
                break;
            //编辑昵称
            case R.id.tv_me_nickname:
                Intent nicknameIntent = new Intent(activity, SettingActivity.class);
                nicknameIntent.putExtra("nickname", nicknameView.getText());
                startActivity(nicknameIntent);
                break;
            case R.id.me_payment://待支付
                Intent paymentIntent = new Intent(activity, MyOrderActivity.class);
                // The "item" extra selects the order category: 1 pending payment, 2 pending
                // shipment, 3 pending receipt, 4 pending review.
                paymentIntent.putExtra("item", 1);
                startActivity(paymentIntent);
                break;
            case R.id.me_shipments://待发货
                Intent shipmentsIntent = new Intent(activity, MyOrderActivity.class);
                shipmentsIntent.putExtra("item", 2);
                startActivity(shipmentsIntent);
                break;
            case R.id.me_receiving://待收货
                Intent receivingIntent = new Intent(activity, MyOrderActivity.class);
                receivingIntent.putExtra("item", 3);
                startActivity(receivingIntent);
                break;
            case R.id.me_evaluate://待评价
                Intent evaluateIntent = new Intent(activity, MyOrderActivity.class);
                evaluateIntent.putExtra("item", 4);
                startActivity(evaluateIntent);
                break;
            case R.id.me_after_sale://退货
                startActivity(new Intent(activity, OrderRefundActivity.class));
                break;
            case R.id.view_me:
                // Re-checks the token first. The confirm dialog appears regardless, and only its
                // positive choice opens LoginActivity.
                refreshUserInfo();
                DialogUtil.createConfirmDialog(activity, "您尚未登录，是否前往登录？", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewClick(View view) {
        // There is no default case, so a click from any other MyClickToView is ignored.
        switch (view.getId()) {
            case R.id.me_order_status://我的订单
                startActivity(new Intent(activity, MyOrderActivity.class));
                break;
            case R.id.browse_the_footprint://浏览历史
                startActivity(new Intent(activity, FootprintActivity.class));
                break;
            case R.id.my_favorite://我的收藏
                startActivity(new Intent(activity, FavoriteActivity.class));
                break;
            case R.id.shipping_address://收货人地址
                startActivity(new Intent(activity, AddressActivity.class));
                break;
            case R.id.my_wallet://我的钱包
                startActivity(new Intent(activity, MyWalletActivity.class));
                break;
            case R.id.my_coupon://我的优惠券
                startActivity(new Intent(activity, CouponListActivity.class));
                break;
        }
    }

    /**
     * 注销事件订阅
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // super runs first, then the unregister that ends the registration made in initArgs.
        EventBus.getDefault().unregister(this);
    }


}
