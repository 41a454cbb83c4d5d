/*
 * Screen for applying for a refund on an order. The user picks a reason and a refund type from
 * drop-down popups, enters an amount and an explanation, and attaches up to maxImageCount images.
 * initViews reads the order id and amount from the launching intent and sets up the image picker
 * and image grid. Image choices come back through onActivityResult, which extends or replaces
 * selectedImages, the list the adapter shows. On commit, validateAndSubmit checks the inputs and,
 * depending on isRefundOnly as set by the type popup, uploads one of two multipart requests; on
 * success the screen opens OrderRefundActivity, posts an EventBus message and finishes.
 */
package com.renvero.ui.activity.buy;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;
import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.CommonBean;
import com.renvero.model.request.OnlyRefundApplyRequest;
import com.renvero.model.request.RefundApplyRequest;
import com.renvero.ui.adapter.ImagePickerAdapter;
import com.renvero.ui.adapter.TagAdapter;
import com.renvero.ui.view.GlideImageLoader;
import com.renvero.ui.view.ImagePickDialog;
import com.renvero.ui.view.MyTitleBackView;
import com.renvero.util.CommonUtil;
import com.renvero.util.LogUtil;
import com.renvero.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 申请退款页面
 */
public class RefundActivity extends BaseActivity implements ImagePickerAdapter.OnImageClickListener {

    //数据源
    private final static String[] REFUND_REASONS = {"协商一致退款", "未按约定时间发货", "取消重新下单", "收到商品破损", "商品错发/漏发", "收到商品与描述不符", "商品质量问题"};
    /**
     * The chosen index sets the mode: index 0 is refund-only and any other index is
     * return-and-refund. isRefundOnly starts as true, matching index 0 before any choice is made.
     */
    private final static String[] REFUND_TYPES = {"仅退款", "退货退款"};

    //控件
    @BindView(R.id.title)
    MyTitleBackView mTitle;
    @BindView(R.id.tv_after_sale_reasons)
    TextView mTvAfterSaleReasons;
    @BindView(R.id.edt_after_sale_money)
    EditText mEdtAfterSaleMoney;
    @BindView(R.id.edt_after_sale_explain)
    EditText mEdtAfterSaleExplain;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ibtn_commit)
    ImageButton mIbtnCommit;
    @BindView(R.id.tv_after_sale_types)
    TextView mTvAfterSaleTypes;
    @BindView(R.id.tv_after_sale_money)
    TextView mTvAfterSaleMoney;

    //请求
    private RefundApplyRequest returnRefundRequest;
    /**
     * Each submit creates a new request object and stores it here, replacing the previous one.
     */
    private OnlyRefundApplyRequest refundOnlyRequest;


    // 相册
    private ArrayList<ImageItem> selectedImages;
    private ImagePickerAdapter imageAdapter;
    /**
     * Total image cap. The adapter receives it, and before each picker launch the picker's select
     * limit is set to this value minus the images already chosen.
     */
    private int maxImageCount = 3;

    //数据
    private boolean isRefundOnly = true;
    private String orderMongoId;
    /**
     * Holds the "money" extra exactly as received. It is shown in the amount hint and parsed in
     * validation after skipping its first two characters.
     */
    private String money;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }


    @Override
    public void initViews() {
        // Both extras are read once, when the views are set up.
        orderMongoId = getIntent().getStringExtra("order_mongo_id");
        money = getIntent().getStringExtra("money");
        mEdtAfterSaleMoney.setHint("最多可退金额 " + money);
        // The picker settings go on the shared ImagePicker instance before the grid that launches
        // the picker is built.
        configImagePicker();
        initRecyclerView();
    }

    // 图片选择器配置
    private void configImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        // Starting value only; onItemClick lowers the limit to the free slots before each launch.
        imagePicker.setSelectLimit(maxImageCount);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // The crop focus box and the saved output are both 1000 by 1000 pixels, with a rectangular
        // crop frame.
        imagePicker.setFocusWidth(1000);
        imagePicker.setFocusHeight(1000);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1000);

    }

    private void initRecyclerView() {
        // The adapter receives this same list. onActivityResult changes the list in place and then
        // passes it back through setImages.
        selectedImages = new ArrayList<>();
        imageAdapter = new ImagePickerAdapter(this, selectedImages, maxImageCount);
        imageAdapter.setClickListener(this);
        // Lays the images out three per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(appContext, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(imageAdapter);
    }

    @Override
    public void initData() {
        // The activity handles clicks for both selector texts, and onClick tells them apart by
        // view id.
        mTvAfterSaleReasons.setOnClickListener(this);
        mTvAfterSaleTypes.setOnClickListener(this);
    }


    @Override
    public void initListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1004 pairs with request code 100 (picker) and 1005 with 101 (preview). Both
        // codes must match, and data must be present, before the images are used.
        if (resultCode == 1004) { //从选图界面返回，追加选中的图片

            if (data != null && requestCode == 100) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");

                if (images != null) {
                    // Picker results are appended. For example, with 1 image already held and 2
                    // newly chosen, the list grows to 3.
                    selectedImages.addAll(images);
                    imageAdapter.setImages(selectedImages);
                }
            }
        } else if (resultCode == 1005) { //从图片预览界面返回，替换为剩余的图片

            if (data != null && requestCode == 101) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                if (images != null) {
                    // The preview returns the images left after any deletions, so the list is
                    // cleared and refilled rather than appended to.
                    selectedImages.clear();
                    selectedImages.addAll(images);
                    imageAdapter.setImages(selectedImages);
                }
            }
        }
    }


    /**
     * Checks run in order and stop at the first failure, which shows a single toast. The amount
     * checks apply only in refund-only mode. The empty check comes before the numeric comparison,
     * so an empty amount never reaches Float.valueOf.
     */
    private void validateAndSubmit(ArrayList<ImageItem> images) {
        String afterSaleMoney = mEdtAfterSaleMoney.getText().toString();
        String afterSaleExplain = mEdtAfterSaleExplain.getText().toString();
        if (isRefundOnly && TextUtils.isEmpty(afterSaleMoney)) {
            ToastUtil.showToast("请输入退款金额");
        } else if (TextUtils.isEmpty(afterSaleExplain)) {
            ToastUtil.showToast("请输入退款说明");
        } else if (isRefundOnly && Float.valueOf(afterSaleMoney) > Float.valueOf(money.substring(2))) {
            ToastUtil.showToast("退款金额不能大于付款金额");
        } else if (afterSaleExplain.length() < 5) {
            ToastUtil.showToast("退款说明字数不得少于5字");
        } else if (afterSaleExplain.length() > 200) {
            ToastUtil.showToast("退款说明字数不得多于200字");
        } else {
            // isRefundOnly picks the request. Both methods receive the amount, but only the
            // refund-only request sends it.
            if (isRefundOnly) {
                submitRefundWithAmount(images, afterSaleMoney, afterSaleExplain);
            } else {
                submitReturnRefund(images, afterSaleMoney, afterSaleExplain);
            }

        }
    }


    /**
     * Builds a multipart upload. The map holding the Content-Type entry goes to setHeaders, while
     * the token, order id, reason text, explanation and amount go to setParams.
     */
    private void submitRefundWithAmount(ArrayList<ImageItem> images, String afterSaleMoney, String afterSaleExplain) {
        refundOnlyRequest = new OnlyRefundApplyRequest();

        HashMap<String, String> textParams = new HashMap<>();
        textParams.put("Content-Type", "multipart/form-data");

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("token", CommonUtil.getToken());
        headerParams.put("order_mongo_id", orderMongoId);
        // Sends the reason view's current text, which showRefundReasonPopup sets when the user
        // picks a reason.
        headerParams.put("refund_reason", mTvAfterSaleReasons.getText().toString());
        headerParams.put("refund_note", afterSaleExplain);
        headerParams.put("amount", afterSaleMoney);
        HashMap<String, File> fileParams = new HashMap<>();
        // Each image becomes a file part keyed files0, files1 and so on, in list order. With no
        // images, the map stays empty.
        for (int i = 0; i < images.size(); i++) {

            fileParams.put("files" + i, new File(images.get(i).path));
        }

        refundOnlyRequest.setHeaders(textParams);
        refundOnlyRequest.setParams(headerParams);
        refundOnlyRequest.setFiles(fileParams);

        refundOnlyRequest.upload(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                                     @Override
                                     public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {

                                     }

                                     @Override
                                     public void onSuccess(CommonBean response, int id, int requestCode) {
                                         // Only a response with code 1 counts as success. The user
                                         // then sees the server message, the refund list screen
                                         // opens, a Message whose obj is the literal string
                                         // "order_mongo_id" is posted on the default EventBus, and
                                         // this screen finishes.
                                         if (response != null) {

                                             if (response.getCode() == 1) {
                                                 ToastUtil.showToast(response.getRepMessage());
                                                 startActivity(new Intent(appContext, OrderRefundActivity.class));
                                                 Message msg = new Message();
                                                 msg.obj = "order_mongo_id";
                                                 EventBus.getDefault().post(msg);
                                                 finish();
                                             } else {
                                                 // Any other code logs the server message and shows
                                                 // the error text, and the screen stays open.
                                                 LogUtil.logError("nan", response.getRepMessage());
                                                 ToastUtil.showToast(response.getError());
                                             }
                                         }
                                     }
                                 }
                , 1);
    }

    /**
     * Same upload as submitRefundWithAmount, except that no amount parameter is sent; the
     * afterSaleMoney argument goes unused.
     */
    private void submitReturnRefund(ArrayList<ImageItem> images, String afterSaleMoney, String afterSaleExplain) {
        returnRefundRequest = new RefundApplyRequest();

        HashMap<String, String> textParams = new HashMap<>();
        textParams.put("Content-Type", "multipart/form-data");

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("token", CommonUtil.getToken());
        headerParams.put("order_mongo_id", orderMongoId);
        headerParams.put("refund_reason", mTvAfterSaleReasons.getText().toString());
        headerParams.put("refund_note", afterSaleExplain);
        HashMap<String, File> fileParams = new HashMap<>();
        for (int i = 0; i < images.size(); i++) {

            fileParams.put("files" + i, new File(images.get(i).path));
        }

        returnRefundRequest.setHeaders(textParams);
        returnRefundRequest.setParams(headerParams);
        returnRefundRequest.setFiles(fileParams);

        returnRefundRequest.upload(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                                       @Override
                                       public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {

                                       }

                                       @Override
                                       public void onSuccess(CommonBean response, int id, int requestCode) {
                                           if (response != null) {

                                               // On success this path opens the refund list, posts
                                               // the same EventBus message and finishes, but shows
                                               // no toast.
                                               if (response.getCode() == 1) {
                                                    startActivity(new Intent(appContext, OrderRefundActivity.class));
                                                    Message msg = new Message();
                                                    msg.obj = "order_mongo_id";
                                                    EventBus.getDefault().post(msg);
                                                    finish();
                                               } else {
                                                   ToastUtil.showToast(response.getError());
                                               }
                                           }
                                       }
                                   }
                , 1);
    }

    @Override
    public void onClick(View v, int id) {
        // Dispatches on the clicked view's id. The commit case passes the live selectedImages list
        // to validation.
        switch (v.getId()) {
            case R.id.tv_after_sale_reasons:
                // 售后模块
                showRefundReasonPopup();
                break;
            case R.id.tv_after_sale_types:
                showRefundTypePopup();
                break;
            case R.id.ibtn_commit:
                validateAndSubmit(selectedImages);
                break;
            default:
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {

        // Position -1 is the adapter's add-image slot. Any other position is an index into the
        // chosen images and opens the preview at that image.
        switch (position) {
            case -1: // 添加图片
                List<String> names = new ArrayList<>();
                names.add("拍照");
                names.add("相册");
                showPhotoSourceDialog(new ImagePickDialog.ItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // Both options cap the picker at the free slots, for example 3 minus 2
                        // chosen leaves 1, and both use request code 100. Only the camera option
                        // adds the TAKE extra.
                        switch (position) {
                            case 0:
                                // 拍照
                                ImagePicker.getInstance().setSelectLimit(maxImageCount -
                                        selectedImages.size());
                                Intent intent = new Intent(appContext, ImageGridActivity.class);
                                intent.putExtra("TAKE", true);
                                startActivityForResult(intent, 100);
                                break;
                            case 1:
                                // 相册
                                ImagePicker.getInstance().setSelectLimit(maxImageCount -
                                        selectedImages.size());
                                Intent intentPhoto = new Intent(appContext, ImageGridActivity.class);
                                startActivityForResult(intentPhoto, 100);
                                break;
                            default:
                                break;
                        }
                    }
                }, names);
                break;
            default:
                // 预览已选图片
                Intent intent = new Intent(appContext, ImagePreviewDelActivity.class);
                // The preview receives the current images and the start index, and answers under
                // request code 101, which onActivityResult handles.
                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageAdapter.getImages());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, 101);
                break;
        }
    }


    private ImagePickDialog showPhotoSourceDialog(ImagePickDialog.ItemClickListener itemClickListener, List<String> items) {
        ImagePickDialog dialog = new ImagePickDialog(this, R.style.transparentFrameWindowStyle, itemClickListener, items);
        // The dialog is shown only while the activity is not finishing, but it is returned in
        // either case.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * 仅退款或退款退货 ...
     */
    private void showRefundTypePopup() {
        // Uses the same popup layout as the reason selector and anchors the popup below the type
        // text. Making it focusable with a background drawable lets a touch outside or the back
        // key dismiss it.
        View contentView = CommonUtil.inflate(R.layout.layout_pw_refund);
        final PopupWindow popup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(CommonUtil.getColor(R.color.alpha)));
        popup.showAsDropDown(mTvAfterSaleTypes);
        ListView lvRefund = (ListView) contentView.findViewById(R.id.lv_refund);
        lvRefund.setAdapter(new TagAdapter(appContext, Arrays.asList(REFUND_TYPES)));
        lvRefund.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                mTvAfterSaleTypes.setText(REFUND_TYPES[position]);
                // Index 0 sets refund-only mode and shows the amount label and field. Any other
                // index clears isRefundOnly and hides both, so validation no longer asks for an
                // amount.
                if (position == 0) {
                    isRefundOnly = true;
                    mTvAfterSaleMoney.setVisibility(View.VISIBLE);
                    mEdtAfterSaleMoney.setVisibility(View.VISIBLE);
                } else {
                    isRefundOnly = false;
                    mTvAfterSaleMoney.setVisibility(View.GONE);
                    mEdtAfterSaleMoney.setVisibility(View.GONE);
                }
                // Dismissing runs the listener set below, which sets the window alpha back to 1.0.
                popup.dismiss();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }


    /**
     * 退款理由
     */
    private void showRefundReasonPopup() {
        // Same popup setup as the type selector, anchored below the reason text and filled with
        // REFUND_REASONS.
        View contentView = CommonUtil.inflate(R.layout.layout_pw_refund);
        final PopupWindow popup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(CommonUtil.getColor(R.color.alpha)));
        popup.showAsDropDown(mTvAfterSaleReasons);

        ListView lvRefund = (ListView) contentView.findViewById(R.id.lv_refund);
        lvRefund.setAdapter(new TagAdapter(appContext, Arrays.asList(REFUND_REASONS)));
        lvRefund.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Only changes the displayed reason; that text is read when a request is built.
                mTvAfterSaleReasons.setText(REFUND_REASONS[position]);
                popup.dismiss();
            }
        });
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    public void setWindowAlpha(float alpha) {
        // Changes to the attributes take effect only when they are passed back through
        // setAttributes. FLAG_DIM_BEHIND is added on every call, including calls with alpha 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


}
