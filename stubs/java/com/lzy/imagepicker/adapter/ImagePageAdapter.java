// Stand-in for ImagePicker's ImagePageAdapter: one full-screen image per page; a tap is handed on.
package com.lzy.imagepicker.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePageAdapter extends PagerAdapter {

    private final Activity activity;
    private final View.OnClickListener onTap;
    private ArrayList<ImageItem> images;

    public ImagePageAdapter(Activity activity, ArrayList<ImageItem> images, View.OnClickListener onTap) {
        this.activity = activity;
        this.images = images;
        this.onTap = onTap;
    }

    public void setData(ArrayList<ImageItem> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This is a plain ImageView, so pages cannot be zoomed, unlike ImagePicker, whose pages
        // are zoomable PhotoViews.
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(onTap);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        if (ImagePicker.getInstance().getImageLoader() != null) {
            ImagePicker.getInstance().getImageLoader().displayImage(activity, images.get(position).path, image, metrics.widthPixels, metrics.heightPixels);
        }
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // 删除后重建每一页
        return POSITION_NONE;
    }
}
