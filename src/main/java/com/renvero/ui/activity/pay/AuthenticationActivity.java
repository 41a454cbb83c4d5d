/*
 * Collects a user's real-name details and the front and back images of an identity card, then
 * uploads them in one multipart request. The phone field also feeds a separate verification-code
 * request; a successful reply starts a 60-second countdown on the obtain-code view. Tapping either
 * image button records the side in isFrontSide and opens a source dialog. The camera or gallery
 * picker is launched with request code 111 for the front or 100 for the back, and onActivityResult
 * stores the result so selectedImages ends up ordered front then back. submitAuthentication
 * validates the fields in order and opens AuthenticationingActivity on a reply whose code is 1.
 */
package com.renvero.ui.activity.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.renvero.model.bean.VerificationCodeBean;
import com.renvero.model.request.TruenameAuthRequest;
import com.renvero.model.request.VerificationCodeRequest;
import com.renvero.ui.view.ClearEditText;
import com.renvero.ui.view.CodeCountDownTimer;
import com.renvero.ui.view.GlideImageRotateLoader;
import com.renvero.ui.view.ImagePickDialog;
import com.renvero.ui.view.MyTitleBackView;
import com.renvero.util.CommonUtil;
import com.renvero.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 实名认证
 */

public class AuthenticationActivity extends BaseActivity {

    @BindView(R.id.title)
    MyTitleBackView mTitle;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.edt_name)
    ClearEditText mEdtName;
    @BindView(R.id.tv_id_number)
    TextView mTvIdNumber;
    @BindView(R.id.edt_id_number)
    ClearEditText mEdtIdNumber;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.edt_phone)
    ClearEditText mEdtPhone;
    @BindView(R.id.tv_verification_code)
    TextView mTvVerificationCode;
    @BindView(R.id.edt_verification_code)
    ClearEditText mEdtVerificationCode;
    @BindView(R.id.tv_obtain_verification_code)
    TextView mTvObtainVerificationCode;
    @BindView(R.id.rl_verfication_code)
    LinearLayout mRlVerficationCode;
    @BindView(R.id.tv_id)
    TextView mTvId;
    @BindView(R.id.ibtn_authentication_one)
    ImageButton mIbtnAuthenticationOne;
    @BindView(R.id.ibtn_authentication_two)
    ImageButton mIbtnAuthenticationTwo;
    @BindView(R.id.rl_authentication)
    RelativeLayout mRlAuthentication;
    @BindView(R.id.ibtn_authentication)
    ImageButton mIbtnAuthentication;
    /**
     * Set by the tapped image button just before the source dialog opens. The dialog reads it to
     * choose request code 111 or 100.
     */
    private boolean isFrontSide;
    /**
     * The picker's selection limit is this minus the images already chosen: 2 with none, 1 after
     * one side, 0 after both.
     */
    private int maxImageCount = 2;          //最大图片选择数
    /**
     * Holds at most one image per side, with the front at index 0 once both are chosen.
     * submitAuthentication requires exactly two entries and uploads them in this order.
     */
    private ArrayList<ImageItem> selectedImages;
    /**
     * The images now chosen for each side, so that picking a side again replaces its image.
     */
    private ImageItem frontImage, backImage;


    @Override
    public int getLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    public void initViews() {
        initImagePicker();
        initImageList();
    }

    /**
     * Configures the shared ImagePicker singleton for single selection with a camera entry and a
     * rectangular crop. The focus box and the output are both 1000 by 1500 pixels.
     */
    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageRotateLoader(1, 2));
        imagePicker.setShowCamera(true);
        imagePicker.setCrop(true);
        imagePicker.setSaveRectangle(true);
        // showImageSourceDialog replaces this limit with maxImageCount minus the chosen count
        // before every launch it makes.
        imagePicker.setSelectLimit(3);
        imagePicker.setMultiMode(false);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        imagePicker.setFocusWidth(1000);
        imagePicker.setFocusHeight(1500);
        imagePicker.setOutPutX(1000);
        imagePicker.setOutPutY(1500);
    }

    private void initImageList() {
        selectedImages = new ArrayList<>();
    }

    @Override
    public void initData() {
        // Routes taps on the obtain-code view to onClick, which calls requestVerificationCode.
        mTvObtainVerificationCode.setOnClickListener(this);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a resultCode of 1004 is handled. Any other result, such as a cancelled pick, leaves
        // the chosen images unchanged.
        if (resultCode == 1004) {
            // Request code 111 is the front side. The picked image replaces an earlier front,
            // always goes to index 0 and is shown on the first button.
            if (data != null && requestCode == 111) {
                // The picker returns its items under the key extra_result_items. Only the first
                // item is used, since the picker runs in single mode.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    selectedImages.remove(frontImage);
                    // The assignment inside the call both remembers the new front for the next
                    // replacement and inserts it.
                    selectedImages.add(0, frontImage = images.get(0));
                    ImagePicker.getInstance().getImageLoader().displayImage(this, images
                                    .get(0).path, mIbtnAuthenticationOne,
                            0, 0);
                }

            }
            // Request code 100 is the back side; it replaces an earlier back. If the back is picked
            // first, size is 0 and it goes to index 0; a later front is inserted at 0 and pushes
            // the back to index 1. If the front is already there, size is 1 and the back lands at
            // index 1.
            if (data != null && requestCode == 100) {
                // Read the same way as the front result; only the first item is used.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (images != null) {
                    // 反面排在正面之后，正面未选时先占第一位
                    selectedImages.remove(backImage);
                    selectedImages.add(Math.min(1, selectedImages.size()), backImage = images.get(0));
                    ImagePicker.getInstance().getImageLoader().displayImage(this, images
                            .get(0).path, mIbtnAuthenticationTwo, 0, 0);
                }
            }
        }
    }

    @Override
    public void onClick(View view, int id) {
        switch (view.getId()) {
            case R.id.tv_obtain_verification_code:
                requestVerificationCode();
                break;
            case R.id.ibtn_authentication_one:
                isFrontSide = true;
                showImageSourceDialog();
                break;
            case R.id.ibtn_authentication_two:
                isFrontSide = false;
                showImageSourceDialog();
                break;
            case R.id.ibtn_authentication:

                submitAuthentication();

                break;
            default:
                break;
        }
    }

    /**
     * 提交认证
     */
    private void submitAuthentication() {
        // Each value is trimmed first, so input made only of spaces counts as empty in the checks
        // below.
        String name = mEdtName.getText().toString().trim();
        String idNumber = mEdtIdNumber.getText().toString().trim();
        String phone = mEdtPhone.getText().toString().trim();
        String code = mEdtVerificationCode.getText().toString().trim();
        // The checks run in a fixed order and stop at the first failure with a toast: name present
        // and at most 12 characters, then the ID number at most 20, the phone at most 15, the code
        // at most 6, and finally exactly two images. For example, a 13-character name is rejected
        // before the ID number is looked at.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u59d3\u540d");
            return;
        } else if (name.length() > 12) {
            ToastUtil.showToast("\u59d3\u540d\u5b57\u6570\u4e0d\u80fd\u8d85\u8fc712\u4e2a\u5b57");
            return;
        } else
            if (TextUtils.isEmpty(idNumber)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7\u7801");
            return;
        } else if (idNumber.length() > 20) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u8eab\u4efd\u8bc1\u53f7\u7801");
            return;
        } else
            if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
            return;
        } else if (phone.length() > 15) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return;
        } else
            if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801");
            return;
        } else if (code.length() > 6) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u9a8c\u8bc1\u7801");
            return;
        } else
            if (selectedImages.size() != 2) {
            ToastUtil.showToast("\u8bf7\u4e0a\u4f20\u8eab\u4efd\u8bc1\u6b63\u53cd\u9762");
            return;
        }else{
            TruenameAuthRequest request = new TruenameAuthRequest();
            Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "multipart/form-data");
            Map<String, String> map = new HashMap<>();
            // The token from CommonUtil.getToken() is sent as a plain parameter alongside the four
            // form values.
            map.put("token", CommonUtil.getToken());
            map.put("truename",name);
            map.put("idcard",idNumber);
            map.put("validatecode",code);
            map.put("user_phone",phone);
            Map<String,File> files = new HashMap<>();
            // Files are keyed by list position. With both sides chosen the front is at index 0, so
            // files0 is the front image and files1 the back.
            for (int i = 0; i < selectedImages.size(); i++) {
                files.put("files"+i,new File(selectedImages.get(i).path));
            }


            request.setHeaders(headers);
            request.setParams(map);
            request.setFiles(files);
            request.upload(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                @Override
                public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {

                }

                @Override
                public void onSuccess(CommonBean response, int id, int requestCode) {
                    // Only a code of 1 opens the waiting screen. Any other code shows the
                    // response's error text, and a null response does nothing.
                    if (response != null && response.getCode() == 1) {
                        Intent intent =new Intent(appContext,AuthenticationingActivity.class);
                        startActivity(intent);
                    }else if (response != null) {
                        ToastUtil.showToast(response.getError());
                    }
                }
            },1);

        }

    }

    /**
     * 选择图片
     */
    private void showImageSourceDialog() {
        // The positions of these two labels match the switch below: 0 launches the camera and 1
        // the gallery.
        List<String> items = new ArrayList<String>();
        items.add("\u62cd\u7167");
        items.add("\u76f8\u518c");
        showPickerDialog(new ImagePickDialog.ItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                switch (position) {
                    case 0: //拍照
                        // Example: with no side chosen the limit is 2; with one side chosen it is
                        // 1.
                        ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size());
                        Intent intent = new Intent(appContext, ImageGridActivity.class);
                        intent.putExtra("TAKE", true); // 是否是直接打开相机
                        // The request code tells onActivityResult which side the result belongs
                        // to: 111 for the front, 100 for the back.
                        if (isFrontSide) {
                            startActivityForResult(intent, 111);
                        } else {
                            startActivityForResult(intent, 100);
                        }
                        break;
                    case 1: //相册
                        ImagePicker.getInstance().setSelectLimit(maxImageCount - selectedImages.size());
                        // Same launch but without the TAKE extra, so the image grid opens rather
                        // than the camera directly.
                        Intent intent1 = new Intent(appContext, ImageGridActivity.class);
                        if (isFrontSide) {
                            startActivityForResult(intent1, 111);
                        } else {
                            startActivityForResult(intent1, 100);
                        }

                        break;
                    default:
                        break;
                }
            }
        }, items);
    }

    /**
     * 获取验证码
     */
    private void requestVerificationCode() {
        String phone = mEdtPhone.getText().toString().trim();
        // Only an empty trimmed phone is rejected here. Its length is checked at submit time, not
        // before a code is requested.
        if (phone.equals("")) {
            ToastUtil.showToast("\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801");
        } else {
            VerificationCodeRequest request = new VerificationCodeRequest();
            Map<String, String> map = new HashMap<>();
            map.put("user_phone", phone);
            request.setParams(map);
            request.postJson(new BaseNetworkTask.ResponseCallback<VerificationCodeBean>() {
                @Override
                public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {
                    ToastUtil.showToast("\u53d1\u9001\u5931\u8d25,\u8bf7\u91cd\u8bd5!");
                }

                @Override
                public void onSuccess(VerificationCodeBean response, int id, int requestCode) {
                    // Focus moves to the code field and the soft keyboard is forced open only when
                    // the code is 1.
                    if (response.getCode() == 1) {
                        ToastUtil.showToast("\u53d1\u9001\u6210\u529f");
                        mEdtVerificationCode.requestFocus();
                        //显示软键盘
                        InputMethodManager inputMethodManager = (InputMethodManager) mEdtVerificationCode.getContext().getSystemService
                                (INPUT_METHOD_SERVICE);
                        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
                    }
                    // The 60-second countdown with 1-second ticks starts on any successful
                    // response, whatever its code, and drives the obtain-code view.
                    CodeCountDownTimer timer = new CodeCountDownTimer(60 * 1000L, 1000L, mTvObtainVerificationCode);
                    timer.start();
                }
            }, 1);
        }
    }

    private ImagePickDialog showPickerDialog(ImagePickDialog.ItemClickListener itemClickListener, List<String> arrItem) {
        ImagePickDialog dialog = new ImagePickDialog(this, R.style.transparentFrameWindowStyle, itemClickListener, arrItem);
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // the dialog is shown only while the activity is not finishing. It is returned either way,
        // and the caller here ignores it.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }


}
