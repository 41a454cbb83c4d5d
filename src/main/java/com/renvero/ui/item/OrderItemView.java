/*
 * Renders one order row and wires its buttons to order actions. bindData resets goodsTotal,
 * switches on the order status (1 to 9) to set the status text and the backgrounds, visibility and
 * click listeners of the three action buttons, then rebuilds the goods rows and the total line.
 * Every action helper sends a request whose params are the login token and the order's
 * order_mongo_id, and acts only when the response code is 1; callService, cancelOrder and
 * confirmReceipt first ask in a confirm dialog. cancelOrder, confirmReceipt and cancelRefund post
 * a Message through EventBus on success, and cancelOrder and confirmReceipt also remove the
 * per-order reminder flag that the status 3 button writes through PrefsUtil.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.request.BuyAgainRequest;
import com.renvero.model.request.CartReAddRequest;
import com.renvero.model.request.ConfirmGoodsRequest;
import com.renvero.model.request.OrderCancelRequest;
import com.renvero.model.request.RefundCancelRequest;
import com.renvero.model.bean.BuyBean;
import com.renvero.model.bean.CommonBean;
import com.renvero.model.bean.OrderBean;
import com.renvero.ui.activity.buy.CommentsActivity;
import com.renvero.ui.activity.buy.ConfirmOrderActivity;
import com.renvero.ui.activity.buy.LogisticsActivity;
import com.renvero.ui.activity.buy.OrderDetailActivity;
import com.renvero.ui.activity.buy.ReceivingCompleteActivity;
import com.renvero.ui.activity.buy.RefundActivity;
import com.renvero.ui.activity.buy.ReturnEditActivity;
import com.renvero.ui.activity.buy.ShoppingCartActivity;
import com.renvero.ui.activity.pay.PayOrderActivity;
import com.renvero.util.CommonUtil;
import com.renvero.util.DialogUtil;
import com.renvero.util.ImageLoader;
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

/**
 * One order in the order list. Shows the status text, up to three action buttons chosen by status,
 * at most three goods rows, and a line with the item count and total.
 * The click listeners start screens from the row's context, which is why every Intent carries
 * FLAG_ACTIVITY_NEW_TASK: startActivity needs that flag when the context is not an Activity.
 */
public class OrderItemView extends BaseItemView<OrderBean.ResponseBean.ItemsBean> {

    private View mViewItem;
    private TextView mTvOrderStatus;//订单状态
    private TextView mTvRefundStatus;//退款状态
    private TextView mTvOrderDate;//订单日期
    private TextView mTvOrderTotal;//共x件商品 合计
    private ImageButton mIbtnSeeMore;//查看更多
    private LinearLayout mLlOrderList;//订单列表
    /**
     * The three action buttons are shared by all statuses; each case of the switch sets the
     * visibility of all three, so a row bound again does not keep buttons shown for an earlier
     * status.
     */
    private ImageButton mIbtnOrderOne;
    private ImageButton mIbtnOrderTwo;
    private ImageButton mIbtnOrderThree;
    /**
     * Sum of goods_amount_buy over every goods entry of the order, not only the rows shown; reset
     * to 0 at the start of each bindData.
     */
    private int goodsTotal;
    /**
     * These goods-row views are reassigned for each inflated row in the bindData loop, so after
     * binding they point at the last row added.
     */
    private ImageView mIvImg;
    private TextView mTvGoodsName;
    private TextView mTvGoodsEffect;
    private TextView mTvGoodsNorms;
    private TextView mTvGoodsPrice;
    private TextView mTvGoodsAmount;
    private TextView mTvNeedPower;

    public OrderItemView(Context context, ViewGroup viewGroup, BaseListAdapter<OrderBean.ResponseBean.ItemsBean> baseListAdapter, int position, OrderBean.ResponseBean.ItemsBean itemsBean) {
        super(context, viewGroup, baseListAdapter, position, itemsBean);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Inflating with the parent but attachToRoot false lets the parent's layout params apply
        // to the root without adding the view yet.
        mViewItem = LayoutInflater.from(context).inflate(R.layout.item_order, parent, false);
        mTvOrderStatus = mViewItem.findViewById(R.id.tv_order_status);
        mTvRefundStatus = mViewItem.findViewById(R.id.tv_refund_status);
        mTvOrderDate = mViewItem.findViewById(R.id.tv_order_date);
        mTvOrderTotal = mViewItem.findViewById(R.id.tv_order_total);
        mIbtnSeeMore = mViewItem.findViewById(R.id.ibtn_see_more);
        mLlOrderList = mViewItem.findViewById(R.id.ll_order_list);
        mIbtnOrderOne = mViewItem.findViewById(R.id.ibtn_order_one);
        mIbtnOrderTwo = mViewItem.findViewById(R.id.ibtn_order_two);
        mIbtnOrderThree = mViewItem.findViewById(R.id.ibtn_order_three);
        return mViewItem;
    }

    @Override
    protected void bindData(final OrderBean.ResponseBean.ItemsBean item, final int position) {
        //数据绑定
        goodsTotal = 0;
        // There is no default branch, so a status outside 1 to 9 leaves the status text, button
        // backgrounds, visibility and listeners as the earlier bind left them.
        switch (item.getStatus()) {
            case 1://等待付款
                mTvOrderStatus.setText("等待付款");//未付款
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_payment));
                mIbtnOrderTwo.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_cancel));
                mIbtnOrderOne.setVisibility(View.VISIBLE);
                mIbtnOrderTwo.setVisibility(View.VISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                //支付
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The pay screen gets only the order id.
                        Intent intent = new Intent(context, PayOrderActivity.class);
                        intent.putExtra("order_mongo_id", item.getOrder_mongo_id());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                //取消订单
                mIbtnOrderTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cancelOrder(item);
                    }
                });
                break;
            case 2://等待订单确认
                mTvOrderStatus.setText("等待订单确认");
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_cancel));
                mIbtnOrderOne.setVisibility(View.VISIBLE);
                mIbtnOrderTwo.setVisibility(View.INVISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                //取消订单
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelOrder(item);
                    }
                });
                break;
            case 3://卖家已备货
                mTvOrderStatus.setText("卖家已备货");
                // A boolean stored through PrefsUtil under the order id records whether a shipping
                // reminder was already sent, so the button keeps its reminded look when the row is
                // bound again.
                if (PrefsUtil.getBoolean(context, item.getOrder_mongo_id(), false)) {
                    mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_reminded));
                } else {
                    mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_remind));
                }
                mIbtnOrderOne.setVisibility(View.VISIBLE);
                mIbtnOrderTwo.setVisibility(View.INVISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                //提醒发货，一次提醒
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is read again at click time, so the toast and the flag happen
                        // only on the first click for an order; no request is sent, the click only
                        // changes local state.
                        if (!PrefsUtil.getBoolean(context, item.getOrder_mongo_id(), false)) {
                            ToastUtil.showToast("已提醒商家发货");
                            PrefsUtil.putBoolean(context, item.getOrder_mongo_id(), true);
                            mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_reminded));
                        }
                    }
                });
                break;
            case 4://卖家已发货//查看物流  申请退款  确认收货
                mTvOrderStatus.setText("卖家已发货");
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_logistics));
                mIbtnOrderTwo.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_refund));
                mIbtnOrderThree.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_receiving));
                mIbtnOrderOne.setVisibility(View.VISIBLE);
                mIbtnOrderTwo.setVisibility(View.VISIBLE);
                mIbtnOrderThree.setVisibility(View.VISIBLE);
                // GONE drops the refund button's space, unlike the INVISIBLE used for unused
                // buttons elsewhere; orders with is_cash or need_power show only logistics and
                // receipt.
                if (item.is_cash() || item.isNeed_power()) {//is_cash或need_power的订单不能申请退款
                    mIbtnOrderTwo.setVisibility(View.GONE);
                }
                // 查看物流
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, LogisticsActivity.class);
                        intent.putExtra("order_mongo_id", item.getOrder_mongo_id());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                //申请退款
                mIbtnOrderTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, RefundActivity.class);
                        intent.putExtra("order_mongo_id", item.getOrder_mongo_id());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The refund screen also gets amount_paid as the money extra.
                        intent.putExtra("money", item.getAmount_paid());
                        context.startActivity(intent);
                    }
                });
                // 确认收货
                mIbtnOrderThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Goes through the confirm dialog in confirmReceipt before any request.
                        confirmReceipt(item);
                    }
                });
                break;
            case 5://交易成功 买家待评价
                mTvOrderStatus.setText("交易成功");
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_comments));
                mIbtnOrderOne.setVisibility(View.VISIBLE);
                mIbtnOrderTwo.setVisibility(View.INVISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, CommentsActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("order_mongo_id", item.getOrder_mongo_id());
                        context.startActivity(intent);
                    }
                });
                break;
            case 6://交易完成,再次购买/加入购物车
                mTvOrderStatus.setText("交易完成");
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_buy));
                mIbtnOrderTwo.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_addcart));
                mIbtnOrderOne.setVisibility(View.VISIBLE);
                mIbtnOrderTwo.setVisibility(View.VISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                // 再次购买
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // buyAgain takes the bound item as a parameter, while addToCart reads the
                        // item field of the base class.
                        buyAgain(item);
                    }
                });
                // 加入购物车
                mIbtnOrderTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addToCart();
                    }
                });
                break;
            case 7://订单已取消,再次购买/加入购物车
                mTvOrderStatus.setText("订单已取消");
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_buy));
                mIbtnOrderTwo.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_addcart));
                mIbtnOrderOne.setVisibility(View.VISIBLE);
                mIbtnOrderTwo.setVisibility(View.VISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                //再次购买
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyAgain(item);
                    }
                });
                //加入购物车
                mIbtnOrderTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addToCart();
                    }
                });
                break;
            case 8://退款/退货中
                // refund_type 0 shows the refund wording; any other value shows the goods-return
                // wording.
                int refundType = item.getRefund_type();
                mTvOrderStatus.setText(refundType == 0 ? "退款中..." : "退货中...");
                mIbtnOrderOne.setVisibility(View.VISIBLE);
                mIbtnOrderTwo.setVisibility(View.INVISIBLE);//客服
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                if (item.getRefund_type() == 0) {
                    mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_cancel_refund));
                } else {
                    mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_cancel_goods_refund));
                }
                // final so the anonymous listener can capture it; chosen once per bind from
                // refund_status. Example: refund_status 2 sets the info background and action 2,
                // so a click opens ReturnEditActivity; refund_status 0 falls to the last branch,
                // giving action 1 plus a visible contact button.
                final int action;//1 撤消退款, 2 填写退货信息, 其他 联系客服
                if (item.getRefund_status() == 1) {//1: 可撤消退款
                    action = 1;
                } else if (item.getRefund_status() == 2) {//2: 进入退货信息编辑
                    // This replaces the background chosen from refund_type just above; status 3
                    // does the same with the contact background.
                    mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_info));
                    action = 2;
                } else if (item.getRefund_status() == 3) {//3: 联系客服
                    mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_contact_kefu));
                    action = 3;
                } else {//其他: 可撤消退款, 另显示联系客服按钮
                    mIbtnOrderTwo.setVisibility(View.VISIBLE);
                    mIbtnOrderTwo.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_contact_kefu));
                    action = 1;
                }
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (action == 1) {
                            cancelRefund();
                        } else if (action == 2) {
                            Intent intent = new Intent(context, ReturnEditActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("order_mongo_id", item.getOrder_mongo_id());
                            context.startActivity(intent);
                        } else {
                            callService();
                        }
                    }
                });
                // The listener is set in every refund case, but the second button is visible only
                // in the last branch.
                mIbtnOrderTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        callService();
                    }
                });
                break;
            case 9://交易关闭
                mTvOrderStatus.setText("交易关闭");
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_buy));
                mIbtnOrderTwo.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_addcart));
                mIbtnOrderOne.setVisibility(View.VISIBLE);
                mIbtnOrderTwo.setVisibility(View.VISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                //再次购买
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyAgain(item);
                    }
                });
                //加入购物车
                mIbtnOrderTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addToCart();
                    }
                });
                break;
        }
        // Rows are removed before adding so a row bound again does not stack goods from its
        // earlier data.
        mLlOrderList.removeAllViews();
        // goods_datas must be non-null; an empty list adds no rows, hides the see-more button and
        // counts 0 goods.
        final int size = item.getGoods_datas().size();
        for (int i = 0; i < size; i++) {
            // The quantity is a string parsed with Integer.valueOf, so a non-numeric value throws
            // NumberFormatException. Example: quantities "2", "1", "3", "1" give goodsTotal 7
            // though only three rows are shown.
            goodsTotal += Integer.valueOf(item.getGoods_datas().get(i).getGoods_amount_buy());
        }
        int length;
        // At most three goods rows are shown. Example: 5 goods gives length 3 and a visible
        // see-more button that opens the order detail; 2 goods gives length 2 and hides it.
        if (size > 3) {
            length = 3;
            mIbtnSeeMore.setVisibility(View.VISIBLE);
            mIbtnSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("order_mongo_id", item.getOrder_mongo_id());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
        } else {
            length = size;
            mIbtnSeeMore.setVisibility(View.GONE);
        }
        for (int i = 0; i < length; i++) {
            // Each goods row is inflated through CommonUtil.inflate without the list as parent.
            View view = CommonUtil.inflate(R.layout.item_order_list);
            mIvImg = view.findViewById(R.id.iv_img);
            mTvGoodsName = view.findViewById(R.id.tv_goods_name);
            mTvGoodsEffect = view.findViewById(R.id.tv_goods_effect);//功效
            mTvGoodsNorms = view.findViewById(R.id.tv_goods_norms);
            mTvGoodsPrice = view.findViewById(R.id.tv_goods_price);
            mTvGoodsAmount = view.findViewById(R.id.tv_goods_amount);
            mTvNeedPower = view.findViewById(R.id.tv_need_power);
            // Only the first picture is used, so each goods entry needs a non-empty picture list
            // or get(0) throws.
            ImageLoader.load(context, item.getGoods_datas().get(i).getRenvero_sp_pic().get(0), mIvImg);
            if (item.getGoods_datas().get(i).isNeed_powder()) {
                mTvNeedPower.setVisibility(View.VISIBLE);
            } else {
                mTvNeedPower.setVisibility(View.INVISIBLE);
            }
            mTvGoodsName.setText(item.getGoods_datas().get(i).getGoods_kind_name());
            mTvGoodsAmount.setText("x " + item.getGoods_datas().get(i).getGoods_amount_buy());
            mTvGoodsEffect.setText(item.getGoods_datas().get(i).getGoods_title());
            mTvGoodsNorms.setText("规格: " + item.getGoods_datas().get(i).getGoods_spec());
            mTvGoodsPrice.setText(item.getGoods_datas().get(i).getGoods_price());
            // Tapping any goods row opens the same order detail as the see-more button.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDetailActivity.class);
                    intent.putExtra("order_mongo_id", item.getOrder_mongo_id());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });
            mLlOrderList.addView(view);
        }
        mTvOrderDate.setText(item.getOrder_create_time());
        // Example: goodsTotal 7 gives "共7件商品  合计: " followed by amount_paid and freight as the
        // getters return them.
        mTvOrderTotal.setText("共" + goodsTotal + "件商品" + "  合计: " + item.getAmount_paid() + " (含运费 " + item.getFreight() + ")");
    }

    //拨打客服电话
    private void callService() {
        // The confirm dialog runs the listener only when the user confirms; ACTION_DIAL opens the
        // dialer with the number filled in and does not place the call itself.
        DialogUtil.createConfirmDialog(context, "是否拨打4000-000-000？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }).show();
    }

    // 撤消退货申请
    private void cancelRefund() {
        // Unlike the other helpers, this reads the base class's item field instead of a parameter.
        RefundCancelRequest refundCancelRequest = new RefundCancelRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        params.put("order_mongo_id", item.getOrder_mongo_id());
        refundCancelRequest.setParams(params);
        refundCancelRequest.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
            // An empty onFailure means a network failure shows nothing to the user.
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(CommonBean commonBean, int id, int requestCode) {
                // A null response is ignored silently; a response with a code other than 1 shows
                // its error text.
                if (commonBean == null || commonBean.getCode() != 1) {
                    if (commonBean != null) {
                        ToastUtil.showToast(commonBean.getError());
                    }
                } else {
                    ToastUtil.showToast(commonBean.getRepMessage());
                    // On success it posts the same Message as cancelOrder and confirmReceipt, with
                    // obj set to the string "order_mongo_id", through EventBus.
                    Message message = new Message();
                    message.obj = "order_mongo_id";
                    EventBus.getDefault().post(message);
                }
            }
        }, 1);
    }

    //加入购物车
    private void addToCart() {
        // On success it opens the shopping cart; any other outcome shows nothing.
        CartReAddRequest cartReAddRequest = new CartReAddRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        params.put("order_mongo_id", item.getOrder_mongo_id());
        cartReAddRequest.setParams(params);
        cartReAddRequest.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(CommonBean commonBean, int id, int requestCode) {
                if (null != commonBean && commonBean.getCode() == 1) {
                    Intent intent = new Intent(context, ShoppingCartActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }, 1);
    }

    //再次购买  同确认订单页面
    private void buyAgain(final OrderBean.ResponseBean.ItemsBean item) {
        // Asks the server for fresh confirm-order data for this order's goods rather than reusing
        // the list data.
        BuyAgainRequest buyAgainRequest = new BuyAgainRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        params.put("order_mongo_id", item.getOrder_mongo_id());
        buyAgainRequest.setParams(params);
        buyAgainRequest.postJson(new BaseNetworkTask.ResponseCallback<BuyBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(BuyBean buyBean, int id, int requestCode) {
                if (buyBean != null && buyBean.getCode() == 1) {
                    Intent intent = new Intent(context, ConfirmOrderActivity.class);
                    // cart is 1 when the order has more than one goods entry, 0 for a single one.
                    if (item.getGoods_datas().size() > 1) {
                        intent.putExtra("cart", 1);
                    } else {
                        intent.putExtra("cart", 0);
                    }
                    intent.putExtra("addressBean", buyBean.getResponse().getAddress());
                    intent.putExtra("amount_free_freight", buyBean.getResponse().getAmount_free_freight());
                    intent.putExtra("freight", buyBean.getResponse().getFreight());
                    // The raw ArrayList cast requires getItems to return an ArrayList at run time,
                    // or it throws ClassCastException.
                    intent.putParcelableArrayListExtra("itemsBean", (ArrayList) buyBean.getResponse().getItems());
                    intent.putExtra("payable", buyBean.getResponse().getPayable());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        }, 1);
    }

    //确认收货
    private void confirmReceipt(final OrderBean.ResponseBean.ItemsBean item) {
        // The request is built and sent only after the user confirms the warning.
        DialogUtil.createConfirmDialog(context, "请收到货后,再确认收货! 否则您可能钱货两空!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                ConfirmGoodsRequest confirmGoodsRequest = new ConfirmGoodsRequest();
                HashMap<String, String> params = new HashMap<>();
                params.put("token", CommonUtil.getToken());
                params.put("order_mongo_id", item.getOrder_mongo_id());
                confirmGoodsRequest.setParams(params);
                confirmGoodsRequest.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id, int requestCode) {

                    }

                    @Override
                    public void onSuccess(CommonBean commonBean, int id, int requestCode) {
                        if (commonBean != null && commonBean.getCode() == 1) {
                            ToastUtil.showToast(commonBean.getRepMessage());
                            // The reminder flag is no longer needed once receipt is confirmed, so
                            // its preference entry is removed.
                            PrefsUtil.remove(context, item.getOrder_mongo_id());
                            Intent intent = new Intent(context, ReceivingCompleteActivity.class);
                            intent.putExtra("order_mongo_id", item.getOrder_mongo_id());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                            // The EventBus Message is posted after the completion screen is
                            // started, with the same obj string the other helpers use.
                            Message message = new Message();
                            message.obj = "order_mongo_id";
                            EventBus.getDefault().post(message);
                        }
                    }
                }, 1);
            }
        }).show();
    }

    //取消订单
    private void cancelOrder(final OrderBean.ResponseBean.ItemsBean item) {
        // Nothing is sent unless the user confirms the dialog.
        DialogUtil.createConfirmDialog(context, "确认取消此订单?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                OrderCancelRequest orderCancelRequest = new OrderCancelRequest();
                HashMap<String, String> params = new HashMap<>();
                params.put("token", CommonUtil.getToken());
                params.put("order_mongo_id", item.getOrder_mongo_id());
                orderCancelRequest.setParams(params);
                orderCancelRequest.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id, int requestCode) {

                    }

                    @Override
                    public void onSuccess(CommonBean commonBean, int id, int requestCode) {
                        if (commonBean != null && commonBean.getCode() == 1) {
                            // The order's reminder flag is removed on successful cancel, as after
                            // confirming receipt.
                            PrefsUtil.remove(context, item.getOrder_mongo_id());
                            Message message = new Message();
                            message.obj = "order_mongo_id";
                            EventBus.getDefault().post(message);
                            ToastUtil.showToast(commonBean.getRepMessage());
                        } else if (commonBean != null) {
                            // A failure response with a body shows its error; a null body shows
                            // nothing.
                            ToastUtil.showToast(commonBean.getError());
                        }
                    }
                }, 1);
            }
        }).show();
    }

}
