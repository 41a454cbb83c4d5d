/*
 * Shows one order fetched from the server and offers the actions its status allows. initViews
 * reads the order id from the intent, adds a header and footer whose text views are cached in
 * fields, and attaches the goods adapter. initListeners clears the goods list and requests the
 * detail; on success bindOrderDetail fills the header and footer, appends the goods and sets up to
 * three action buttons by status. Actions that change the order post an EventBus Message whose obj
 * is "order_mongo_id". UpdateUI receives it and calls initListeners again, so the screen reloads
 * itself after each change.
 */
package com.renvero.ui.activity.buy;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask.ResponseCallback;
import com.renvero.model.bean.BuyBean;
import com.renvero.model.bean.CommonBean;
import com.renvero.model.bean.OrderDetailBean;
import com.renvero.model.request.BuyAgainRequest;
import com.renvero.model.request.CartReAddRequest;
import com.renvero.model.request.ConfirmGoodsRequest;
import com.renvero.model.request.OrderCancelRequest;
import com.renvero.model.request.OrderDetailRequest;
import com.renvero.model.request.RefundCancelRequest;
import com.renvero.ui.activity.pay.PayOrderActivity;
import com.renvero.ui.adapter.OrderGoodsAdapter;
import com.renvero.ui.view.FavoritePopupWindow;
import com.renvero.util.CommonUtil;
import com.renvero.util.DialogUtil;
import com.renvero.util.LogUtil;
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {


    /**
     * Order id taken from the "order_mongo_id" intent extra and sent with every detail request. It
     * stays null if the extra is absent.
     */
    private String orderMongoId;
    /**
     * Header text views, set once by createHeaderView and written on each bind.
     */
    private TextView tvConsignee;
    private TextView tvAddress;
    private TextView tvStatus;
    private TextView tvRefundStatus;
    private TextView tvPayment;
    private TextView tvOrderNumber;
    private TextView tvOrderDate;

    /**
     * Footer text views for the amounts and the buyer message, set by createFooterView.
     */
    private TextView tvPrice;
    private TextView tvFreight;
    private TextView tvCoupon;
    private TextView tvMsg;

    /**
     * Invoice views in the footer. rlInvoice is hidden as a whole when the order has no invoice
     * type.
     */
    private TextView tvInvoicePrefix;
    private TextView tvInvoiceNumber;
    private RelativeLayout rlInvoice;
    private TextView tvInvoiceType;

    /**
     * Built over goodsList itself, so changes to that list show after a notify.
     */
    private OrderGoodsAdapter goodsAdapter;       // 商品适配器

    @BindView(R.id.lv_order_detail)
    ListView mLvOrderDetail;

    @BindView(R.id.ibtn_order_one)
    ImageButton mIbtnOrderOne;
    @BindView(R.id.ibtn_order_two)
    ImageButton mIbtnOrderTwo;
    @BindView(R.id.ibtn_order_three)
    ImageButton mIbtnOrderThree;


    /**
     * The list shown by the adapter. It is cleared at the start of each reload and refilled in
     * bindOrderDetail, so it holds only the latest fetch's goods.
     */
    private List<OrderDetailBean.ResponseBean.ItemsBean.GoodsDatasBean> goodsList = new ArrayList<>();     //订单商品
    /**
     * Request object and its parameters, rebuilt on every reload rather than reused.
     */
    private OrderDetailRequest orderDetailApi;
    private HashMap<String, String> requestParams;

    /**
     * Order data from the latest successful fetch. Button listeners read this field when tapped,
     * so they act on the newest data.
     */
    private OrderDetailBean.ResponseBean.ItemsBean itemsBean;
    private OrderDetailBean.ResponseBean.InvoiceInfoBean invoiceInfo;
    /**
     * Created on the first tap of the title button and reused on later taps.
     */
    private FavoritePopupWindow titlePopupMenu;

    private ImageButton titleBackBtn;



    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        orderMongoId = getIntent().getStringExtra("order_mongo_id");  //订单Id
        // Header and footer are added before setAdapter, which older ListView versions require.
        // The header shifts the goods to positions starting at 1.
        mLvOrderDetail.addHeaderView(createHeaderView());
        mLvOrderDetail.addFooterView(createFooterView());
        goodsAdapter = new OrderGoodsAdapter(this, goodsList);
        mLvOrderDetail.setAdapter(goodsAdapter);
        // Registration lets UpdateUI receive reload messages. It is paired with unregister in
        // onDestroy, so a finished screen no longer reloads.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it reloads and then touches views. Only the "order_mongo_id"
     * marker posted by this class's actions triggers a reload; "shopping" messages are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateUI(Message msg) {
        if (msg.obj == "order_mongo_id") {
            LogUtil.logError("nan", "订单详情刷新");
            // initListeners is the reload entry point: it clears the list and refetches.
            initListeners();
        }
    }

    /**
     * Inflates the footer and caches its views in fields. This must run before bindOrderDetail,
     * which writes into them.
     */
    private View createFooterView() {
        View footerView = CommonUtil.inflate(R.layout.item_order_detail_footer);
        tvPrice = (TextView) footerView.findViewById(R.id.tv_order_detail_price);
        tvFreight = (TextView) footerView.findViewById(R.id.tv_order_detail_freight);
        tvCoupon = (TextView) footerView.findViewById(R.id.tv_order_detail_coupon);
        tvMsg = (TextView) footerView.findViewById(R.id.tv_order_detail_msg);
        tvInvoicePrefix = (TextView) footerView.findViewById(R.id.tv_invoice_prefixs);
        tvInvoiceNumber = (TextView) footerView.findViewById(R.id.tv_invoice_numbers);
        rlInvoice = (RelativeLayout) footerView.findViewById(R.id.rl_invoice);
        tvInvoiceType = (TextView) footerView.findViewById(R.id.tv_invoice_types);

        return footerView;
    }

    /**
     * Inflates the header and caches the consignee, status, payment and date views for
     * bindOrderDetail.
     */
    private View createHeaderView() {
        View headerView = CommonUtil.inflate(R.layout.item_order_detail_header);
        tvConsignee = (TextView) headerView.findViewById(R.id.tv_order_consignee);
        tvAddress = (TextView) headerView.findViewById(R.id.tv_order_address);
        tvStatus = (TextView) headerView.findViewById(R.id.tv_order_status);
        tvRefundStatus = (TextView) headerView.findViewById(R.id.tv_refund_status);
        tvPayment = (TextView) headerView.findViewById(R.id.tv_order_payment);
        tvOrderNumber = (TextView) headerView.findViewById(R.id.tv_order_number);
        tvOrderDate = (TextView) headerView.findViewById(R.id.tv_order_date);
        return headerView;
    }

    @Override
    public void initData() {
        // The activity itself is the listener here; onClick(View, int) has the case for this id,
        // which opens the popup menu.
        titleBackBtn = findView(R.id.title_back_btn);
        titleBackBtn.setOnClickListener(this);
        // Posts "shopping" before finishing so that other subscribers can react when the user
        // leaves this screen.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message msg = new Message();
                msg.obj = "shopping";
                EventBus.getDefault().post(msg);
                finish();
            }
        });
//订单详情,商品点击,跳到商品详情
        mLvOrderDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header and position size+1 is the footer; both are ignored.
                // With 3 goods, positions 1–3 map to list indexes 0–2 through position-1, and
                // position 4 is the footer.
                if (position == 0 || position == (goodsList.size() + 1)) {
                    return;
                } else {
                    Intent i = new Intent(appContext, DetailOfGoodsActivity.class);
                    i.putExtra("renvero_mongo_id", goodsList.get(position - 1).getRenvero_mongo_id());
                    startActivity(i);
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back posts the same "shopping" message as the back view and then finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Message msg = new Message();
            msg.obj = "shopping";
            EventBus.getDefault().post(msg);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initListeners() {
        // The list is cleared before refetching because bindOrderDetail appends. Without this,
        // every reload would duplicate the goods.
        goodsList.clear();
        goodsAdapter.notifyDataSetChanged();
        orderDetailApi = new OrderDetailRequest();
        requestParams = new HashMap<>();
        // Each request carries the user token plus the order id.
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("order_mongo_id", orderMongoId);
        orderDetailApi.setParams(requestParams);
        orderDetailApi.postJson(new ResponseCallback<OrderDetailBean>() {
            // A failed request leaves the list empty, since it was cleared above.
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {
            }

            @Override
            public void onSuccess(OrderDetailBean orderDetailBean, int id, int requestCode) {
                // Only a non-null response with code 1 is stored and bound; any other reply leaves
                // the previous fields as they were.
                if (orderDetailBean != null && orderDetailBean.getCode() == 1) {
                    //获得数据
                    itemsBean = orderDetailBean.getResponse().getItems();
                    invoiceInfo = orderDetailBean.getResponse().getInvoice_info();
                    OrderDetailBean.ResponseBean.ReceiverBean receiverBean = orderDetailBean.getResponse().getReceiver();
                    // 初始化UI界面
                    bindOrderDetail(receiverBean);
                }
            }
        }, 0);
    }

    /**
     * Writes the latest order into the header and footer, appends its goods, then picks button
     * drawables, visibility and click listeners by status. Each call replaces the buttons'
     * listeners, so repeated reloads don't stack handlers. A status outside 1–9 leaves the buttons
     * as they were.
     */
    private void bindOrderDetail(OrderDetailBean.ResponseBean.ReceiverBean receiverBean) {
        // The refund line is shown only for status 8 here; case 9 below turns it on again for
        // closed orders.
        if (itemsBean.getStatus() == 8) {
            tvRefundStatus.setVisibility(View.VISIBLE);
        } else {
            tvRefundStatus.setVisibility(View.GONE);
        }
        // 0 selects the refund wording; any other value selects the goods-return wording in the
        // texts below.
        final int refundType = itemsBean.getRefund_type();
        tvConsignee.setText("收货人: " + receiverBean.getReceiver());
        tvAddress.setText("收货地址: " + receiverBean.getAddress());
        tvPayment.setText("支付方式: " + itemsBean.getPayment());
        tvOrderNumber.setText("订单编号: " + itemsBean.getOrder_number());
        tvOrderDate.setText("下单时间: " + itemsBean.getOrder_create_time());
        tvPrice.setText("合计: " + itemsBean.getAmount_paid());
        tvFreight.setText("(含运费 " + itemsBean.getFreight() + ")");
        tvCoupon.setText("已优惠: " + itemsBean.getCoupon_amount());
        tvMsg.setText(itemsBean.getMsg());
        // An invoice type that is null or empty counts as no invoice and hides the whole block.
        if (invoiceInfo.getInvoice_type() == null || invoiceInfo.getInvoice_type().equals("")) {
            rlInvoice.setVisibility(View.GONE);
        } else {
            rlInvoice.setVisibility(View.VISIBLE);
            tvInvoiceType.setText(invoiceInfo.getInvoice_type());
            tvInvoicePrefix.setText(invoiceInfo.getInvoice_title());
            tvInvoiceNumber.setText(invoiceInfo.getTax());
        }
        // Appends into the shared list, which initListeners emptied, so the list holds exactly
        // this order's goods.
        for (int i = 0; i < itemsBean.getGoods_datas().size(); i++) {
            goodsList.add(itemsBean.getGoods_datas().get(i));
        }
        goodsAdapter.setItems(goodsList);      //加载商品
//        订单状态(1: 待付款 2: 等待确认 3: 卖家已备货 4: 卖家已发货 5: 交易成功 6: 交易完成 7：订单取消  8: 退款中 9: 交易关闭)
        switch (itemsBean.getStatus()) {
            // Awaiting payment: button one pays, button two cancels, and button three is hidden.
            case 1:
                //等待付款
                tvStatus.setText("订单状态: 等待付款");
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_payment));
                mIbtnOrderTwo.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_cancel));
                mIbtnOrderTwo.setVisibility(View.VISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(appContext, PayOrderActivity.class);
                        i.putExtra("order_mongo_id", itemsBean.getOrder_mongo_id());
                        startActivity(i);
                        // Finishing means that after payment the user does not come back to this
                        // now-stale screen.
                        finish();
                    }
                });
                mIbtnOrderTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmCancelOrder(itemsBean);
                    }
                });
                break;
            // Awaiting confirmation: only button one shows, and it cancels the order.
            case 2:
                //等待订单确认
                tvStatus.setText("订单状态: 等待订单确认");
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_cancel));
                mIbtnOrderTwo.setVisibility(View.INVISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmCancelOrder(itemsBean);
                    }
                });
                break;
            case 3:
                //卖家已备货
                tvStatus.setText("订单状态: 卖家已备货");
                // The remind state is a preference keyed by the order id, so it survives leaving
                // the screen. A stored true shows the already-reminded drawable.
                if (PrefsUtil.getBoolean(appContext, itemsBean.getOrder_mongo_id(), false)) {
                    mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_reminded));
                } else {
                    mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_remind));
                }
                mIbtnOrderTwo.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_cancel));
                mIbtnOrderTwo.setVisibility(View.INVISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Once the flag is true, a tap does nothing. The first tap shows a toast,
                        // stores the flag, swaps the drawable and posts a reload.
                        if (PrefsUtil.getBoolean(appContext, itemsBean.getOrder_mongo_id(), false)) {
                        } else {
                            ToastUtil.showToast("已提醒商家发货");
                            PrefsUtil.putBoolean(appContext, itemsBean.getOrder_mongo_id(), true);
                            mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_reminded));
                            Message msg = new Message();
                            msg.obj = "order_mongo_id";
                            EventBus.getDefault().post(msg);
                        }
                    }
                });
                break;
            // Shipped: logistics, refund request and confirm receipt. Button two starts visible
            // and may be hidden just below.
            case 4:
                //卖家已发货
                tvStatus.setText("订单状态: 卖家已发货");
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_logistics));
                mIbtnOrderTwo.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_refund));
                mIbtnOrderThree.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_receiving));
                mIbtnOrderTwo.setVisibility(View.VISIBLE);
                mIbtnOrderThree.setVisibility(View.VISIBLE);
                // No refund button for cash-on-delivery orders or when need_power is true.
                if (itemsBean.getPayment().equals("货到付款") || itemsBean.isNeed_power()) {
                    mIbtnOrderTwo.setVisibility(View.GONE);
                }
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(appContext, LogisticsActivity.class);
                        i.putExtra("order_mongo_id", itemsBean.getOrder_mongo_id());
                        startActivity(i);
                    }
                });
                mIbtnOrderTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(appContext, RefundActivity.class);
                        i.putExtra("order_mongo_id", itemsBean.getOrder_mongo_id());
//                        传值到退款申请页面
                        i.putExtra("money", itemsBean.getAmount_paid());
                        startActivity(i);
                    }
                });
                mIbtnOrderThree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmReceipt(itemsBean);
                    }
                });
                break;
            // Successful trade: the only action opens the comments screen.
            case 5:
                //交易成功
                tvStatus.setText("订单状态: 交易成功");
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_comments));
                mIbtnOrderTwo.setVisibility(View.INVISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(appContext, CommentsActivity.class);
                        i.putExtra("order_mongo_id", itemsBean.getOrder_mongo_id());
                        startActivity(i);
                    }
                });
                break;
            // Completed trade: buy again or add the goods back to the cart. Cases 7 and 9 set up
            // the same pair.
            case 6:
                //交易完成
                tvStatus.setText("订单状态: 交易完成");
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_buy));
                mIbtnOrderTwo.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_addcart));
                mIbtnOrderTwo.setVisibility(View.VISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyAgain(itemsBean);
                    }
                });
                mIbtnOrderTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addGoodsToCart(itemsBean);
                    }
                });
                break;
            case 7:
                tvStatus.setText("订单状态: 订单已取消");
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_buy));
                mIbtnOrderTwo.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_addcart));
                mIbtnOrderTwo.setVisibility(View.VISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyAgain(itemsBean);
                    }
                });
                mIbtnOrderTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addGoodsToCart(itemsBean);
                    }
                });
                break;
            // Refund or return in progress. refund_status picks what button one does: 1 cancels
            // the refund, 2 opens the return-info screen, and 3 calls customer service.
            case 8:
                tvStatus.setText(refundType == 0?"订单状态: 退款中...":"订单状态: 退货中...");
                tvRefundStatus.setVisibility(View.VISIBLE);
                mIbtnOrderOne.setVisibility(View.VISIBLE);
                mIbtnOrderTwo.setVisibility(View.INVISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                if (itemsBean.getRefund_type() == 0)
                    mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_cancel_refund));
                else
                    mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_cancel_goods_refund));

                //退款状态(1: 买家申请退款(退货) 2: 卖家同意退货 3: 买家已退货 4: 卖家不同意退款(退货) 5: 客服处理中)
                int action = 1;
                // For refund_status 4 or 5, action keeps its initial 1. Button one then still
                // cancels the refund with the cancel drawable, while button two, made visible,
                // calls service.
                if (itemsBean.getRefund_status() == 1) {
                    tvRefundStatus.setText(refundType == 0?"退款状态: 买家申请退款":"退货状态: 买家申请退货");
                    action = 1;
                } else if (itemsBean.getRefund_status() == 2) {
                    action = 2;
                    mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_info));
                    tvRefundStatus.setText("退货状态: 卖家同意退货,请填写相关信息");
                } else if (itemsBean.getRefund_status() == 3) {
                    action = 3;
                    mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_contact_kefu));
                    tvRefundStatus.setText("退款状态: 买家已退货");
                } else {
                    mIbtnOrderTwo.setVisibility(View.VISIBLE);
                    mIbtnOrderTwo.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_contact_kefu));
                    if (itemsBean.getRefund_status() == 4) {
                        tvRefundStatus.setText(refundType == 0?"退款状态: 卖家不同意退款":"退货状态: 卖家不同意退货");
                    } else if (itemsBean.getRefund_status() == 5) {
                        tvRefundStatus.setText("退款状态: 客服处理中");
                    }
                }

                // The anonymous listener needs an effectively final copy because action is
                // reassigned in the branches above.
                final int refundAction = action;
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (refundAction == 1) {
                            cancelRefund();
                        } else if (refundAction == 2) {
                            Intent i = new Intent(appContext, ReturnEditActivity.class);
                            i.putExtra("order_mongo_id", itemsBean.getOrder_mongo_id());
                            startActivity(i);
                        } else {
                            callService();
                        }
                    }
                });
                // Set even when button two is invisible; it can only be tapped in the status 4/5
                // branch that shows it.
                mIbtnOrderTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callService();
                    }
                });
                break;
            // Closed trade. refund_status 6 or 7 sets the success or failure text; any other value
            // leaves the refund line's text unchanged while showing it.
            case 9:
                tvRefundStatus.setVisibility(View.VISIBLE);
                tvStatus.setText("订单状态: 交易关闭");
                mIbtnOrderOne.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_buy));
                mIbtnOrderTwo.setBackground(CommonUtil.getDrawable(R.drawable.bg_order_addcart));
                mIbtnOrderTwo.setVisibility(View.VISIBLE);
                mIbtnOrderThree.setVisibility(View.INVISIBLE);
                if (itemsBean.getRefund_status() == 6) {
                    tvRefundStatus.setText(refundType == 0?"退款状态: 退款成功":"退货状态: 退货成功");
                } else if (itemsBean.getRefund_status() == 7) {
                    tvRefundStatus.setText(refundType == 0?"退款状态: 退款失败":"退货状态: 退货失败");
                }
                mIbtnOrderOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        buyAgain(itemsBean);
                    }
                });
                mIbtnOrderTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addGoodsToCart(itemsBean);
                    }
                });
                break;
        }
    }

    /**
     * Asks for confirmation, then opens the dialer with the number filled in. ACTION_DIAL does not
     * place the call itself. The new-task flag starts the dialer in its own task.
     */
    private void callService() {
        DialogUtil.createConfirmDialog(OrderDetailActivity.this, "是否拨打4000-123-456？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000123456"));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
            }
        }).show();
    }

    /**
     * Cancels the pending refund for the current order. On success it posts the reload marker and
     * shows the server message; otherwise it shows the server error.
     */
    private void cancelRefund() {
        RefundCancelRequest api = new RefundCancelRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        params.put("order_mongo_id", itemsBean.getOrder_mongo_id());
        api.setParams(params);
        api.postJson(new ResponseCallback<CommonBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(CommonBean commonBean, int id, int requestCode) {
                if (commonBean != null && commonBean.getCode() == 1) {
                    Message msg = new Message();
                    msg.obj = "order_mongo_id";
                    EventBus.getDefault().post(msg);
                    ToastUtil.showToast(commonBean.getRepMessage());
                } else {
                    ToastUtil.showToast(commonBean.getError());
                }
            }
        }, 1);
    }

    /**
     * 再加入购物车
     *
     * @param itemsBean
     */
    private void addGoodsToCart(OrderDetailBean.ResponseBean.ItemsBean itemsBean) {
        // Asks the server to put the order's goods back in the cart and opens the cart on success.
        // Failures show nothing.
        CartReAddRequest api = new CartReAddRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        params.put("order_mongo_id", itemsBean.getOrder_mongo_id());
        api.setParams(params);
        api.postJson(new ResponseCallback<CommonBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(CommonBean commonBean, int id, int requestCode) {
                if (commonBean != null && commonBean.getCode() == 1) {
                    Intent i = new Intent(appContext, ShoppingCartActivity.class);
                    startActivity(i);
                }
            }
        }, 1);
    }

    /**
     * Asks the server to rebuild a purchase from this order. On success it opens order
     * confirmation with the returned address, freight, items and payable amount.
     */
    private void buyAgain(final OrderDetailBean.ResponseBean.ItemsBean itemsBean) {
        BuyAgainRequest api = new BuyAgainRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", CommonUtil.getToken());
        params.put("order_mongo_id", itemsBean.getOrder_mongo_id());
        api.setParams(params);
        api.postJson(new ResponseCallback<BuyBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {

            }

            @Override
            public void onSuccess(BuyBean buyBean, int id, int requestCode) {
                if (buyBean != null && buyBean.getCode() == 1) {
                    Intent i = new Intent(appContext, ConfirmOrderActivity.class);
                    // "cart" is 1 when the original order had more than one goods entry and 0
                    // otherwise. For example, 2 entries give 1 and a single entry gives 0.
                    if (itemsBean.getGoods_datas().size() > 1) {
                        i.putExtra("cart", 1);
                    } else {
                        i.putExtra("cart", 0);
                    }
                    i.putExtra("addressBean", buyBean.getResponse().getAddress());
                    i.putExtra("amount_free_freight", buyBean.getResponse().getAmount_free_freight());
                    i.putExtra("freight", buyBean.getResponse().getFreight());
                    i.putParcelableArrayListExtra("itemsBean", (ArrayList<? extends Parcelable>) buyBean.getResponse().getItems());
                    i.putExtra("payable", buyBean.getResponse().getPayable());
                    startActivity(i);
                }
            }
        }, 1);

    }

    //    确认取消订单
    private void confirmCancelOrder(final OrderDetailBean.ResponseBean.ItemsBean order) {
        // The cancel request is sent only after the user confirms the dialog.
        DialogUtil.createConfirmDialog(this, "确认取消此订单?", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OrderCancelRequest request = new OrderCancelRequest();
                HashMap<String, String> params = new HashMap<>();
                params.put("token", CommonUtil.getToken());
                params.put("order_mongo_id", order.getOrder_mongo_id());
                request.setParams(params);
                request.postJson(new ResponseCallback<CommonBean>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id, int requestCode) {
                    }

                    @Override
                    public void onSuccess(CommonBean commonBean, int id, int requestCode) {
                        if (commonBean != null && commonBean.getCode() == 1) {
                            // Clearing the stored remind flag removes the per-order preference
                            // used in status 3. A reload is then posted.
                            PrefsUtil.remove(appContext, order.getOrder_mongo_id());
                            Message msg = new Message();
                            msg.obj = "order_mongo_id";
                            EventBus.getDefault().post(msg);
                            ToastUtil.showToast(commonBean.getRepMessage());
                        } else {
                            ToastUtil.showToast(commonBean.getError());
                        }
                    }
                }, 1);
            }
        }).show();
    }

    //    确认收货
    private void confirmReceipt(final OrderDetailBean.ResponseBean.ItemsBean order) {
        // The receipt request is sent only after the user accepts the warning dialog.
        DialogUtil.createConfirmDialog(this, "请收到货后,再确认收货! 否则您可能钱货两空!", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ConfirmGoodsRequest request = new ConfirmGoodsRequest();
                HashMap<String, String> params = new HashMap<>();
                params.put("token", CommonUtil.getToken());
                params.put("order_mongo_id", order.getOrder_mongo_id());
                request.setParams(params);
                request.postJson(new ResponseCallback<CommonBean>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id, int requestCode) {
                    }

                    @Override
                    public void onSuccess(CommonBean commonBean, int id, int requestCode) {
                        if (commonBean != null && commonBean.getCode() == 1) {
                            // On success, the remind flag is cleared, the completion screen opens
                            // and a reload is posted so this screen shows the new status.
                            PrefsUtil.remove(appContext, order.getOrder_mongo_id());
                            Intent i = new Intent(appContext, ReceivingCompleteActivity.class);
                            i.putExtra("order_mongo_id", order.getOrder_mongo_id());
                            startActivity(i);
                            Message msg = new Message();
                            msg.obj = "order_mongo_id";
                            EventBus.getDefault().post(msg);
                            ToastUtil.showToast(commonBean.getRepMessage());
                        }
                    }
                }, 1);
            }
        }).show();
    }

    @Override
    public void onClick(View v, int resId) {
        switch (v.getId()) {
            case R.id.title_back_btn:
                // The popup is 130×180 dp and built once, then reused on later taps.
                if (titlePopupMenu == null) {
                    titlePopupMenu = new FavoritePopupWindow(this, CommonUtil.dpToPx(130), CommonUtil.dpToPx(180));
                }

                titlePopupMenu.setFocusable(true);
                View menuView = titlePopupMenu.getPopupView();
                // The popup content is not laid out yet, so an UNSPECIFIED measure gets its
                // natural size.
                menuView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int menuWidth = menuView.getMeasuredWidth();
                int buttonWidth = titleBackBtn.getWidth();
                // Lines up the menu's right edge with the button's right edge. For example, a
                // 390px menu and a 120px button give offsetX = -270. The dp offsets then move it
                // further left and slightly up.
                int offsetX = -(menuWidth - buttonWidth);
                titlePopupMenu.showAsDropDown(titleBackBtn, offsetX - CommonUtil.dpToPx(38), -CommonUtil.dpToPx(6));
                // Refreshes the shown popup so its focusable setting applies.
                titlePopupMenu.update();
                break;
        }

    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Swipe-back is turned off for this screen, both here and through isSwipeBackEnabled
        // below.
        setSwipeBackEnable(false);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }
}
