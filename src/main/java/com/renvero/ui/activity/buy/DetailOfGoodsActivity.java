/*
 * Shows one herb product in a vertical pager: the top page holds an image carousel and product
 * text, and the bottom page holds encyclopedia and comment tabs. Both pages are filled from a
 * cached detail request keyed by the id passed in the intent. initViews builds the views,
 * initListeners wires clicks onto them, initData loads the detail and records the visit, and
 * onResume refreshes the cart badge and favourite state. The detail response fills shared fields
 * (itemBean, kinds, imageUrls, distinguishUrl, comments), which the kind-choice sheet, carousel,
 * zoom screen, share action and authenticity popup read later. Purchases go through the choice
 * sheet, which either adds to the cart or opens order confirmation.
 */
package com.renvero.ui.activity.buy;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.renvero.ui.view.OnItemClickListener;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.BuyBean;
import com.renvero.model.bean.CommonBean;
import com.renvero.model.bean.DetailBean;
import com.renvero.model.bean.FavoriteBean;
import com.renvero.model.bean.MultipleTextView;
import com.renvero.model.bean.ShoppingAddBean;
import com.renvero.model.bean.ShoppingBean;
import com.renvero.model.request.AddHistoryRequest;
import com.renvero.model.request.BuyRequest;
import com.renvero.model.request.CartAddRequest;
import com.renvero.model.request.CartRequest;
import com.renvero.model.request.CollectAddRequest;
import com.renvero.model.request.CollectCancelRequest;
import com.renvero.model.request.CollectListRequest;
import com.renvero.model.request.DetailRequest;
import com.renvero.ui.activity.login.LoginActivity;
import com.renvero.ui.adapter.BannerAdapter;
import com.renvero.ui.adapter.DrugPagerAdapter;
import com.renvero.ui.adapter.PagerViewAdapter;
import com.renvero.ui.fragment.DetailCommentFragment;
import com.renvero.ui.fragment.DetailEncyclopediaFragment;
import com.renvero.ui.view.CustomRollPagerView;
import com.renvero.ui.view.CustomViewpagerView;
import com.renvero.ui.view.FavoritePopupWindow;
import com.renvero.ui.view.MultipleTextViewGroup;
import com.renvero.ui.view.MyClickToView;
import com.renvero.util.CommonUtil;
import com.renvero.util.ImageLoader;
import com.renvero.util.LogUtil;
import com.renvero.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * 药材详情页面
 */

public class DetailOfGoodsActivity extends BaseActivity
        implements MyClickToView.OnClickToViewListener {
    /**
     * 适配器
     */
    private BannerAdapter rollAdapter;
    /**
     * 控件
     */
    private CustomRollPagerView rollPagerView;
    /**
     * Product text views on the top page, filled by loadDetail once the response arrives.
     */
    private TextView nameText;
    private TextView aliasText;
    private ImageButton shareButton;
    private TextView effectText;
    private TextView priceText;
    private TextView normsText;
    /**
     * Both are MyClickToView rows whose clicks arrive in onViewClick. The first opens the
     * kind-choice sheet and the second opens the authenticity popup.
     */
    private MyClickToView chooseView;
    private MyClickToView distinguishView;
    private RadioGroup tabGroup;
    private RadioButton encyclopediaTab;
    private RadioButton commentTab;

    /**
     * Inner horizontal pager on the bottom page, with the encyclopedia fragment at page 0 and the
     * comment fragment at page 1.
     */
    private ViewPager detailPager;
    private DetailEncyclopediaFragment encyclopediaFragment;
    private DetailCommentFragment commentFragment;
    /**
     * Total quantity across all cart lines. It is recomputed from zero on each successful cart
     * fetch and shown on the badge.
     */
    private int cartCount;

    /**
     * 数据
     */
    private String mongoId;
    /**
     * Page shown in the authenticity popup. It stays null until the detail response sets it.
     */
    private String distinguishUrl;

    /**
     * Holds the encyclopedia tab at index 0 and the comment tab at index 1, matching detailPager's
     * page indexes. This lets selectTab and initPager use a page index directly.
     */
    private List<View> tabViews = new ArrayList<>();
    /**
     * Top and bottom pages of the vertical pager, in that order.
     */
    private List<View> pageViews = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * One list instance shared with the carousel adapter and passed to ImageZoomActivity.
     * loadDetail appends to it rather than replacing it. It is created as an ArrayList, which is
     * what lets the cast in the carousel click listener succeed.
     */
    private List<String> imageUrls = new ArrayList<>();

    /**
     * Null until the detail request succeeds. The share case checks it, while the choice sheet,
     * buyNow and addToCart index into its kind list.
     */
    private DetailBean.ResponseBean.ItemsBean itemBean;

    /**
     * Copy of itemBean's kind list in the same order, so an index i from the sheet refers to the
     * same kind in both lists. It is empty before the detail loads, and then the sheet has no
     * selectable kind.
     */
    private List<DetailBean.ResponseBean.ItemsBean.RenveroKindBean> kinds = new ArrayList<>();
    private List<DetailBean.ResponseBean.ItemsBean.SellersAllBean> sellers = new ArrayList<>();
    /**
     * Comments from the response's comments_perpage list, handed to the comment fragment.
     */
    private List<DetailBean.ResponseBean.CommentsBean.CommentsPerpageBean> comments = new ArrayList<>();

    /**
     * Whether the choice sheet currently has a kind selected. It is reset to false each time the
     * sheet opens and set by the first kind that is on sale with stock.
     */
    boolean kindSelected = false;

    /**
     * 分享相关的监听
     */
    private UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param platform 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
        /**
         * @descrption 分享成功的回调
         * @param platform 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享成功");
        }
        /**
         * @descrption 分享失败的回调
         * @param platform 平台类型
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showToast("分享失败");
        }

        /**
         * @descrption 分享取消的回调
         * @param platform 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showToast("分享已取消");
        }
    };
    /**
     * 红点提示
     */
    @BindView(R.id.tv_shopping_msg) TextView mTvShoppingMsg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_of_goods;
    }

    /**
     * Reads the product id, then builds the pages before the carousel and the tab pager.
     * initRollPager and initPager use views that only initPageViews looks up.
     */
    @Override
    public void initViews() {
        // Every request in this class sends this id. loadDetail calls isEmpty on it, so the extra
        // must be present.
        mongoId = getIntent().getStringExtra("renvero_mongo_id");
        initPageViews();

        initRollPager();
        initPager();
    }

    /**
     * 初始化ViewPager
     */
    private void initPager() {
        // Fragments are added in tab order, so page 0 is the encyclopedia and page 1 the comments,
        // as DrugPagerAdapter receives them.
        encyclopediaFragment = new DetailEncyclopediaFragment();
        fragments.add(encyclopediaFragment);
        commentFragment = new DetailCommentFragment();
        fragments.add(commentFragment);

        detailPager.setAdapter(new DrugPagerAdapter(this, getSupportFragmentManager(), fragments));
        // With only two pages, a limit of 2 keeps both pages alive while the user switches between
        // them.
        detailPager.setOffscreenPageLimit(2);

        // Optional starting page from the extra item, defaulting to 0. It must be 0 or 1 because
        // it indexes the two-entry tabViews; for example, 1 opens on the comments with the comment
        // tab selected.
        int position = getIntent().getIntExtra("item", 0);
        detailPager.setCurrentItem(position);
        tabViews.get(position).setSelected(true);

        // Keeps the tabs in step when the user swipes. Tab taps go the other way, through onClick.
        detailPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * 初始化轮播图片ViewPager
     */
    private void initRollPager() {
        // Current image shown as a black dot, the others as gray dots.
        rollPagerView.setHintView(
                new ColorPointHintView(appContext, Color.BLACK,Color.GRAY));
        // The adapter gets imageUrls while it is still empty. loadDetail fills the list and calls
        // setImageUrls when the response arrives.
        rollAdapter = new BannerAdapter(rollPagerView, imageUrls, appContext);
        rollPagerView.setAdapter(rollAdapter);
    }

    /**
     * Inflates the two pages of the vertical pager and looks up their child views by id, so every
     * product and tab field is set only after this runs. mVerticalVp comes from the view binding,
     * so binding must already have happened.
     */
    private void initPageViews() {
        //初始化顶部
        View topView = CommonUtil.inflate(R.layout.layout_detail_top);
        rollPagerView = (CustomRollPagerView)topView.findViewById(R.id.vp_detail);
        nameText = (TextView)topView.findViewById(R.id.tv_detail_name);
        aliasText = (TextView)topView.findViewById(R.id.tv_detail_alias);
        shareButton= (ImageButton)topView.findViewById(R.id.ibtn_detail_share);
        effectText = (TextView)topView.findViewById(R.id.tv_detail_effect);
        priceText = (TextView)topView.findViewById(R.id.tv_detail_price);
        normsText = (TextView)topView.findViewById(R.id.tv_detail_norms);
        chooseView = (MyClickToView)topView.findViewById(R.id.mctv_detail_choose);
        distinguishView = (MyClickToView)topView.findViewById(R.id.mctv_detail_distinguish);
        pageViews.add(topView);

        //初始化底部
        View bottomView = CommonUtil.inflate(R.layout.layout_detail_bottom);
        tabGroup = (RadioGroup)bottomView.findViewById(R.id.rg_detail);
        encyclopediaTab = (RadioButton)bottomView.findViewById(R.id.rbtn_detail_encyclopedia);
        commentTab = (RadioButton)bottomView.findViewById(R.id.rbtn_detail_comment);
        tabViews.add(encyclopediaTab);tabViews.add(commentTab);
        detailPager = (ViewPager) bottomView.findViewById(R.id.detail_vp);
        pageViews.add(bottomView);

        //初始化垂直滚动ViewPager并设置Adapter
        mVerticalVp.setAdapter(new PagerViewAdapter(appContext, pageViews));
    }


    @Override
    public void initListeners() {
        // Leaving by the back arrow or by the back key posts the same EventBus message, whose obj
        // is a URL string, before finishing.
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message message = new Message();
                message.obj = "http://www.herbshop.example/api/rest/collect/cancel/";
                EventBus.getDefault().post(message);
                DetailOfGoodsActivity.this.finish();
            }
        });
        // 点轮播图看大图
        rollPagerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(DetailOfGoodsActivity.this, ImageZoomActivity.class);
                // The zoom screen gets every image URL plus the tapped index. The cast works
                // because imageUrls is created as an ArrayList.
                intent.putExtra("images", (ArrayList<String>) imageUrls);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });

        // These two rows report clicks through onViewClick. The views registered below each have
        // their own case in the onClick id switch.
        chooseView.setOnClickToViewClickListener(this);
        distinguishView.setOnClickToViewClickListener(this);
        mMessage.setOnClickListener(this);
        mTvDetailAddCart.setOnClickListener(this);
        mTvDetailBuy.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        mRlDetailShopping.setOnClickListener(this);

        encyclopediaTab.setOnClickListener(this);
        commentTab.setOnClickListener(this);
    }

    /**
     * 显示辨别真伪的菜单
     */
    private void showDistinguishPopup() {
        // Full-width, 400dp-tall sheet showing distinguishUrl in a WebView. The screen behind it
        // is dimmed while it is open.
        View view = CommonUtil.inflate(R.layout.layout_pw_distinguish);
        //宽度设置
        final PopupWindow distinguishPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dpToPx(400));
        //亮度
        setWindowAlpha(0.3f);
        //设置视图之外的地方可以点击
        distinguishPopup.setFocusable(true);
        //设置一个透明背景  要不然无法dismiss
        distinguishPopup.setBackgroundDrawable(new ColorDrawable(CommonUtil.getColor(R.color.alpha)));
        //设置弹出窗体的动画效果
        distinguishPopup.setAnimationStyle(R.style.mypopwindow_popup_style);
        //在控件底部显示
        distinguishPopup.showAtLocation((View) findViewById(R.id.mctv_detail_choose), Gravity.BOTTOM, 0, 0);

        final WebView distinguishWebView = (WebView) view.findViewById(R.id.webview);
        TextView done = (TextView) view.findViewById(R.id.tv_detail_done);
        ImageView cancel = (ImageView) view.findViewById(R.id.pw_cancel);

        // A new WebView is inflated on every call, so the page loads again each time the popup
        // opens.
        distinguishWebView.loadUrl(distinguishUrl);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distinguishPopup.dismiss();
            }
        });
        // The done and close controls both only dismiss. The dismiss listener then restores full
        // window alpha.
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                distinguishPopup.dismiss();
            }
        });
        //监听何时将背景恢复
        distinguishPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    /**
     * Opens the bottom sheet for picking a kind and quantity, or the login screen when there is no
     * token. The sheet keeps its state in locals that its listeners share. Its cart and buy
     * buttons end in addToCart or buyNow with the chosen kind index and count.
     */
    private void showChoosePopup() {
        //首先判断是否登陆

        if (CommonUtil.getToken() == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            View view = CommonUtil.inflate(R.layout.layout_pw_choose);
            //宽度设置
            final PopupWindow choosePopup =
                    new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //亮度
            setWindowAlpha(0.3f);
            //设置视图之外的地方可以点击
            choosePopup.setFocusable(true);
            //设置一个透明背景  要不然无法dismiss
            choosePopup.setBackgroundDrawable(new ColorDrawable(CommonUtil.getColor(R.color.alpha)));
            //设置弹出窗体的动画效果
            choosePopup.setAnimationStyle(R.style.mypopwindow_popup_style);
            //在控件底部显示
            choosePopup.showAtLocation((View) findViewById(R.id.mctv_detail_choose), Gravity.BOTTOM, 0, 0);
            //这里可以在dialog里面设置事件
            ImageView cancel = (ImageView) view.findViewById(R.id.pw_cancel);
            final TextView cartButton = (TextView) view.findViewById(R.id.tv_detail_choose_cart);
            final TextView buyButton = (TextView) view.findViewById(R.id.tv_detail_choose_buy);

            final TextView kindPrice = (TextView) view.findViewById(R.id.tv_detail_choose_price);
            final TextView chooseBreed = (TextView) view.findViewById(R.id.tv_detail_choose_breed);
            final ImageView image = (ImageView) view.findViewById(R.id.iv_detail_choose_bg);
            final TextView storeText = (TextView) view.findViewById(R.id.tv_detail_choose_store);
            // Shows one clickable entry per kind, built from the texts list below.
            final MultipleTextViewGroup group = (MultipleTextViewGroup) view.findViewById(R.id.multiple_text_viewgroup);


            final ImageView add = (ImageView) view.findViewById(R.id.iv_detail_choose_add);
            final EditText count = (EditText) view.findViewById(R.id.edt_detail_choose_num);
            final ImageView reduce = (ImageView) view.findViewById(R.id.iv_detail_choose_reduce);

            // Single-element arrays let the anonymous listeners change these values. number is the
            // quantity shown, pos is the selected kind index (-1 for none), and amount is the
            // selected kind's stock.
            final int[] number = {1};
            final int[] pos = {-1};
            final int[] amount = {0};

            // The count field is disabled, so its text only changes through the add and reduce
            // buttons and always matches number[0].
            count.setText("" + number[0]);
            count.setCursorVisible(false);
            count.setEnabled(false);
            count.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    count.setCursorVisible(true);
                    count.setSelection(count.getText().toString().trim().length());
                }
            });

            // Shows the placeholder image until a kind with a picture is selected below.
            ImageLoader.loadWithPlaceholder(appContext, null,
                    image, R.drawable.test4, R.drawable.test4);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Increments only when a kind is selected, the count is not already 999 and
                    // the stock exceeds the current count. For example, with stock 3 and a count
                    // of 3, nothing happens.
                    if (!count.getText().toString().trim().isEmpty()
                            && kindSelected
                            && !count.getText().toString().trim().equals("999")) {
                        number[0] = Integer.valueOf(count.getText().toString().trim());
                        if (amount[0] > number[0]) {
                            ++number[0];
                            count.setText("" + number[0]);
                            count.setSelection(count.getText().toString().trim().length());
                        }
                    }
                }
            });
            reduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!count.getText().toString().trim().isEmpty() && kindSelected) {
                        number[0] = Integer.valueOf(count.getText().toString().trim());
                        // Equivalent to number > 1, so the count never drops below 1: at 2 it
                        // becomes 1, and at 1 it stays.
                        if (number[0] != 1 && number[0] >= 1) {
                            --number[0];
                            count.setText("" + number[0]);
                            count.setSelection(count.getText().toString().trim().length());
                        }
                    }
                }
            });


            //药材选择
            List<MultipleTextView> texts = new ArrayList<>();
            //保存是否在售（无库存视为不在售）
            final List<Integer> isOnSale = new ArrayList<>();

            // Reset on every opening so that a selection from an earlier sheet does not carry
            // over.
            kindSelected = false;

            for (int i = 0; i < kinds.size(); i++) {
                MultipleTextView textView = new MultipleTextView();

                int onsale = kinds.get(i).getGoods_kind_onSale();

                // A kind with no stock is treated as not on sale even if the server marks it on
                // sale; for example, onSale 1 with stock 0 becomes 0.
                if (kinds.get(i).getGoods_kind_stock() <= 0){
                    onsale = 0;
                }

                textView.setName(kinds.get(i).getGoods_kind_name());
                textView.setOnSale(onsale);
                texts.add(textView);

                // isOnSale has one entry per kind in the same order as texts, so a click position
                // from the group indexes it directly.
                isOnSale.add(onsale);

                //设置第一个选中
                if (!kindSelected && onsale == 1) {
                    kindSelected = true;
                    chooseBreed.setText("品种 : " + itemBean.getRenvero_kind().get(i).getGoods_kind_name());
                    kindPrice.setText("¥ " + itemBean.getRenvero_kind().get(i).getGoods_kind_price());
                    amount[0] = itemBean.getRenvero_kind().get(i).getGoods_kind_stock();
                    storeText.setText("库存 : " + amount[0]);
                    pos[0] = i;
                    // Kind pictures are matched by index, so a kind past the end of the picture
                    // list keeps the current image.
                    if (itemBean.getRenvero_sp_pic().size() > i) {
                        ImageLoader.load(appContext, itemBean.getRenvero_sp_pic().get(i), image);
                    }
                }
            }

            // When no kind can be bought, both buttons are grayed. Their click handlers still run
            // and show the selection toast because pos stays -1.
            if (!kindSelected) {
                cartButton.setBackground(CommonUtil.getDrawable(R.color.low_gray));
                buyButton.setBackground(CommonUtil.getDrawable(R.color.serious_gray));
            }
            // The group shows one entry per kind, in the same order as kinds.
            group.setTextViews(texts);
            group.setOnMultipleTVItemClickListener(new MultipleTextViewGroup.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Clicks on kinds that are off sale are ignored. Otherwise every child is
                    // reset first: off-sale ones are grayed and the rest are unselected in black.
                    // Then the clicked one is selected in white.
                    if (isOnSale.get(position) == 1) {
                        for (int i = 0; i < group.getChildView().size(); i++) {

                            if (isOnSale.get(i) != 1) {
                                ((TextView) group.getChildView().get(i)).setTextColor(CommonUtil.getColor(R.color.gray));
                            } else {
                                group.getChildView().get(i).setSelected(false);
                                ((TextView) group.getChildView().get(i)).setTextColor(CommonUtil.getColor(R.color.black));
                            }
                        }

                        view.setSelected(true);
                        ((TextView) view).setTextColor(CommonUtil.getColor(R.color.white));
                        // Switching kind does not reset the count. For example, a count of 5 set
                        // on a kind with stock 8 is then checked against stock 3 after switching,
                        // and the cart and buy buttons show the quantity toast.
                        pos[0] = position;

                        chooseBreed.setText("品种 : " + itemBean.getRenvero_kind().get(position).getGoods_kind_name());
                        kindPrice.setText("¥ " + itemBean.getRenvero_kind().get(position).getGoods_kind_price());
                        amount[0] = itemBean.getRenvero_kind().get(position).getGoods_kind_stock();
                        storeText.setText("库存 : " + amount[0]);
                        if (itemBean.getRenvero_sp_pic().size() > position) {
                            Glide.with(appContext)
                                    .load(itemBean.getRenvero_sp_pic().get(position))
                                    .asBitmap()
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESULT)
                                    .centerCrop()
                                    .placeholder(R.drawable.test4)
                                    .error(R.drawable.test4)
                                    .into(image);
                        }
                    }
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choosePopup.dismiss();
                }
            });

            cartButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requires a selected kind and a nonzero count no larger than the selected
                    // kind's stock. For example, a count of 4 against stock 3 shows the quantity
                    // toast and keeps the sheet open.
                    if (pos[0] == -1) {
                        ToastUtil.showToast("请选择要购买的药材");
                    } else if (!count.getText().toString().trim().isEmpty()
                            && Integer.valueOf(count.getText().toString().trim()) != 0
                            && amount[0] >= number[0]) {
                        number[0] = Integer.valueOf(count.getText().toString().trim());
                        addToCart(pos[0], number[0]);
                        choosePopup.dismiss();
                    } else {
                        ToastUtil.showToast("请输入正确的数量");
                    }
                }
            });

            // Applies the same checks as the cart button, but sends the count to buyNow instead.
            buyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (pos[0] == -1) {
                        ToastUtil.showToast("请选择要购买的药材");
                    } else if (!count.getText().toString().trim().isEmpty()
                            && Integer.valueOf(count.getText().toString().trim()) != 0
                            && amount[0] >= number[0]) {
                        number[0] = Integer.valueOf(count.getText().toString().trim());
                        buyNow(pos[0], number[0]);
                        choosePopup.dismiss();
                    } else {
                        ToastUtil.showToast("请输入正确的数量");
                    }
                }
            });

            choosePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1.0f);
                }
            });
        }
    }

    /**
     * 立即购买
     *
     * @param kindIndex
     * @param amount
     */
    private void buyNow(int kindIndex, int amount) {
        // Sends the kind name, product id, quantity and token. Failures and codes other than 1
        // leave the screen unchanged, while code 1 opens order confirmation with the address,
        // freight values, items and payable amount from the response.
        BuyRequest buyRequest = new BuyRequest();

        HashMap<String, String> map = new HashMap<>();
        map.put("goods_kind_name", itemBean.getRenvero_kind().get(kindIndex).getGoods_kind_name());
        map.put("renvero_mongo_id", mongoId);
        map.put("goods_amount_buy", "" + amount);
        map.put("token", CommonUtil.getToken());
        buyRequest.setParams(map);
        buyRequest.postJson(new BaseNetworkTask.ResponseCallback<BuyBean>() {
            @Override
            public void onFailure(Call call, Exception e, int requestId, int paramId) {

            }

            @Override
            public void onSuccess(BuyBean bean, int requestId, int paramId) {

                if (bean == null || bean.getCode() != 1) {

                } else {
                    Intent intent = new Intent(appContext, ConfirmOrderActivity.class);
                    intent.putExtra("cart", 0);
                    intent.putExtra("addressBean", bean.getResponse().getAddress());
                    intent.putExtra("amount_free_freight", bean.getResponse().getAmount_free_freight());
                    intent.putExtra("freight", bean.getResponse().getFreight());
                    // This cast fails unless the response items are an ArrayList of Parcelable
                    // objects.
                    intent.putParcelableArrayListExtra("itemsBean", (ArrayList<? extends Parcelable>) bean.getResponse().getItems());
                    intent.putExtra("payable", bean.getResponse().getPayable());

                    startActivity(intent);
                }
            }
        }, 0);
    }

    /**
     * 加入购物车
     *
     * @param kindIndex
     * @param amount
     */
    private void addToCart(int kindIndex, int amount) {
        // This sends the same parameters as buyNow. On success the cart badge and the cart tab
        // are refreshed.
        CartAddRequest cartAddRequest = new CartAddRequest();
        HashMap<String, String> map = new HashMap<>();
        map.put("goods_kind_name", itemBean.getRenvero_kind().get(kindIndex).getGoods_kind_name());
        map.put("renvero_mongo_id", mongoId);
        map.put("goods_amount_buy", "" + amount);
        map.put("token", CommonUtil.getToken());
        cartAddRequest.setParams(map);
        cartAddRequest.postJson(new BaseNetworkTask.ResponseCallback<ShoppingAddBean>() {
            @Override
            public void onFailure(Call call, Exception e, int requestId, int paramId) {

            }

            @Override
            public void onSuccess(ShoppingAddBean bean, int requestId, int paramId) {
                if (bean == null || bean.getCode() != 1) {

                } else {
                    refreshCartCount();
                    // 通知购物车tab刷新
                    Message message = new Message();
                    message.obj = "shoppingcar_change";
                    EventBus.getDefault().post(message);
                    ToastUtil.showToast("加入购物车成功");
                }
            }
        }, 0);
    }

    @Override
    public void initData() {
        // Both requests use mongoId. recordView only sends its request when the user is logged in.
        loadDetail();
        recordView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so a login, cart change or favourite change made on another screen
        // shows up when the user returns.
        refreshCartCount();
        refreshCollectState();
    }

    /**
     * The badge shows the summed quantity of all cart lines: hidden at 0, the number itself below
     * 100, and 99+ from 100 up. For example, lines of 60 and 45 give 105 and show 99+. When logged
     * out, the badge is hidden without a request.
     */
    private void refreshCartCount() {
        if (CommonUtil.isLoggedIn()) {
            CartRequest cartRequest = new CartRequest();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", CommonUtil.getToken());
            cartRequest.setParams(map);
            cartRequest.postJson(new BaseNetworkTask.ResponseCallback<ShoppingBean>() {
                @Override
                public void onFailure(Call call, Exception e, int requestId, int paramId) {

                }

                @Override
                public void onSuccess(ShoppingBean bean, int requestId, int paramId) {
                    // Reset before the code check, so a response with a code other than 1 leaves
                    // cartCount at 0 while the badge keeps its previous text.
                    cartCount = 0;
                    if (bean == null || bean.getCode() != 1) {

                    } else {
                        // Each line's goods_amount_buy is a numeric string, parsed and added to
                        // the total.
                        for (int i = 0; i < bean.getResponse().getItems().size(); i++) {
                            ShoppingBean.ResponseBean.ItemsBean itemsBean
                                    = bean.getResponse().getItems().get(i);
                            cartCount += Integer.valueOf(itemsBean.getGoods_amount_buy());
                        }
                        //加物车小红点
                        if (cartCount == 0) {
                            mTvShoppingMsg.setVisibility(View.INVISIBLE);
                        } else if (cartCount < 100) {
                            mTvShoppingMsg.setVisibility(View.VISIBLE);
                            mTvShoppingMsg.setText("" + cartCount);
                        } else {
                            mTvShoppingMsg.setVisibility(View.VISIBLE);
                            mTvShoppingMsg.setText("99+");
                        }
                    }
                }
            }, 1);
        } else {
            mTvShoppingMsg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds this product to the user's browsing history. The response is ignored.
     */
    private void recordView() {
        if (CommonUtil.isLoggedIn()) {
            AddHistoryRequest addHistoryRequest = new AddHistoryRequest();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", CommonUtil.getToken());
            map.put("renvero_mongo_id", mongoId);
            addHistoryRequest.setParams(map);
            addHistoryRequest.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                @Override
                public void onFailure(Call call, Exception e, int requestId, int paramId) {

                }

                @Override
                public void onSuccess(CommonBean bean, int requestId, int paramId) {

                }
            }, 1);
        }
    }

    /**
     * Marks the collect button selected only if this product's id appears in the user's favourites
     * list. The button is unselected first, so a favourite removed on another screen is cleared
     * here.
     */
    private void refreshCollectState() {
        if (CommonUtil.isLoggedIn()) {
            CollectListRequest collectListRequest = new CollectListRequest();
            HashMap<String, String> map = new HashMap<>();
            map.put("token", CommonUtil.getToken());
            collectListRequest.setParams(map);
            collectListRequest.postJson(new BaseNetworkTask.ResponseCallback<FavoriteBean>() {
                @Override
                public void onFailure(Call call, Exception e, int requestId, int paramId) {

                }

                @Override
                public void onSuccess(FavoriteBean bean, int requestId, int paramId) {
                    if (bean.getCode() == 1) {
                        mIbtnDetailCollect.setSelected(false);
                        for (int i = 0; i < bean.getResponse().getItems().size(); i++) {
                            if (bean.getResponse().getItems().get(i).getRenvero_mongo_id()
                                    .equals(mongoId)) {
                                mIbtnDetailCollect.setSelected(true);
                                break;
                            }
                        }
                    }
                }
            }, 0);
        } else {
            mIbtnDetailCollect.setSelected(false);
        }
    }

    /**
     * 用mongoId向服务器请求得到详情数据
     */
    private void loadDetail() {
        // The progress bar is hidden only after a successful response with code 1. On failure it
        // stays visible.
        mProgressBar.setVisibility(View.VISIBLE);
        // With an empty id, no request is sent and the progress bar stays shown.
        if (!mongoId.isEmpty()) {

            DetailRequest detailRequest = new DetailRequest();
            detailRequest.setItemId(mongoId);
            detailRequest.getWithCache(new BaseNetworkTask.ResponseCallback<DetailBean>() {
                @Override
                public void onFailure(Call call, Exception e, int requestId, int paramId) {
                    LogUtil.logError("nan", e.getMessage());
                }

                @Override
                public void onSuccess(DetailBean bean, int requestId, int paramId) {
                    if (bean == null || bean.getCode() != 1) {

                    } else {
                        // kinds, sellers, comments and imageUrls are appended to rather than
                        // replaced. Among the shown code, initData is the only caller of
                        // loadDetail.
                        itemBean = bean.getResponse().getItems();
                        nameText.setText(itemBean.getRenvero_name());
                        aliasText.setText("别名: " + itemBean.getRenvero_ex_name());
                        effectText.setText(itemBean.getGoods_title());
                        normsText.setText(" 规格: " + itemBean.getGoods_spec());
                        priceText.setText(itemBean.getGoods_price());

                        // kinds and sellers copy the server lists in their original order, which
                        // the choice sheet relies on for index matching.
                        for (int i = 0; i < itemBean.getRenvero_kind().size(); i++) {
                            kinds.add(itemBean.getRenvero_kind().get(i));
                        }

                        for (int i = 0; i < itemBean.getSellers_all().size(); i++) {
                            sellers.add(itemBean.getSellers_all().get(i));
                        }
                        //传data给fragment
                        distinguishUrl = bean.getResponse().getDistinguish_url();
                        encyclopediaFragment.loadUrl(bean.getResponse().getRenvero_info_url());
                        for (int i = 0;
                             i < bean.getResponse().getComments().getComments_perpage().size();
                             i++) {
                            comments.add(
                                    bean.getResponse().getComments().getComments_perpage().get(i));
                        }
                        commentFragment.showComments(comments);

                        //轮播图片
                        for (int i = 0; i < itemBean.getRenvero_sp_pic().size(); i++) {
                            imageUrls.add(itemBean.getRenvero_sp_pic().get(i));
                        }
                        // The carousel adapter already holds this same list. The view is also told
                        // the image count.
                        rollAdapter.setImageUrls(imageUrls);
                        rollPagerView.setPageSize(imageUrls.size());

                        mProgressBar.setVisibility(View.INVISIBLE);
                    }
                }
            }, 0);
        }
    }

    /*
    点击事件
     */
    /**
     * 跳转到购物车页面
     */
    private void openShoppingCart() {
        startActivity(new Intent(this, ShoppingCartActivity.class));
    }

    /**
     * 收藏或取消收藏
     */
    private void toggleCollect() {
        // Without a token, only a toast is shown. Otherwise the button state is flipped at once
        // and the matching add or cancel request is sent with its response ignored, so the icon
        // can differ from the server until refreshCollectState runs on the next resume.
        if (CommonUtil.getToken() == null) {
            ToastUtil.showToast("请先您登录再收藏");
        } else {
            if (mIbtnDetailCollect.isSelected()) {
                mIbtnDetailCollect.setSelected(false);
                //取消收藏
                CollectCancelRequest collectCancelRequest = new CollectCancelRequest();
                HashMap<String, String> map = new HashMap<>();
                map.put("token", CommonUtil.getToken());
                map.put("renvero_mongo_id", mongoId);
                collectCancelRequest.setParams(map);
                collectCancelRequest.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                    @Override
                    public void onFailure(Call call, Exception e, int requestId, int paramId) {

                    }

                    @Override
                    public void onSuccess(CommonBean bean, int requestId, int paramId) {

                    }
                }, 0);

            } else {
                mIbtnDetailCollect.setSelected(true);
                //收藏
                CollectAddRequest collectAddRequest = new CollectAddRequest();
                HashMap<String, String> map = new HashMap<>();
                map.put("token", CommonUtil.getToken());
                map.put("renvero_mongo_id", mongoId);
                collectAddRequest.setParams(map);
                collectAddRequest.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                    @Override
                    public void onFailure(Call call, Exception e, int requestId, int paramId) {

                    }

                    @Override
                    public void onSuccess(CommonBean bean, int requestId, int paramId) {

                    }
                }, 0);
            }
        }
    }

    @BindView(R.id.message) ImageView mMessage;
    @BindView(R.id.ibtn_detail_collect) ImageButton mIbtnDetailCollect;
    @BindView(R.id.back) ImageView mBack;
    @BindView(R.id.progress_bar) ProgressBar mProgressBar;
    @BindView(R.id.rl_detail_shopping) RelativeLayout mRlDetailShopping;
    @BindView(R.id.tv_detail_add_cart) TextView mTvDetailAddCart;
    @BindView(R.id.tv_detail_buy) TextView mTvDetailBuy;
    @BindView(R.id.vertical_vp) CustomViewpagerView mVerticalVp;

    /**
     * Created on the first message click and reused afterwards.
     */
    private FavoritePopupWindow messagePopup;

    @Override
    public void onClick(View v, int id) {
        // Dispatches on the clicked view's id. The id parameter is not read.
        switch (v.getId()) {
            case R.id.message:
                if (null == messagePopup) {
                    messagePopup = new FavoritePopupWindow(this, CommonUtil.dpToPx(130), CommonUtil.dpToPx(180));
                }
                //取得焦点
                messagePopup.setFocusable(true);

                View view = messagePopup.getPopupView();
                //这里需要刷新一下view对控件位置的正确判断所以先测量一下
                view.measure(View.MeasureSpec.UNSPECIFIED,
                        View.MeasureSpec.UNSPECIFIED);
                int popupWidth = view.getMeasuredWidth();
                // Aligns the popup's right edge with the icon's right edge, then moves it 38dp
                // further left and 12dp up. For example, a 390px popup over a 72px icon gives
                // offsetX -318 before the 38dp shift.
                int offsetX = -(popupWidth - mMessage.getWidth());
                //设置位置offsetX需要左移动控件的左右位置偏移
                //offsetY需要上移一段位置
                messagePopup.showAsDropDown(mMessage, offsetX - CommonUtil.dpToPx(38), -CommonUtil.dpToPx(12));
                messagePopup.update();
                break;
            case R.id.ibtn_detail_collect:
                toggleCollect();
                break;
            case R.id.rl_detail_shopping:
                openShoppingCart();
                break;
            case R.id.tv_detail_add_cart:
                // The cart and buy buttons both open the same choice sheet; which action runs is
                // decided inside it.
                showChoosePopup();
                break;
            case R.id.tv_detail_buy:
                showChoosePopup();
                break;
            case R.id.rbtn_detail_encyclopedia:
                // A tab tap moves the pager and marks the tab. Swipes reach selectTab through
                // PageChangeListener.
                detailPager.setCurrentItem(0);
                selectTab(0);
                break;
            case R.id.rbtn_detail_comment:
                detailPager.setCurrentItem(1);
                selectTab(1);
                break;
            case R.id.ibtn_detail_share:
                // Nothing to share until itemBean is loaded; picture 0 is used as the thumbnail.
                if (itemBean != null) {
                    share(itemBean.getRenvero_sp_pic().get(0));
                }
                break;
            default:
                break;
        }
    }

    /**
     * On API 23 and above it asks for these permissions and opens the share panel straight away;
     * the result callback is empty. The shared page is the product's mobile URL built from
     * mongoId, with the given image as thumbnail and the product title and name. It is offered to
     * the three WeChat targets, and shareListener reports the outcome by toast.
     */
    private void share(String url) {
        if (Build.VERSION.SDK_INT >= 23) {
            String[] permissions = new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.READ_LOGS, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS
            };
            ActivityCompat.requestPermissions(this, permissions, 123);
        }
        UMImage image = new UMImage(this, url);
        UMWeb web = new UMWeb("http://m.herbshop.example/item/" + mongoId + "/");
        web.setThumb(image);
        web.setDescription(itemBean.getGoods_title());
        web.setTitle(itemBean.getRenvero_name());

        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.WEIXIN_FAVORITE)
                .setCallback(shareListener)
                .open();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
    }

    /**
     * UMShareAPI needs the result forwarded to finish a share. A result of 566 for request 567
     * also refreshes the cart badge.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 推荐在调用UMShareAPI的Activity中重写
         */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 567 && resultCode == 566) {
            refreshCartCount();
        }
    }

    /**
     * Clicks from the two MyClickToView rows: the choose row opens the kind sheet and the
     * distinguish row opens the authenticity popup.
     */
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mctv_detail_choose:
                showChoosePopup();
                break;
            case R.id.mctv_detail_distinguish:
                showDistinguishPopup();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Posts the same EventBus message as the back arrow and finishes, then still passes the
        // key on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Message message = new Message();
            message.obj = "http://www.herbshop.example/api/rest/collect/cancel/";
            EventBus.getDefault().post(message);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // alpha applies to the whole window, so 0.3 dims this screen behind a popup and 1.0
        // restores it. The dim flag is added on each call and never cleared.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;//0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Forwards the selected page to selectTab. The scroll callbacks are left empty.
     */
    public class PageChangeListener
            implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    }

    /**
     * 重新设定tab的选中状态
     *
     * @param selectedPosition
     */
    public void selectTab(int selectedPosition) {
        // Marks only the tab at selectedPosition. A position outside 0 to 1 leaves every tab
        // unselected.
        for (int i = 0; i < tabViews.size(); i++) {
            if (i == selectedPosition) {
                tabViews.get(i).setSelected(true);
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
    }
}
