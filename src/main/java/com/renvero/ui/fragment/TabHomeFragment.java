/*
 * Runs the home tab screen: a banner pager, three recommendation buttons and three rows of goods
 * buttons filled from a home request, a marquee of fixed text lines, and taps routed to goods,
 * list, message, search and scanner screens. initViews puts the product buttons into ordered lists
 * before starting the load, and the success callback loads item i's image into button i of the
 * matching list. onClick later reads the item at that same index to get the goods id.
 * Pull-to-refresh reruns the load. The camera permission request and the scanner both use code 77,
 * and a scan result becomes a goods screen, a web page or a toast.
 */
package com.renvero.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.renvero.R;
import com.renvero.base.BaseFragment;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.request.HomeRequest;
import com.renvero.util.CommonUtil;
import com.renvero.util.ImageLoader;
import com.renvero.util.ToastUtil;
import com.renvero.model.bean.HomeBean;
import com.renvero.ui.adapter.TopicBannerAdapter;
import com.renvero.ui.activity.CaptureActivity;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.activity.other.AllMedicineActivity;
import com.renvero.ui.activity.other.AnnouncementsActivity;
import com.renvero.ui.activity.other.BestSellerActivity;
import com.renvero.ui.activity.other.InformationActivity;
import com.renvero.ui.activity.other.MessageActivity;
import com.renvero.ui.activity.other.SearchActivity;
import com.renvero.ui.activity.other.WebViewActivity;
import com.renvero.ui.view.MarqueeView;
import com.renvero.ui.view.MyImageTextView;
import com.renvero.ui.view.TextMarqueeFactory;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

/**
 * 首页
 */
public class TabHomeFragment extends BaseFragment {
    /**
     * These view fields are package-visible so the binder in this package can assign them; they
     * hold views only from bind until unbind, which sets them back to null.
     */
    @BindView(R.id.head_qrcode)
    ImageButton mHeadQrcode;   //二维码
    @BindView(R.id.message)
    ImageButton mMessage;      //消息图标
    @BindView(R.id.vp_topic)
    RollPagerView mVpTopic;
    @BindView(R.id.marquee)
    MarqueeView mMarquee;
    @BindView(R.id.recommend_one)
    ImageButton mRecommendOne;
    @BindView(R.id.recommend_two)
    ImageButton mRecommendTwo;
    @BindView(R.id.recommend_three)
    ImageButton mRecommendThree;
    @BindView(R.id.ibtn_home_1f_1)
    ImageButton mIbtnHome1f1;
    @BindView(R.id.ibtn_home_1f_2)
    ImageButton mIbtnHome1f2;
    @BindView(R.id.ibtn_home_1f_3)
    ImageButton mIbtnHome1f3;
    @BindView(R.id.ibtn_home_1f_4)
    ImageButton mIbtnHome1f4;
    @BindView(R.id.ibtn_home_2f_1)
    ImageButton mIbtnHome2f1;
    @BindView(R.id.ibtn_home_2f_2)
    ImageButton mIbtnHome2f2;
    @BindView(R.id.ibtn_home_2f_3)
    ImageButton mIbtnHome2f3;
    @BindView(R.id.ibtn_home_3f_1)
    ImageButton mIbtnHome3f1;
    @BindView(R.id.ibtn_home_3f_2)
    ImageButton mIbtnHome3f2;
    @BindView(R.id.ibtn_home_3f_3)
    ImageButton mIbtnHome3f3;
    @BindView(R.id.springview)
    SpringView mSpringview;
    @BindView(R.id.home)
    LinearLayout mHome;
    @BindView(R.id.ll_head_search)
    PercentLinearLayout mLlHeadSearch;
    @BindView(R.id.best_seller)
    MyImageTextView mBestSeller;
    @BindView(R.id.all_medicine)
    MyImageTextView mAllMedicine;
    @BindView(R.id.medicine_information)
    MyImageTextView mMedicineInformation;
    @BindView(R.id.company_announcements)
    MyImageTextView mCompanyAnnouncements;
    /**
     * Kept from createContentView so that initData can hand the whole view tree to
     * CommonUtil.setClickListeners.
     */
    private View rootView;
    /**
     * Fixed lines for the marquee. Arrays.asList gives a fixed-size list, so entries cannot be
     * added or removed at run time.
     */
    private List<String> marqueeTexts = Arrays.asList(
            "冬吃萝卜夏吃姜，不问医生开药方",
            " 三月茵陈四月蒿，五月六月当柴烧",
            "家中一碗绿豆汤，清热解毒赛神方",
            "大蒜是个宝，常吃身体好",
            "知母贝母款冬花，专治咳嗽一把抓"
    );
    /**
     * Null until initRollPager runs; the load callback checks for this before pushing new banner
     * data.
     */
    private TopicBannerAdapter topicAdapter;
    /**
     * Each successful load clears and refills these item lists. Position i in each list belongs to
     * button i of the matching button list below.
     */
    private List<HomeBean.ResponseBean.ItemsBean.AMslideBean> topicItems = new ArrayList<>();
    private List<HomeBean.ResponseBean.ItemsBean.BMhotBean> hotItems = new ArrayList<>();
    private List<HomeBean.ResponseBean.ItemsBean.CMf1Bean> floor1Items = new ArrayList<>();
    private List<HomeBean.ResponseBean.ItemsBean.DMf2Bean> floor2Items = new ArrayList<>();
    private List<HomeBean.ResponseBean.ItemsBean.EMf4Bean> floor3Items = new ArrayList<>();
    /**
     * Button lists, filled in layout order by collectButtons; their indexes are what tie images
     * and taps to items.
     */
    private List<ImageButton> recommendButtons = new ArrayList<>();
    private List<ImageButton> floor1Buttons = new ArrayList<>();
    private List<ImageButton> floor2Buttons = new ArrayList<>();
    private List<ImageButton> floor3Buttons = new ArrayList<>();

    //首页数据模型
    private HomeRequest homeModel;

    /**
     * Inflates the home layout and keeps its root for initData before returning it.
     */
    @Override
    public View createContentView() {
        rootView = CommonUtil.inflate(R.layout.fragment_tab_home);
        return rootView;
    }

    /**
     * collectButtons must run before loadHomeData, because the load callback indexes the button
     * lists. If the callback runs before initRollPager, topicAdapter is still null and only
     * topicItems is filled; initRollPager then builds the adapter over that list.
     */
    @Override
    public void initViews() {
        //添加首页数据按钮
        collectButtons();

        //获取首页数据，并初始化控件展示
        loadHomeData();

        //初始化下拉刷新
        initSpringView();

        //初始化轮播图
        initRollPager();

        //初始化跑马灯
        initMarquee();

        //初始化入口按钮
        initEntryButtons();
    }

    private void collectButtons() {
        // a rebuilt view (back on this tab) brings new buttons in place of the last view's
        recommendButtons.clear();
        floor1Buttons.clear();
        floor2Buttons.clear();
        floor3Buttons.clear();
        // Insertion order sets each button's index: recommend_one is 0, so it shows, and opens,
        // hotItems.get(0).
        recommendButtons.add(mRecommendOne);
        recommendButtons.add(mRecommendTwo);
        recommendButtons.add(mRecommendThree);

        floor1Buttons.add(mIbtnHome1f1);
        floor1Buttons.add(mIbtnHome1f2);
        floor1Buttons.add(mIbtnHome1f3);
        floor1Buttons.add(mIbtnHome1f4);

        floor2Buttons.add(mIbtnHome2f1);
        floor2Buttons.add(mIbtnHome2f2);
        floor2Buttons.add(mIbtnHome2f3);

        floor3Buttons.add(mIbtnHome3f1);
        floor3Buttons.add(mIbtnHome3f2);
        floor3Buttons.add(mIbtnHome3f3);
    }

    /**
     * The request object is created once and reused by later refreshes. Each call registers a
     * fresh callback that rebuilds every item list from the response.
     */
    private void loadHomeData() {
        if (homeModel == null) {
            homeModel = new HomeRequest();
        }
        homeModel.getWithCache(new BaseNetworkTask.ResponseCallback<HomeBean>() {
            @Override
            public void onFailure(Call call, Exception exception, int id, int requestCode) {
                // On failure only a toast appears; the lists and images from the last good load
                // stay as they were.
                ToastUtil.showToast("获取网络数据异常!");
            }

            @Override
            public void onSuccess(HomeBean result, int id, int requestCode) {
                // A null result changes nothing. A non-null one is taken to carry a response with
                // all five item lists, since none of the getters below are null-checked.
                if (result != null) {
                    // Clearing first keeps a refresh from appending the same slides a second time.
                    if (topicItems.size() > 0) {
                        topicItems.clear();
                    }
                    for (int i = 0; i < result.getResponse().getItems().getA_mslide().size(); i++) {
                        topicItems.add(result.getResponse().getItems().getA_mslide().get(i));
                    }

                    // Pushes the refilled list to the banner. When the adapter does not exist yet,
                    // initRollPager later builds it over this same list.
                    if (topicAdapter != null) {
                        topicAdapter.setData(topicItems);
                    }

                    //刷新时丢弃上一次的数据
                    hotItems.clear();
                    // The response may hold at most three hot items, one per recommendation
                    // button. Item i is added and its image goes into recommendButtons.get(i), so
                    // a fourth item would have no button.
                    for (int i = 0; i < result.getResponse().getItems().getB_mhot().size(); i++) {
                        hotItems.add(result.getResponse().getItems().getB_mhot().get(i));
                        ImageLoader.load(activity, hotItems.get(i).getImg(), recommendButtons.get(i));
                    }

                    floor1Items.clear();
                    // Same pairing for the first row: at most four items, matching the four 1f
                    // buttons.
                    for (int i = 0; i < result.getResponse().getItems().getC_mf1().size(); i++) {
                        floor1Items.add(result.getResponse().getItems().getC_mf1().get(i));
                        Glide.with(activity)
                                .load(floor1Items.get(i).getImg())
                                .into(floor1Buttons.get(i));
                    }

                    floor2Items.clear();
                    // Second row: at most three items, for the three 2f buttons.
                    for (int i = 0; i < result.getResponse().getItems().getD_mf2().size(); i++) {
                        floor2Items.add(result.getResponse().getItems().getD_mf2().get(i));
                        Glide.with(activity)
                                .load(floor2Items.get(i).getImg())
                                .into(floor2Buttons.get(i));
                    }

                    floor3Items.clear();
                    // Third row: at most three items, for the three 3f buttons. The response list
                    // is read with getE_mf4, but it feeds floor3Buttons.
                    for (int i = 0; i < result.getResponse().getItems().getE_mf4().size(); i++) {
                        floor3Items.add(result.getResponse().getItems().getE_mf4().get(i));
                        Glide.with(activity)
                                .load(floor3Items.get(i).getImg())
                                .into(floor3Buttons.get(i));
                    }
                }
            }
        }, 0);
    }

    /**
     * Gives each of the four entry views a fixed image, a label and its own listener, which starts
     * its screen with no extras.
     */
    private void initEntryButtons() {
        mBestSeller.setImageResource(R.drawable.bg_home_best_seller);
        mBestSeller.setText("热卖药材");
        mBestSeller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, BestSellerActivity.class);
                startActivity(intent);
            }
        });

        mAllMedicine.setImageResource(R.drawable.bg_home_all);
        mAllMedicine.setText("药材大全");
        mAllMedicine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AllMedicineActivity.class);
                startActivity(intent);
            }
        });

        mMedicineInformation.setImageResource(R.drawable.bg_home_information);
        mMedicineInformation.setText("药材资讯");
        mMedicineInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, InformationActivity.class);
                startActivity(intent);
            }
        });

        mCompanyAnnouncements.setImageResource(R.drawable.bg_home_announcement);
        mCompanyAnnouncements.setText("公司公告");
        mCompanyAnnouncements.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AnnouncementsActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Adds the default header to the pull view; the refresh and load-more handlers are attached
     * later in initData.
     */
    private void initSpringView() {
        DefaultHeader simpleHeader = new DefaultHeader(activity);
        mSpringview.setHeader(simpleHeader);
        mSpringview.setType(SpringView.Type.FOLLOW);
    }

    /**
     * The adapter is built over topicItems itself, so the load callback's setData calls update the
     * banner from that list.
     */
    private void initRollPager() {
        //设置指示器
        mVpTopic.setHintView(new ColorPointHintView(
                activity
                , Color.WHITE
                , Color.GRAY
        ));

        //设置自定义适配器
        topicAdapter = new TopicBannerAdapter(
                mVpTopic
                , topicItems
                , activity
        );

        mVpTopic.setAdapter(topicAdapter);
    }

    /**
     * 初始化跑马灯
     */
    private void initMarquee() {
        // The factory must be set and given the texts before startFlipping. Lines switch every
        // 1800 ms, with a 500 ms animation.
        SimpleTextFactory simpleTextFactory = new
                SimpleTextFactory(activity);

        //设置自定义的 TextMarqueeFactory
        mMarquee.setMarqueeFactory(simpleTextFactory);

        //设置动画持续时间
        mMarquee.setAnimDuration(500);
        //设置文字切换时间
        mMarquee.setInterval(1800);

        //载入跑马灯图文数据
        simpleTextFactory.setData(marqueeTexts);
        mMarquee.startFlipping();

        simpleTextFactory.setItemBinder(
                new TextMarqueeFactory.MarqueeItemBinder<TextView, String>() {
                    @Override
                    public void bind(TextMarqueeFactory.MarqueeItemHolder<TextView, String> holder) {

                    }
                }
        );
    }

    /**
     * An inner class, so it can be built with the fragment's activity; it turns each marquee
     * string into the view the marquee shows.
     */
    class SimpleTextFactory extends TextMarqueeFactory<TextView, String> {

        public SimpleTextFactory(Context context) {
            super(context);
        }

        @Override
        public TextView createItemView(String data) {
            // A single line of 16 sp black text, ellipsized at the end, so a long line is cut
            // short rather than wrapping.
            TextView textView = new TextView(context);
            textView.setText(data);
            textView.setTextSize(16);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setMaxLines(1);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            return textView;
        }

    }

    /**
     * Makes this fragment the click listener for the tree and, explicitly, for the three header
     * views, so their taps land in onClick. The refresh listener is attached here as well.
     */
    @Override
    public void initData() {
        //设置点击事件
        CommonUtil.setClickListeners(rootView, this);
        mMessage.setOnClickListener(this);
        mHeadQrcode.setOnClickListener(this);
        mLlHeadSearch.setOnClickListener(this);

        mVpTopic.setOnItemClickListener(new com.jude.rollviewpager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });

        //设置下拉刷新监听事件
        mSpringview.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                loadHomeData();
                mSpringview.onFinishFreshAndLoad();
            }

            // There is no paging: pulling up only shows a toast and closes the footer.
            @Override
            public void onLoadmore() {
                //上拉刷新
                ToastUtil.showToast("没有更多了!");
                mSpringview.onFinishFreshAndLoad();
            }
        });
    }

    /**
     * Until all four item lists have at least one entry, any tap routed here, including message,
     * scanner and search, only shows a network error toast.
     */
    @Override
    public void onClick(View v) {
        if (hotItems.isEmpty() || floor1Items.isEmpty() || floor2Items.isEmpty() || floor3Items.isEmpty()) {
            ToastUtil.showToast("网络异常");
            return;
        }

        Intent intent;
        // Each product button reads a fixed index in its list. The guard above only checks that
        // the lists are non-empty, so a button past the goods the response gave its row (its
        // index in its button list) opens nothing.
        if (recommendButtons.indexOf(v) >= hotItems.size() || floor1Buttons.indexOf(v) >= floor1Items.size()
                || floor2Buttons.indexOf(v) >= floor2Items.size() || floor3Buttons.indexOf(v) >= floor3Items.size()) {
            // indexOf gives -1 for a view that is not in a list, and -1 passes every test, so
            // header views go on to the switch. Example: with two second-row items, tapping
            // ibtn_home_2f_3 gives index 2, and 2 >= 2 returns here.
            return;
        }
        // Each goods case reads the fixed index of the button's place in its list. For example,
        // ibtn_home_3f_3 reads floor3Items.get(2), even though its case comes before 3f_2.
        switch (v.getId()) {
            case R.id.ibtn_home_1f_1:
                //一楼按钮
                intent = new Intent(activity, DetailOfGoodsActivity.class);
                // Every goods button passes only the item's id, under the same renvero_mongo_id
                // key that the scan branch uses.
                intent.putExtra("renvero_mongo_id", floor1Items.get(0)
                        .getRenvero_mongo_id());
                startActivity(intent);
                break;
            case R.id.ibtn_home_1f_2:
                //一楼按钮
                intent = new Intent(activity, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", floor1Items.get(1)
                        .getRenvero_mongo_id());
                startActivity(intent);
                break;
            case R.id.ibtn_home_1f_3:
                //一楼按钮
                intent = new Intent(activity, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", floor1Items.get(2)
                        .getRenvero_mongo_id());
                startActivity(intent);
                break;
            case R.id.ibtn_home_1f_4:
                //一楼按钮
                intent = new Intent(activity, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", floor1Items.get(3)
                        .getRenvero_mongo_id());
                startActivity(intent);
                break;
            case R.id.ibtn_home_2f_1:
                //二楼按钮
                intent = new Intent(activity, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", floor2Items.get(0)
                        .getRenvero_mongo_id());
                startActivity(intent);
                break;
            case R.id.ibtn_home_2f_2:
                //二楼按钮
                intent = new Intent(activity, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", floor2Items.get(1)
                        .getRenvero_mongo_id());
                startActivity(intent);
                break;
            case R.id.ibtn_home_2f_3:
                //二楼按钮
                intent = new Intent(activity, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", floor2Items.get(2)
                        .getRenvero_mongo_id());
                startActivity(intent);
                break;
            case R.id.ibtn_home_3f_1:
                //三楼按钮
                intent = new Intent(activity, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", floor3Items.get(0)
                        .getRenvero_mongo_id());
                startActivity(intent);
                break;
            case R.id.ibtn_home_3f_3:
                //三楼按钮
                intent = new Intent(activity, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", floor3Items.get(2)
                        .getRenvero_mongo_id());
                startActivity(intent);
                break;
            case R.id.ibtn_home_3f_2:
                //三楼按钮
                intent = new Intent(activity, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", floor3Items.get(1)
                        .getRenvero_mongo_id());
                startActivity(intent);
                break;
            case R.id.recommend_one:
                //推荐商品
                intent = new Intent(activity, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", hotItems.get(0)
                        .getRenvero_mongo_id());
                startActivity(intent);
                break;
            case R.id.recommend_two:
                //推荐商品
                intent = new Intent(activity, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", hotItems.get(1)
                        .getRenvero_mongo_id());
                startActivity(intent);
                break;
            case R.id.recommend_three:
                //推荐商品
                intent = new Intent(activity, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", hotItems.get(2)
                        .getRenvero_mongo_id());
                startActivity(intent);
                break;
            // Without camera permission, this asks for it with code 77 and the scan starts from
            // onRequestPermissionsResult; with permission, the scanner opens at once.
            case R.id.head_qrcode:
                //二维码
                //判断权限
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    //没有权限，去申请权限（由fragment申请，结果才回到onRequestPermissionsResult）
                    requestPermissions(
                            new String[]{Manifest.permission.CAMERA},
                            77);
                } else {
                    //有权限了，开启二维码扫描任务
                    startCaptureActivity();
                }
                break;
            case R.id.message:
                //消息
                intent = new Intent(activity, MessageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_head_search:
                //搜索框
                intent = new Intent(activity, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * True only when the trimmed text parses to an http or https scheme, in any letter case, with
     * a non-empty host. Text with no scheme, such as a bare host name, gives false.
     */
    private static boolean isWebUrl(String content) {
        Uri uri = Uri.parse(content.trim());
        String scheme = uri.getScheme();
        return ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
                && !TextUtils.isEmpty(uri.getHost());
    }

    /**
     * Code 77 ties the scanner's result to onActivityResult. It matches the permission request
     * code, but the two arrive through different callbacks.
     */
    private void startCaptureActivity() {
        //有权限，就去启动CaptureActivity
        Intent startCaptureAct = new Intent(activity, CaptureActivity.class);
        startActivityForResult(startCaptureAct, 77);
    }

    /**
     * Only the camera was requested, so just the first grant result is read. An empty result
     * array, as when the request is cancelled, counts as denied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 77:
                //如果返回的权限集合是空，那么就是没有权限
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //有权限，就去启动CaptureActivity
                    startCaptureActivity();
                } else {
                    //没有权限
                    ToastUtil.showToast("在使用二维码扫描功能之前，您必须同意相机权限许可请求");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only for the scanner's code, and only when it returned OK with data;
        // a cancelled scan does nothing.
        if (requestCode == 77) {
            //扫码结果回来了
            if (resultCode == Activity.RESULT_OK && data != null) {
                String codedContent = data.getStringExtra("codedContent");
                Bitmap codedBitmap = data.getParcelableExtra("codedBitmap");
                //查看二维码内容
                //判断结果链接是否符合商品链接格式
                if (codedContent.contains("shop.example/item")) {
                    Intent intent = new Intent(activity, DetailOfGoodsActivity.class);
                    // The id runs from just after the first "item/" up to, but not including, the
                    // last character. Example: in a 20-character text with "item/" at index 10,
                    // idStart is 15 and idEnd is 19, so characters 15 to 18 become the id.
                    int idStart = codedContent.indexOf("item/") + 5;
                    int idEnd = codedContent.length() - 1;
                    intent.putExtra("renvero_mongo_id", codedContent.substring(idStart, idEnd));
                    startActivity(intent);
                } else if (isWebUrl(codedContent)) {
                    //不是商品链接，跳转web页
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    // Any other web address opens in the web view, with the raw text used as both
                    // the title and the url.
                    intent.putExtra("title", codedContent);
                    intent.putExtra("url", codedContent);
                    startActivity(intent);
                } else {
                    //不是网页链接，直接显示内容
                    ToastUtil.showToast(codedContent);
                }
            }
        }
    }
}
