/*
 * Shows the signed-in user's shopping cart. A CartRequest sent with the token fills the shared
 * items list behind CartAdapter, and loadCart keeps the empty and non-empty layouts, the total and
 * the select-all box in step with it. Row callbacks from the adapter and the select-all box change
 * items in place, then post the shared CartEditRequest with request code 1, 2 or 3. Its single
 * onSuccess hands the code to onEditResult, which redraws. editMode decides whether the bottom
 * button deletes or settles the checked items. initViews reloads the cart on every resume and on
 * EventBus Message events tagged shoppingcar_change, login or logout.
 */
package com.renvero.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renvero.R;
import com.renvero.base.BaseFragment;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.BuyBean;
import com.renvero.model.bean.ShoppingBean;
import com.renvero.model.bean.ShoppingDeleteBean;
import com.renvero.model.bean.ShoppingEditBean;
import com.renvero.model.request.BuyCartRequest;
import com.renvero.model.request.CartDeleteRequest;
import com.renvero.model.request.CartEditRequest;
import com.renvero.model.request.CartRequest;
import com.renvero.ui.activity.MainActivity;
import com.renvero.ui.activity.buy.ConfirmOrderActivity;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.adapter.CartAdapter;
import com.renvero.util.CommonUtil;
import com.renvero.util.DialogUtil;
import com.renvero.util.LogUtil;
import com.renvero.util.ToastUtil;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 一级tab 购物车
 */

public class TabShoppingFragment extends BaseFragment implements BaseNetworkTask.ResponseCallback<ShoppingEditBean>, CartAdapter.CartItemListener, CartAdapter.CartItemClickListener {

    /**
     * Inflated in createContentView and read later by initData to attach click listeners, so
     * createContentView must run before initData.
     */
    private View rootView;
    private TextView editButton;
    private PercentLinearLayout emptyLayout;
    private ImageButton strollButton;
    private PercentLinearLayout shoppingLayout;
    private ListView cartList;
    private PercentRelativeLayout bottomBar;
    private CheckBox allCheckBox;
    private TextView settlementButton;
    private TextView totalPriceView;
    private TextView totalView;

    /**
     * Built in initAdapter around the items list below, and redrawn by onEditResult after each
     * edit request returns.
     */
    private CartAdapter adapter;
    /**
     * loadCart clears and refills this one list object instead of assigning a new list, and every
     * position passed back by the list view or the adapter callbacks is used as an index into it.
     */
    private List<ShoppingBean.ResponseBean.ItemsBean> items = new ArrayList<>();

    /**
     * Both are rebuilt by initViews, and onActivityResult reuses requestParams, so initViews must
     * have run at least once before a result arrives.
     */
    private CartRequest cartRequest;
    private HashMap<String, String> requestParams;

    /**
     * One request and one parameter map are shared by the check, amount and select-all edits, and
     * each of those clears and refills the map before posting. The values are Object because
     * counts and flags go in as numbers.
     */
    private CartEditRequest updateRequest;
    private HashMap<String, Object> updateParams;

    /**
     * Recomputed from zero on each updateTotal call, never adjusted step by step.
     */
    private double totalPrice = 0;
    /**
     * Set back to false whenever the view is rebuilt, flipped by the edit button, and read by the
     * settlement button to choose between delete and settle.
     */
    public boolean editMode = false;


    /**
     * Registration here is what lets UpdateUI receive posted Message events. It pairs with the
     * unregister in onDestroy.
     */
    @Override
    public void initArgs() {
        super.initArgs();
        // 注册注册事件
        EventBus.getDefault().register(this);
    }

    /**
     * Undoes the registration made in initArgs, so a destroyed fragment stops receiving events.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 取消注册事件
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches the cart on every resume, so quantities or deletions made on other screens
        // show up when the user comes back.
        initViews();
    }

    @Override
    public View createContentView() {
        // findViews has to run before initAdapter, because initAdapter calls setAdapter on the
        // cartList that findViews looks up.
        rootView = CommonUtil.inflate(R.layout.fragment_tab_shopping);

        // 查找视图
        findViews(rootView);
        // The rebuilt view shows 编辑 / 结 算, so the mode starts over with it.
        editMode = false;

        // 初始化适配器
        initAdapter();

        return rootView;
    }

    /**
     * 查找视图
     */
    private void findViews(View rootView) {
        editButton = (TextView) rootView.findViewById(R.id.tv_shopping_edit);

        emptyLayout = (PercentLinearLayout) rootView.findViewById(R.id.ll_shopping_null);
        strollButton = (ImageButton) rootView.findViewById(R.id.ibtn_shopping_stroll);

        shoppingLayout = (PercentLinearLayout) rootView.findViewById(R.id.ll_shopping);
        cartList = (ListView) rootView.findViewById(R.id.lv_shopping_cart);
        bottomBar = (PercentRelativeLayout) rootView.findViewById(R.id.rl_shopping_bottom);
        allCheckBox = (CheckBox) rootView.findViewById(R.id.ck_shopping_all_check);
        settlementButton = (TextView) rootView.findViewById(R.id.tv_shopping_settlement);
        totalPriceView = (TextView) rootView.findViewById(R.id.tv_shopping_total_price);
        totalView = (TextView) rootView.findViewById(R.id.tv_shopping_total);
    }

    /**
     * Registers this fragment as both adapter listeners, so row check and amount changes arrive in
     * onCheckChanged, onIncrease and onDecrease with the row position.
     */
    private void initAdapter() {
        adapter = new CartAdapter(activity);
        adapter.setCartItemListener(this);
        adapter.setCartItemClickListener(this);
        adapter.setItems(items);
        cartList.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The edit and settlement buttons are routed to onClick, where editMode decides what the
        // settlement button does.
        CommonUtil.setClickListeners(rootView, this);
        editButton.setOnClickListener(this);
        settlementButton.setOnClickListener(this);

        cartList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent detailIntent = new Intent(activity, DetailOfGoodsActivity.class);
                // The clicked position indexes items directly, so the detail page gets the
                // renvero_mongo_id of that row's product.
                detailIntent.putExtra("renvero_mongo_id", items.get(position).getRenvero_mongo_id());
                startActivity(detailIntent);
            }
        });
    }

    @Override
    public void initViews() {
        // 获取数据，显示ListView
        cartRequest = new CartRequest();
        requestParams = new HashMap<>();
        // Without a token no cart request is sent and the list keeps whatever it held. The
        // logged-out display is handled by updateLoginState.
        if (CommonUtil.getToken() != null) {
            requestParams.put("token", CommonUtil.getToken());
            cartRequest.setParams(requestParams);
            cartRequest.postJson(new BaseNetworkTask.ResponseCallback<ShoppingBean>() {
                @Override
                public void onFailure(Call call, Exception e, int requestWhat, int requestCode) {

                }

                @Override
                public void onSuccess(ShoppingBean requestResult, int requestWhat, int requestCode) {
                    loadCart(requestResult);
                }
            }, 0);
        }

        // The edit request and its map are recreated on each reload. The token put here is written
        // again by every edit handler before posting, so a token missing at this moment does not
        // linger.
        updateRequest = new CartEditRequest();
        updateParams = new HashMap<>();
        updateParams.put("token", CommonUtil.getToken());
    }

    /**
     * Only hides the cart when the token is empty. When a token is present the layouts stay as
     * they are until loadCart sets them.
     */
    public void updateLoginState() {
        if (TextUtils.isEmpty(CommonUtil.getToken())) {
            editButton.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            shoppingLayout.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Switches between the empty and filled layouts with GONE, whereas loadCart's failure branch
     * and updateLoginState use INVISIBLE.
     */
    private void updateEmptyState() {
        if (items.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            shoppingLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            shoppingLayout.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the main thread because it touches views. For the three tagged messages it first
     * hides the cart if the user is logged out, then reloads it through initViews.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUI(Message msg) {
        if (msg.obj == "shoppingcar_change" || msg.obj == "login" || msg.obj == "logout") {
            LogUtil.logError("nan", "shopping");
            updateLoginState();
            initViews();
        }
    }

    /**
     * Edit failures are ignored. The local change made to the item before posting stays, and no
     * redraw or total update follows.
     */
    @Override
    public void onFailure(Call call, Exception e, int requestWhat, int requestCode) {

    }

    /**
     * The check, amount and select-all edits all pass this fragment as the callback, so every edit
     * result arrives here and only the request code tells them apart.
     */
    @Override
    public void onSuccess(ShoppingEditBean requestResult, int requestWhat, int requestCode) {
        onEditResult(requestResult, requestWhat, requestCode);
    }


    // requestCode: 1 数量修改, 2 单个选中, 3 全选
    private void onEditResult(final ShoppingEditBean requestBean, int requestWhat, final int requestCode) {
        // The requestCode is the second argument given to updateRequest.postJson: 1 from
        // onIncrease/onDecrease, 2 from onCheckChanged, 3 from the select-all box.
        switch (requestCode) {
            // Code 1 is a quantity change: the bean and the amount view already hold the new
            // count, so a redraw and a new total are enough.
            case 1:
                adapter.notifyDataSetChanged();
                updateTotal();
                break;
            // Code 2 is a single row toggle, so the select-all box is brought in line with the
            // rows. With three rows all checked it becomes checked, and if one is unchecked it
            // clears.
            case 2:
                if (isAllChecked()) {
                    allCheckBox.setChecked(true);
                } else {
                    allCheckBox.setChecked(false);
                }
                adapter.notifyDataSetChanged();
                updateTotal();
                break;
            // Code 3 is select-all. onClick has already set every item's flags and the total, so
            // only a redraw is left.
            case 3:
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 is handled. The cast assumes the host activity is MainActivity.
        if (requestCode == 1) {

            MainActivity mainActivity = (MainActivity) this.getActivity();
            //更新购物车
            if (resultCode == 2) {
                // Result code 2 switches the host to tab index 2 and reloads the cart. Result code
                // 1, below, switches back to tab 0.
                mainActivity.selectTab(2);

                cartRequest = new CartRequest();
                // Reuses the map left by the last initViews and writes a fresh token into it
                // before posting.
                requestParams.put("token", CommonUtil.getToken());
                cartRequest.setParams(requestParams);
                cartRequest.postJson(new BaseNetworkTask.ResponseCallback<ShoppingBean>() {
                    @Override
                    public void onFailure(Call call, Exception e, int requestWhat, int requestCode) {

                    }

                    @Override
                    public void onSuccess(ShoppingBean requestResult, int requestWhat, int requestCode) {
                        loadCart(requestResult);
                    }
                }, 0);
            }
            //回到主界面
            if (resultCode == 1) {
                mainActivity.selectTab(0);
            }
        }
    }

    /**
     * 显示购物车
     */
    private void loadCart(ShoppingBean requestBean) {
        // A null response or any code other than 1 shows the empty layout and leaves items
        // unchanged, so later taps still act on the previous contents.
        if (requestBean == null || requestBean.getCode() != 1) {
            editButton.setVisibility(View.INVISIBLE);
            emptyLayout.setVisibility(View.VISIBLE);
            shoppingLayout.setVisibility(View.INVISIBLE);
        } else {
            // Refills the shared list in place, in server order, so adapter positions and item
            // indexes match.
            items.clear();
            for (int i = 0; i < requestBean.getResponse().getItems().size(); i++) {
                items.add(requestBean.getResponse().getItems().get(i));
            }
            // Order matters: the adapter gets the new rows first, then the layouts, the total and
            // the select-all box are derived from items. isAllChecked returns true for an empty
            // list, so an empty cart leaves the box checked.
            adapter.refreshItems(items);
            updateEmptyState();
            updateTotal();
            allCheckBox.setChecked(isAllChecked());

            if (items.size() > 0) {
                shoppingLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.INVISIBLE);
                editButton.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Each tap flips editMode. In edit mode the bottom button reads 删  除 and the totals
            // are hidden, and in normal mode it reads 结  算 and they show again. Both branches set
            // the same red background.
            case R.id.tv_shopping_edit:
                editMode = !editMode;
                if (editMode) {
                    editButton.setText("完成");
                    settlementButton.setText("删  除");
                    totalPriceView.setVisibility(View.INVISIBLE);
                    totalView.setVisibility(View.INVISIBLE);
                    settlementButton.setBackgroundColor(CommonUtil.getColor(R.color.red));
                } else {
                    editButton.setText("编辑");
                    settlementButton.setText("结  算");
                    totalPriceView.setVisibility(View.VISIBLE);
                    totalView.setVisibility(View.VISIBLE);
                    settlementButton.setBackgroundColor(CommonUtil.getColor(R.color.red));
                }
                break;
            case R.id.ibtn_shopping_stroll:
                MainActivity mainActivity = (MainActivity) getActivity();
                mainActivity.selectTab(0);
                break;
            case R.id.ck_shopping_all_check:
                // With no items nothing is posted, and updateTotal just shows zero.
                if (this.items.size() == 0) {
                } else {
                    // Clearing drops any cart_mongo_id, count or check left by a row edit, so this
                    // request carries only checkall and token.
                    updateParams.clear();
                    // The box's new checked state is copied to both flags of every item and sent
                    // as checkall 1 or 0.
                    if (allCheckBox.isChecked()) {
                        for (int i = 0; i < this.items.size(); i++) {
                            this.items.get(i).setChoosed(true);
                            this.items.get(i).setCheck(1);
                        }
                        updateParams.put("checkall", 1);
                    } else {
                        for (int i = 0; i < this.items.size(); i++) {
                            this.items.get(i).setChoosed(false);
                            this.items.get(i).setCheck(0);
                        }
                        updateParams.put("checkall", 0);
                    }
                    updateParams.put("token", CommonUtil.getToken());
                    updateRequest.setParams(updateParams);
                    updateRequest.postJson(this, 3);
                }
                // The total is recomputed right away from the local flags, because the code 3
                // branch in onEditResult does not recompute it.
                updateTotal();
                break;
            case R.id.tv_shopping_settlement:
                if (editMode) {
                    deleteSelected();
                } else {
                    settle();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 删除选定的商品
     */
    private void deleteSelected() {
        // Works in three stages: an empty cart toasts, a cart with no item whose check is 1
        // toasts, and otherwise a confirm dialog sends the delete.
        boolean anyChecked = false;

        if (items.size() == 0) {
            ToastUtil.showToast("当前购物车为空");
        } else {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getCheck() == 1) {
                    anyChecked = true;
                    break;
                }
            }
            if (!anyChecked) {
                ToastUtil.showToast("请选择要删除的商品");
            } else {
                DialogUtil.createConfirmDialog(activity, "确认删除购物车商品?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CartDeleteRequest deleteRequest = new CartDeleteRequest();
                        HashMap<String, String> params = new HashMap<>();
                        // Checked cart ids are joined with a trailing comma that is then cut off,
                        // so ids a and b become "a,b,", then "a,b". The cut relies on at least one
                        // checked item being found.
                        String deleteMongoIds = "";
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).getCheck() == 1) {
                                deleteMongoIds = deleteMongoIds + items.get(i).getCart_mongo_id() + ",";
                            }
                        }
                        deleteMongoIds = deleteMongoIds.substring(0, deleteMongoIds.length() - 1);
                        params.put("cart_mongo_ids", deleteMongoIds);
                        params.put("token", CommonUtil.getToken());
                        deleteRequest.setParams(params);
                        deleteRequest.postJson(new BaseNetworkTask.ResponseCallback<ShoppingDeleteBean>() {
                            @Override
                            public void onFailure(Call call, Exception e, int requestWhat, int requestCode) {

                            }

                            @Override
                            public void onSuccess(ShoppingDeleteBean requestResult, int requestWhat, int requestCode) {
                                // On code 1 the cart is refetched through initViews rather than
                                // rows being removed locally, so the list always mirrors the
                                // server.
                                if (requestResult != null) {
                                    if (requestResult.getCode() == 1) {
                                        initViews();
                                    }
                                }
                            }
                        }, 0);
                    }
                }).show();
            }
        }
    }

    /**
     * 结算选中的商品
     */
    private void settle() {
        // Builds the comma list of checked cart ids while checking stock. The first checked item
        // whose buy count is above its stock shows a toast and ends the method with no request.
        BuyCartRequest settleRequest = new BuyCartRequest();
        HashMap<String, String> params = new HashMap<String, String>();
        String settleMongoids = "";
        for (int i = 0; i < this.items.size(); i++) {
            if (items.get(i).getCheck() == 1) {
                settleMongoids = settleMongoids + items.get(i).getCart_mongo_id() + ",";
                // The buy count is stored as text, so it is parsed here and in updateTotal.
                int buynumber = Integer.parseInt(items.get(i).getGoods_amount_buy());//用户购买数量
                if (items.get(i).getGoods_kind_stock() < buynumber) {
                    ToastUtil.showToast(items.get(i).getGoods_kind_name() + "库存不足，剩余 " + items.get(i).getGoods_kind_stock() + " 件");
                    return;
                }
            }
        }

        // An empty id string means no checked item, so a toast is shown instead of a request.
        if (settleMongoids.isEmpty()) {
            Toast.makeText(activity, "请选择要结算的商品", Toast.LENGTH_SHORT).show();
        } else {
            settleMongoids = settleMongoids.substring(0, settleMongoids.length() - 1);
            params.put("cart_mongo_ids", settleMongoids);
            params.put("token", CommonUtil.getToken());
            settleRequest.setParams(params);
            settleRequest.postJson(new BaseNetworkTask.ResponseCallback<BuyBean>() {
                @Override
                public void onFailure(Call call, Exception e, int requestWhat, int requestCode) {

                }

                @Override
                public void onSuccess(BuyBean requestResult, int requestWhat, int requestCode) {
                    if (requestResult != null) {
                        if (requestResult.getCode() == 1) {
                            // On code 1 the order confirmation screen opens with the cart flag 1,
                            // address, freight data, the returned items as a parcelable list and
                            // the payable amount.
                            Intent intent = new Intent(activity, ConfirmOrderActivity.class);
                            intent.putExtra("cart", 1);
                            intent.putExtra("addressBean", requestResult.getResponse().getAddress());
                            intent.putExtra("amount_free_freight", requestResult.getResponse().getAmount_free_freight());
                            intent.putExtra("freight", requestResult.getResponse().getFreight());


                            // The cast requires the response's items list to be an ArrayList of
                            // Parcelable objects at runtime.
                            intent.putParcelableArrayListExtra("itemsBean", (ArrayList<? extends Parcelable>) requestResult.getResponse().getItems());
                            intent.putExtra("payable", requestResult.getResponse().getPayable());
                            startActivity(intent);
                        }
                    }
                }
            }, 1);
        }
    }

    /**
     * 更新合计
     */
    public void updateTotal() {
        // Sums price times count over items whose chosen flag or check flag is set. The price text
        // loses its first two characters before parsing, so a price whose remaining text is 12.50
        // with a count of 3 adds 37.5.
        totalPrice = 0;
        ShoppingBean.ResponseBean.ItemsBean itemsBean = null;
        for (int i = 0; i < items.size(); i++) {
            itemsBean = items.get(i);
            if (itemsBean.isChoosed() || itemsBean.getCheck() == 1) {
                totalPrice += Double.valueOf(itemsBean.getGoods_price().substring(2, itemsBean.getGoods_price().length()))
                        * Integer.valueOf(itemsBean.getGoods_amount_buy());

            }
        }
        totalPriceView.setText(CommonUtil.formatPrice(totalPrice));
    }

    /**
     * 选中状态改变事件
     */
    @Override
    public void onCheckChanged(int position, View amountView, boolean isChecked) {
        // The row's amount view text is taken as the count and sent as a Double, whereas the
        // increase and decrease handlers send an int.
        String buyNumber = ((TextView) amountView).getText().toString();
        ShoppingBean.ResponseBean.ItemsBean itemsBean = this.items.get(position);
        // isChecked is the new checked state of the row. Both the local flag and the server
        // flag follow it.
        itemsBean.setChoosed(isChecked);
        // The server flag is kept as 1 or 0 to match the local flag, and both updateTotal and
        // isAllChecked read either one.
        itemsBean.setCheck(isChecked ? 1 : 0);
        updateParams.clear();
        updateParams.put("token", CommonUtil.getToken());
        updateParams.put("cart_mongo_id", itemsBean.getCart_mongo_id());
        updateParams.put("goods_amount_buy", Double.valueOf(buyNumber));
        updateParams.put("check", itemsBean.getCheck());
        updateRequest.setParams(updateParams);
        updateRequest.postJson(this, 2);
    }

    /**
     * An item counts as unchecked only when both its chosen flag and its check flag are off. An
     * empty list yields true.
     */
    private boolean isAllChecked() {
        boolean checked = true;
        for (ShoppingBean.ResponseBean.ItemsBean itemsBean : items) {
            if (!itemsBean.isChoosed() && itemsBean.getCheck() == 0) {
                checked = false;
                break;
            }
        }
        return checked;
    }


    @Override
    public void onIncrease(int position, View amountView, boolean inStock) {
        String goodsBuyNumber = ((TextView) amountView).getText().toString();
        // A displayed count of 999 is treated as the ceiling, and nothing changes.
        if (goodsBuyNumber.equals("999")) {
            // do nothing
        } else {
            ShoppingBean.ResponseBean.ItemsBean itemsBean = this.items.get(position);
            // A count at or above stock refuses the increase: with stock 5, a shown 5 toasts,
            // while a shown 4 becomes 5 and is posted.
            if (Integer.parseInt(goodsBuyNumber) >= itemsBean.getGoods_kind_stock()) {
                ToastUtil.showToast(itemsBean.getGoods_kind_name() + "库存不足，剩余 " + itemsBean.getGoods_kind_stock() + " 件");
            } else {
                int amountBuy = Integer.valueOf(goodsBuyNumber);
                amountBuy++;
                // The bean and the amount view are updated before the server answers. Request code
                // 1 then makes onEditResult redraw and recompute the total.
                itemsBean.setGoods_amount_buy("" + (amountBuy));
                ((TextView) amountView).setText(amountBuy + "");
                updateParams.clear();
                updateParams.put("token", CommonUtil.getToken());
                updateParams.put("cart_mongo_id", itemsBean.getCart_mongo_id());
                updateParams.put("goods_amount_buy", amountBuy);
                updateParams.put("check", itemsBean.getCheck());
                updateRequest.setParams(updateParams);
                updateRequest.postJson(this, 1);
            }
        }

    }

    @Override
    public void onDecrease(int position, View amountView, boolean inStock) {
        String goodsBuyNumber = ((TextView) amountView).getText().toString();
        ShoppingBean.ResponseBean.ItemsBean itemsBean = this.items.get(position);
        int amountBuy = Integer.valueOf(goodsBuyNumber);
        // One is the floor, so a count of 1 is left alone, while 3 becomes 2 and is posted with
        // request code 1 like an increase.
        if (amountBuy == 1) {
            // do nothing
        } else {
            amountBuy--;
            itemsBean.setGoods_amount_buy("" + amountBuy);
            ((TextView) amountView).setText(amountBuy + "");
            updateParams.clear();
            updateParams.put("token", CommonUtil.getToken());
            updateParams.put("cart_mongo_id", itemsBean.getCart_mongo_id());
            updateParams.put("goods_amount_buy", amountBuy);
            updateParams.put("check", itemsBean.getCheck());
            updateRequest.setParams(updateParams);
            updateRequest.postJson(this, 1);
        }

    }
}
