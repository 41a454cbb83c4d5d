/*
 * Shows the user's cart in a list, keeps the total of the selected items and the select-all box in
 * step with it, and sends quantity, check and delete edits to the server. initViews registers for
 * EventBus messages, attaches the adapter to the shared cartItems list and prompts for login.
 * initListeners loads the cart, and the reply goes through refreshCart, which refills cartItems
 * and updates the views. Adapter callbacks and the select-all box change cartItems in place and
 * post edit requests; the replies return to onSuccess with action 1 (quantity), 2 (single check)
 * or 3 (select-all). The settlement button either deletes the checked items or requests checkout
 * and opens ConfirmOrderActivity, depending on editMode.
 */
package com.renvero.ui.activity.buy;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.BuyBean;
import com.renvero.model.bean.ShoppingBean;
import com.renvero.model.bean.ShoppingDeleteBean;
import com.renvero.model.bean.ShoppingEditBean;
import com.renvero.model.request.BuyCartRequest;
import com.renvero.model.request.CartDeleteRequest;
import com.renvero.model.request.CartEditRequest;
import com.renvero.model.request.CartRequest;
import com.renvero.ui.adapter.CartAdapter;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.login.LoginActivity;
import com.renvero.util.CommonUtil;
import com.renvero.util.DialogUtil;
import com.renvero.util.ToastUtil;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartActivity extends BaseActivity implements BaseNetworkTask.ResponseCallback<ShoppingEditBean>, CartAdapter.CartItemListener, CartAdapter.CartItemClickListener {

    @BindView(R.id.tv_shopping_edit)
    TextView mTvShoppingEdit;
    @BindView(R.id.ll_shopping_null)
    PercentLinearLayout mLlShoppingNull;
    @BindView(R.id.lv_shopping_cart)
    ListView mLvShoppingCart;
    @BindView(R.id.ck_shopping_all_check)
    CheckBox mCkShoppingAllCheck;
    @BindView(R.id.tv_shopping_settlement)
    TextView mTvShoppingSettlement;
    @BindView(R.id.tv_shopping_total_price)
    TextView mTvShoppingTotalPrice;
    @BindView(R.id.tv_shopping_total)
    TextView mTvShoppingTotal;
    @BindView(R.id.rl_shopping_bottom)
    PercentRelativeLayout mRlShoppingBottom;
    @BindView(R.id.ll_shopping)
    PercentLinearLayout mLlShopping;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.ibtn_shopping_stroll)
    ImageButton mIbtnShoppingStroll;

    private CartAdapter cartAdapter;//适配器
    /**
     * The same list object is handed to the adapter and is never reassigned. refreshCart clears
     * and refills it in place, so positions reported by the adapter index straight into it.
     */
    private List<ShoppingBean.ResponseBean.ItemsBean> cartItems = new ArrayList<>(); //购物车数据
    private CartRequest cartListRequest;//购物车数据请求对象
    private HashMap<String, String> requestParams;//购物车数据请求参数

    /**
     * One edit request and one parameter map are shared by all edits. Each sender clears the map
     * and refills it, so keys left by an earlier request, such as checkall, are not sent again.
     */
    private CartEditRequest editRequest;
    private HashMap<String, Object> editParams;
    /**
     * Rebuilt from zero on every updateTotal call; it only mirrors the sum shown in
     * mTvShoppingTotalPrice.
     */
    private double totalPrice = .0;
    /**
     * Chooses what the settlement button does: delete the checked items when true, check out when
     * false.
     */
    public boolean editMode = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    public void initViews() {
        // Registered before anything can post to this screen, and unregistered in onDestroy so the
        // bus stops delivering to a finished activity.
        EventBus.getDefault().register(this);
        initAdapter();
        // Only shows a prompt. Loading the cart depends separately on a token being present in
        // initListeners.
        checkLogin();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 适配器
     */
    private void initAdapter() {
        cartAdapter = new CartAdapter(this);
        cartAdapter.setCartItemListener(this);//注册适配器内部控件事件响应监听
        cartAdapter.setCartItemClickListener(this);
        //设置购物车数据
        cartAdapter.setItems(cartItems);
        //设置适配器
        mLvShoppingCart.setAdapter(cartAdapter);
    }

    /**
     * 按键事件监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sets result code 566 before finishing. The back button below sets the same code,
        // so keep the two matching.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(566);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 控件数据相关
     */
    @Override
    public void initData() {
        //设置监听
        mTvShoppingEdit.setOnClickListener(this);//编辑按钮
        mTvShoppingSettlement.setOnClickListener(this);//结算按钮

        //列表点击跳转
        mLvShoppingCart.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(appContext, DetailOfGoodsActivity.class);
                // The position is used as an index into cartItems. This only holds while the list
                // shows cartItems in order with no header rows.
                intent.putExtra("renvero_mongo_id", cartItems.get(position).getRenvero_mongo_id());
                startActivity(intent);
            }
        });

        /**
         * 返回按钮
         */
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(566);
                finish();
            }
        });

    }

    /**
     * 数据请求相关
     */
    @Override
    public void initListeners() {
        //购物车数据请求对象
        cartListRequest = new CartRequest();
        //购物车数据请求参数集合
        requestParams = new HashMap<>();
        // Without a token, no load is sent and the list stays empty. The edit request objects
        // below are still created, so the edit handlers always have a request to reuse.
        if(CommonUtil.getToken()!=null){
            requestParams.put("token", CommonUtil.getToken());
            cartListRequest.setParams(requestParams);
            cartListRequest.postJson(new BaseNetworkTask.ResponseCallback<ShoppingBean>() {
                @Override
                public void onFailure(okhttp3.Call call, Exception e, int id, int action) {

                }

                @Override
                public void onSuccess(ShoppingBean response, int id, int action) {
                    refreshCart(response);
                }
            }, 0);
        }

        editRequest = new CartEditRequest();
        editParams = new HashMap<>();
        editParams.put("token", CommonUtil.getToken());

    }

    /**
     * 登陆跳转
     */
    public void checkLogin() {
        // Confirming opens LoginActivity. If a message whose obj is "login" arrives later,
        // UpdateUI runs this check again and reloads the cart.
        if(!CommonUtil.isLoggedIn()){
            DialogUtil.createConfirmDialog(this, "您还尚未登录，前往登录？", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    Intent intent = new Intent(ShoppingCartActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }).show();
        }
    }


    /**
     * 空购物车提示控制
     */
    private void updateEmptyView() {
        //根据购物车商品数量显示提示文字
        if (cartItems.isEmpty()) {
            // An empty cart shows only the empty-cart view and collapses the list area with GONE,
            // so it takes no space.
            mLlShoppingNull.setVisibility(View.VISIBLE);
            mLlShopping.setVisibility(View.GONE);
            //没有添加商品的时候编辑按钮应该隐藏
            mTvShoppingEdit.setVisibility(View.GONE);
        } else {
            mLlShoppingNull.setVisibility(View.GONE);
            mLlShopping.setVisibility(View.VISIBLE);
            //添加商品的时候编辑按钮设置为可见状态
            mTvShoppingEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * EventBus 事件监听
     *
     * @param msg
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUI(Message msg) {
        // Either tag repeats the login check and runs initListeners again, which builds fresh
        // request objects and reloads the cart from the server.
        if (msg.obj == "shopping" || msg.obj == "login") {
            checkLogin();
            initListeners();
        }
    }

    /**
     * 接口请求请求响应
     *
     * @param e
     * @param id
     * @param action
     */
    @Override
    public void onFailure(okhttp3.Call call, Exception e, int id, int action) {

    }

    /**
     * 接口请求请求响应
     *
     * @param response
     * @param id
     * @param action
     */
    @Override
    public void onSuccess(ShoppingEditBean response, int id, int action) {
        // The action code is the second argument each edit passed to postJson, so one callback can
        // tell the three kinds of edit apart.
        switch (action) {
            case 1:     //数量修改编辑请求
                cartAdapter.notifyDataSetChanged();
                updateTotal();
                break;
            case 2:     //单个商品勾选编辑请求
                // After one item's check changes, the select-all box is set to match whether every
                // item is now selected.
                if (isAllChecked()) {
                    mCkShoppingAllCheck.setChecked(true);
                } else {
                    mCkShoppingAllCheck.setChecked(false);
                }
                cartAdapter.notifyDataSetChanged();
                updateTotal();
                break;
            case 3:     //全选全不选编辑请求
                // No total is recomputed here, because the select-all click already called
                // updateTotal before the request was sent.
                cartAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled. Result 2 reloads the cart and result 1 closes this
        // screen as well.
        if(requestCode == 1){
            if(resultCode == 2){
                //购物车数据请求对象
                cartListRequest = new CartRequest();
                //购物车数据请求参数集合
                requestParams.put("token", CommonUtil.getToken());
                // Reuses the requestParams map that initListeners created, refreshing only its
                // token before posting again.
                cartListRequest.setParams(requestParams);
                cartListRequest.postJson(new BaseNetworkTask.ResponseCallback<ShoppingBean>() {
                    @Override
                    public void onFailure(okhttp3.Call call, Exception e, int id, int action) {

                    }

                    @Override
                    public void onSuccess(ShoppingBean response, int id, int action) {
                        refreshCart(response);
                    }
                }, 0);
            }
            if(resultCode == 1){
                finish();
            }
        }
    }

    private void refreshCart(ShoppingBean response) {
        // Only a reply with code 1 replaces the list. A null reply or any other code keeps the old
        // items in cartItems but shows the empty-cart view.
        if (response != null && response.getCode() == 1) {
            cartItems.clear();
            // Items are copied into the existing list rather than swapping in the reply's list, so
            // the adapter's reference stays valid.
            for (int i = 0; i < response.getResponse().getItems().size(); i++) {
                cartItems.add(response.getResponse().getItems().get(i));
            }
            cartAdapter.refreshItems(cartItems);

            //更新空购物车提示状态
            updateEmptyView();

            //更新当前总价
            updateTotal();

            //更新全选勾选状态
            mCkShoppingAllCheck.setChecked(isAllChecked());
            // Runs after updateEmptyView and uses INVISIBLE rather than GONE for the empty view,
            // so that view keeps its layout space.
            if (cartItems.size() > 0) {
                mLlShopping.setVisibility(View.VISIBLE);
                mLlShoppingNull.setVisibility(View.INVISIBLE);
                mTvShoppingEdit.setVisibility(View.VISIBLE);
            }
        } else {
            mLlShopping.setVisibility(View.INVISIBLE);
            mLlShoppingNull.setVisibility(View.VISIBLE);
            mTvShoppingEdit.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v, int id) {
        /**
         * 编辑事件
         */
        switch (v.getId()) {
            case R.id.tv_shopping_edit:
                //取反点击 默认false
                editMode = !editMode;
                if (editMode) {
                    mTvShoppingEdit.setText("完成");
                    mTvShoppingSettlement.setText("删  除");
                    mTvShoppingTotalPrice.setVisibility(View.INVISIBLE);
                    mTvShoppingTotal.setVisibility(View.INVISIBLE);
                    mTvShoppingSettlement.setBackgroundColor(CommonUtil.getColor(R.color.red));
                } else {
                    mTvShoppingEdit.setText("编辑");
                    mTvShoppingSettlement.setText("结  算");
                    mTvShoppingTotalPrice.setVisibility(View.VISIBLE);
                    mTvShoppingTotal.setVisibility(View.VISIBLE);
                    mTvShoppingSettlement.setBackgroundColor(CommonUtil.getColor(R.color.red));
                }
                break;
            /**
             * 点击逛逛按钮跳转到首页
             */
            case R.id.ibtn_shopping_stroll:
                Intent intent = new Intent(appContext, MainActivity.class);
                intent.putExtra("return_home",0);
                startActivity(intent);

                break;
            /**全选
             * 选择未选，全选点击后，全部勾选，转态变为1，全选显示为被选择
             * 选中已选，全选点击后，全部取消，转态变为0 ，全选未选
             */
            case R.id.ck_shopping_all_check:
                /**
                 * checkall  0 全选被取消，1 全选被选择
                 */
                if(cartItems.size()!=0){
                    editParams.clear();
                    // The box has already toggled by the time this click runs, so isChecked is its
                    // new state: true selects every item and false clears them all.
                    if (mCkShoppingAllCheck.isChecked()) {
                        for (int i = 0; i < cartItems.size(); i++) {
                            cartItems.get(i).setChoosed(true);
                            cartItems.get(i).setCheck(1);
                        }
                        // checkall is sent as 1 to select every item and 0 to clear them.
                        editParams.put("checkall", 1);
                    } else {
                        for (int i = 0; i < cartItems.size(); i++) {
                            cartItems.get(i).setChoosed(false);
                            cartItems.get(i).setCheck(0);
                        }
                        editParams.put("checkall", 0);
                    }
                    editParams.put("token", CommonUtil.getToken());
                    editRequest.setParams(editParams);
                    // Action 3 brings the reply to onSuccess, which only refreshes the list.
                    editRequest.postJson(this, 3);
                }

                updateTotal();
                break;
            case R.id.tv_shopping_settlement:
                if (editMode) {
                    deleteSelected();
                } else {
                    settle();
                }
                break;
        }
    }

    //删除选中的商品
    private void deleteSelected() {
        /**
         *遍历ArrayList.
         * 0为未选
         * 1 为已选
         */
        if (cartItems.size() != 0) {
            // The scan stops at the first item whose check is 1. Deletion needs at least one
            // checked item.
            boolean needToDelete = false;
            for (int i = 0; i < cartItems.size(); i++) {
                if (cartItems.get(i).getCheck() == 1) {
                    needToDelete = true;
                    break;
                }
            }
            if (!needToDelete) {
                ToastUtil.showToast("请选择要删除的商品");
                return;
            }
        } else {
            ToastUtil.showToast("当前购物车为空");
            return;
        }

        // The ids are collected only when the dialog is confirmed, so they reflect the checks at
        // that moment.
        DialogUtil.createConfirmDialog(this, "确认删除购物车商品?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                CartDeleteRequest request = new CartDeleteRequest();
                HashMap<String, String> params = new HashMap<>();
                //删除多个参数
                String ids = "";
                // Builds a trailing-comma list. For example, two checked items a and b give
                // "a,b,", which the substring below trims to "a,b".
                for (int j = 0; j < cartItems.size(); j++) {
                    if (cartItems.get(j).getCheck() == 1) {
                        ids += cartItems.get(j).getCart_mongo_id() + ",";
                    }
                }
                // 逗号分割的订单的cart_mongo_id，删除订单以逗号区分
                params.put("cart_mongo_ids", ids.substring(0, ids.length() - 1));
                params.put("token", CommonUtil.getToken());
                request.setParams(params);
                request.postJson(new BaseNetworkTask.ResponseCallback<ShoppingDeleteBean>() {
                    @Override
                    public void onFailure(okhttp3.Call call, Exception e, int id, int action) {

                    }

                    @Override
                    public void onSuccess(ShoppingDeleteBean response, int id, int action) {
                        //删除后刷新购物车
                        if (response != null && response.getCode() == 1) {
                            // After a successful delete, the whole cart is reloaded from the
                            // server instead of removing rows locally.
                            initListeners();
                        }
                    }
                }, 0);
            }
        }).show();
    }

    //结算
    private void settle() {
        BuyCartRequest request = new BuyCartRequest();
        HashMap<String, String> params = new HashMap<>();
        //结算多个参数
        String ids = "";

        //遍历
        for (int i = 0; i < cartItems.size(); i++) {
            // Only check == 1 counts as selected here; isChoosed is not consulted. Stock is
            // checked for each selected item.
            if (cartItems.get(i).getCheck() == 1) {
                ids += cartItems.get(i).getCart_mongo_id() + ",";

                int amount = Integer.parseInt(cartItems.get(i).getGoods_amount_buy());
                // Example: stock 2 with an amount of 3 shows the shortage toast and returns, so
                // nothing is posted even if other items are fine.
                if (cartItems.get(i).getGoods_kind_stock() < amount) {
                    ToastUtil.showToast(
                            cartItems.get(i).getGoods_kind_name()+"库存不足，剩余 "+ cartItems.get(i).getGoods_kind_stock()+" 件");
                    return;
                }
            }
        }
        //判断是否可以正常结算
        if (ids.isEmpty()) {
            Toast.makeText(this, "请选择要结算的商品", Toast.LENGTH_SHORT).show();
            return;
        }


        // 逗号分割的订单的cart_mongo_id，结算订单以逗号区分
        params.put("cart_mongo_ids", ids.substring(0, ids.length() - 1));
        params.put("token", CommonUtil.getToken());
        request.setParams(params);
        // The reply goes to this anonymous callback, not to the activity's onSuccess, so action 1
        // here does not clash with the quantity-edit code.
        request.postJson(new BaseNetworkTask.ResponseCallback<BuyBean>() {
            @Override
            public void onFailure(okhttp3.Call call, Exception e, int id, int action) {

            }

            @Override
            public void onSuccess(BuyBean response, int id, int action) {
                if (response != null && response.getCode() == 1) {
                    Intent intent = new Intent(appContext, ConfirmOrderActivity.class);
                    intent.putExtra("cart",1);
                    intent.putExtra("addressBean", response.getResponse().getAddress());
                    intent.putExtra("amount_free_freight", response.getResponse().getAmount_free_freight());
                    intent.putExtra("freight", response.getResponse().getFreight());
                    // The items list from the reply is cast so it can travel as a parcelable list
                    // extra to the confirm screen.
                    intent.putParcelableArrayListExtra("itemsBean", (ArrayList<? extends  Parcelable>) response.getResponse().getItems());
                    intent.putExtra("payable", response.getResponse().getPayable());
                    startActivity(intent);
                }
            }
        },1);
    }


    /**
     * 更新勾选商品总价
     */
    public void updateTotal() {
        // An item counts toward the total when either isChoosed or check == 1 is set.
        totalPrice = .0;
        for (int i = 0; i < cartItems.size(); i++) {
            ShoppingBean.ResponseBean.ItemsBean cartItem = cartItems.get(i);
            if (cartItem.isChoosed() || cartItem.getCheck() == 1) {
                // Drops the first two characters of the price text before parsing. Example: a
                // two-character prefix followed by 12.50, with an amount of 3, adds 37.5.
                totalPrice += Double.valueOf(cartItem.getGoods_price().
                                substring(2, cartItem.getGoods_price().length())) *
                        Integer.valueOf(cartItem.getGoods_amount_buy());
            }
        }
        // Shows the total through formatPrice after the loop, so an empty or fully unchecked cart
        // shows the formatted zero.
        mTvShoppingTotalPrice.setText(CommonUtil.formatPrice(totalPrice));
    }

    /**
     * 选择框点击监听
     *
     * @param position
     * @param v
     * @param isChecked
     */
    @Override
    public void onCheckChanged(int position, View v, boolean isChecked) {
        /**
         * 板块点击被选择
         * 1 为已选  默认 0为未选
         */
        String amountText = ((TextView) v).getText().toString();
        ShoppingBean.ResponseBean.ItemsBean cartItem = cartItems.get(position);
        cartItem.setChoosed(isChecked);
        // Both selection flags are kept in step so that updateTotal and isAllChecked read the same
        // state.
        cartItem.setCheck(isChecked ? 1 : 0);

        editParams.clear();
        editParams.put("token", CommonUtil.getToken());
        editParams.put("cart_mongo_id", cartItem.getCart_mongo_id());
        editParams.put("goods_amount_buy",Double.valueOf(amountText));
        editParams.put("check", cartItem.getCheck());
        editRequest.setParams(editParams);
        // Action 2 brings the reply to onSuccess, which updates the select-all box and the total.
        editRequest.postJson(this, 2);
    }

    /**
     * 判断是否全选
     *
     * @return
     */
    private boolean isAllChecked() {
        for (ShoppingBean.ResponseBean.ItemsBean cart : cartItems) {
            // An item counts as unselected only when both flags are off. Example: isChoosed false
            // with check 1 still counts as selected.
            if (!cart.isChoosed()&&cart.getCheck()==0) {
                return false;
            }
        }
        return true;
    }

    /**
     * 加号点击增加
     *
     * @param position
     * @param v
     * @param inStock
     */
    @Override
    public void onIncrease(int position, View v, boolean inStock) {
        String amountText = ((TextView) v).getText().toString();
        ShoppingBean.ResponseBean.ItemsBean cartItem = cartItems.get(position);
        int num = Integer.valueOf(amountText);

        //购买数量已达库存上限
        if (cartItem.getGoods_kind_stock() <= num) {
            ToastUtil.showToast(cartItem.getGoods_kind_name() +"库存不足，剩余 "+ cartItem.getGoods_kind_stock()+" 件");
        } else {
            num++;
            // The model and the visible quantity change before the request is sent. The total is
            // recomputed only when the action 1 reply reaches onSuccess.
            cartItem.setGoods_amount_buy(num + "");
            ((TextView) v).setText(num + "");
            editParams.clear();
            editParams.put("token", CommonUtil.getToken());
            editParams.put("cart_mongo_id", cartItem.getCart_mongo_id());
            editParams.put("goods_amount_buy", num);
            editParams.put("check", cartItem.getCheck());
            editRequest.setParams(editParams);
            editRequest.postJson(this, 1);
        }
    }

    /**
     * 减号点击减少
     *
     * @param position
     * @param v
     * @param inStock
     */
    @Override
    public void onDecrease(int position, View v, boolean inStock) {
        String amountText = ((TextView) v).getText().toString();
        ShoppingBean.ResponseBean.ItemsBean cartItem = cartItems.get(position);
        int num = Integer.valueOf(amountText);
        // A quantity of 1 is the minimum: tapping minus at 1 changes nothing and sends no request.
        if (num != 1) {
            num--;
            cartItem.setGoods_amount_buy(num + "");
            ((TextView) v).setText(num + "");
            editParams.clear();
            editParams.put("token", CommonUtil.getToken());
            editParams.put("cart_mongo_id", cartItem.getCart_mongo_id());
            editParams.put("goods_amount_buy", num);
            editParams.put("check", cartItem.getCheck());
            editRequest.setParams(editParams);
            editRequest.postJson(this, 1);
        }
    }
}
