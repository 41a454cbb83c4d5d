/*
 * Loads the products of one order that still await review. The user sets one overall rating plus a
 * score and text per product, and all of it is submitted in one request. The order id comes from
 * the order_mongo_id extra in initViews. initListeners then posts the load request and fills
 * commentList, which the adapter shows below a header holding the rating radio group. The submit
 * button checks each item's text length, builds per-product keys and posts the commit; on success
 * it opens the order list, posts an event and closes.
 */
package com.renvero.ui.activity.buy;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.request.CommentAddRequest;
import com.renvero.model.request.CommentCommitRequest;
import com.renvero.model.bean.CommentsBean;
import com.renvero.model.bean.CommonBean;
import com.renvero.ui.adapter.CommentAdapter;
import com.renvero.util.CommonUtil;
import com.renvero.util.LogUtil;
import com.renvero.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发表评论页面
 */

public class CommentsActivity extends BaseActivity {
    /**
     * Order key read from the launching intent; sent with both the load request and the commit
     * request.
     */
    private String orderMongoId;
    @BindView(R.id.lv_comment)
    ListView mLvComment;
    @BindView(R.id.ibtn_comments)
    ImageButton mIbtnComments;
    private CommentAdapter commentsAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comments;
    }

    @Override
    public void initViews() {
        orderMongoId = getIntent().getStringExtra("order_mongo_id");

        // The header is added before setAdapter. Its radio buttons are assigned inside
        // createHeaderView, and initData relies on them.
        mLvComment.addHeaderView(createHeaderView());
        commentsAdapter = new CommentAdapter(appContext, commentList);
        mLvComment.setAdapter(commentsAdapter);
    }

    private RadioGroup ratingGroup;
    private RadioButton goodRadio;
    private RadioButton middleRadio;
    private RadioButton badRadio;

    /**
     * 创建头布局
     *
     * @return 返回头布局以便填充到列表
     */
    private View createHeaderView() {
        View view = CommonUtil.inflate(R.layout.item_comments_header);

        ratingGroup = (RadioGroup) view.findViewById(R.id.rg_comment);
        goodRadio = (RadioButton) view.findViewById(R.id.rbtn_comment_good);
        middleRadio = (RadioButton) view.findViewById(R.id.rbtn_comment_middle);
        badRadio = (RadioButton) view.findViewById(R.id.rbtn_comment_bad);
        // Good is checked by default, matching evaluateType's initial value of 1.
        goodRadio.setChecked(true);

        return view;
    }

    /**
     * Rating code sent as the evaluate parameter; set by the checked radio button in the header.
     */
    private int evaluateType = 1;//1好评 0中评 2差评
    /**
     * Items loaded from the server and given to commentsAdapter; submit reads them back through
     * the adapter by the same index.
     */
    private List<CommentsBean.ResponseBean.ItemsBean> commentList = new ArrayList<>();

    /**
     * 监听评价等级的选择
     */
    @Override
    public void initData() {
        // Needs createHeaderView to have run, since ratingGroup and the radio buttons are assigned
        // there.
        ratingGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == goodRadio.getId()) {
                    evaluateType = 1;
                }
                if (checkedId == middleRadio.getId()) {
                    evaluateType = 0;
                }
                if (checkedId == badRadio.getId()) {
                    evaluateType = 2;
                }
            }
        });
    }

    /**
     * 加载订单中待评价的商品
     */
    @Override
    public void initListeners() {
        CommentAddRequest commentAddRequest = new CommentAddRequest();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", CommonUtil.getToken());
        map.put("order_mongo_id", orderMongoId);
        commentAddRequest.setParams(map);
        commentAddRequest.postJson(new BaseNetworkTask.ResponseCallback<CommentsBean>() {
            @Override
            public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {
                // 商品没加载出来就不能评价, 关闭页面以免提交空的评价
                ToastUtil.showToast("网络异常");
                finish();
            }

            @Override
            public void onSuccess(CommentsBean commentsBean, int id, int requestCode) {
                // Each item starts with a score of 5 and empty content before it reaches the
                // adapter, so an untouched product is submitted with those values.
                if (commentsBean != null && commentsBean.getCode() == 1) {
                    for (int i = 0; i < commentsBean.getResponse().getItems().size(); i++) {
                        CommentsBean.ResponseBean.ItemsBean itemsBean =
                                commentsBean.getResponse().getItems().get(i);
                        itemsBean.setScore(5);
                        itemsBean.setContent("");
                        commentList.add(itemsBean);
                    }
                    commentsAdapter.setItems(commentList);
                }
            }
        }, 1);

    }

    /**
     * 主函数中点击事件
     *
     * @param v        点击View
     * @param id       点击View的id
     */
    @Override
    public void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.ibtn_comments:
                CommentCommitRequest commentCommitRequest = new CommentCommitRequest();
                HashMap params = new HashMap<>();
                params.put("token", CommonUtil.getToken());
                params.put("order_mongo_id", orderMongoId);

                // Loops over commentList's size but reads items through commentsAdapter.getItem,
                // so both must hold the same items in the same order.
                for (int i = 0; i < commentList.size(); i++) {
                    CommentsBean.ResponseBean.ItemsBean itemsBean =
                            commentsAdapter.getItem(i);
                    // One item over 200 characters stops the whole submit before any request is
                    // sent; with 201 characters the toast shows and nothing is posted.
                    if(itemsBean.getContent().length() > 200){
                        ToastUtil.showToast("评价字数不得超过200字");
                        return;
                    }
                    // Keys are built from each product's renvero_mongo_id, such as content_<id> and
                    // score_<id>. Two items with the same id overwrite each other.
                    params.put("content_" + itemsBean.getRenvero_mongo_id(), itemsBean.getContent());
                    params.put("score_" + itemsBean.getRenvero_mongo_id(), itemsBean.getScore());
                }
                // evaluate is stored as an Integer in the raw map, alongside the String values.
                params.put("evaluate", evaluateType);

                // 日志中不输出token
                HashMap logParams = new HashMap(params);
                logParams.remove("token");
                LogUtil.logError("nan", logParams + "");

                commentCommitRequest.setParams(params);
                commentCommitRequest.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                    @Override
                    public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {
                        // A failed commit is only logged; the page stays open and the button can
                        // be pressed again.
                        LogUtil.logError("nan", e.getMessage());
                    }

                    @Override
                    public void onSuccess(CommonBean commonBean, int id, int requestCode) {
                        if (commonBean != null && commonBean.getCode() == 1) {
                            Intent intent = new Intent(appContext, MyOrderActivity.class);
                            //返回指定当前页
                            intent.putExtra("item", 0);
                            startActivity(intent);
                            // On success the order list opens at page 0, and an EventBus Message
                            // whose obj is the string order_mongo_id is broadcast. The server
                            // message is then shown and this page finishes.
                            Message message = new Message();
                            message.obj = "order_mongo_id";
                            org.greenrobot.eventbus.EventBus.getDefault().post(message);
                            ToastUtil.showToast(commonBean.getRepMessage());
                            finish();
                        }
                    }
                }, 1);
                break;
        }
    }
}
