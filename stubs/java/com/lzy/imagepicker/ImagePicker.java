// Stand-in for ImagePicker's ImagePicker (com.lzy.imagepicker): the picker's settings, one per process.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    public boolean multiMode = true, crop = true, showCamera = true;
    public int selectLimit = 9, outPutX = 800, outPutY = 800, focusWidth = 280, focusHeight = 280;
    // 只有矩形裁剪框，这两项不改变结果
    private boolean saveRectangle;
    private CropImageView.Style style = CropImageView.Style.RECTANGLE;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    /** getInstance */
    public static ImagePicker a() {
        return getInstance();
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /** getImageLoader */
    public ImageLoader l() {
        return imageLoader;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    /** setMultiMode */
    public void a(boolean multiMode) {
        this.multiMode = multiMode;
    }

    /** setCrop */
    public void b(boolean crop) {
        this.crop = crop;
    }

    /** setShowCamera */
    public void c(boolean showCamera) {
        this.showCamera = showCamera;
    }

    /** setSaveRectangle */
    public void d(boolean saveRectangle) {
        this.saveRectangle = saveRectangle;
    }

    /** setSelectLimit */
    public void a(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    /** setOutPutX */
    public void b(int outPutX) {
        this.outPutX = outPutX;
    }

    /** setOutPutY */
    public void c(int outPutY) {
        this.outPutY = outPutY;
    }

    /** setFocusWidth */
    public void d(int focusWidth) {
        this.focusWidth = focusWidth;
    }

    /** setFocusHeight */
    public void e(int focusHeight) {
        this.focusHeight = focusHeight;
    }
}
