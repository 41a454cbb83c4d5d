/*
 * Shows a list of image URLs full screen in a swipeable pager, opening at a given index, and
 * closes when any image is tapped. initViews reads the "images" list and "position" index from the
 * intent and hands them to ImagePagerAdapter. That adapter inflates one zoomable photo page per
 * URL on demand and removes pages the pager drops. onWindowFocusChanged keeps the window in sticky
 * immersive mode.
 */
package com.renvero.ui.activity.buy;

import android.content.Intent;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.util.CommonUtil;
import com.renvero.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageZoomActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private List<String> imageUrls = new ArrayList<>();
    private ImagePagerAdapter pagerAdapter;
    private PhotoViewAttacher photoViewAttacher;
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_zoom;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The flags are applied again on every focus gain, so the system bars hide again whenever
        // focus returns; below API 19 the window is left as is.
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= 19) {
                View decorView = getWindow().getDecorView();
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        }
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // A missing "images" extra leaves imageUrls null, which getCount treats as zero pages.
        imageUrls = (List<String>) intent.getSerializableExtra("images");
        position = intent.getIntExtra("position", 0);

        pagerAdapter = new ImagePagerAdapter();
        mViewpager.setAdapter(pagerAdapter);
        // position defaults to 0 when the extra is absent; ViewPager clamps an index past the last
        // page to the last page.
        mViewpager.setCurrentItem(position);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View view, int id) {

    }

    class ImagePagerAdapter extends PagerAdapter {
        private View currentView;

        @Override
        public int getCount() {
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Each call inflates a fresh page. currentView and photoViewAttacher only keep the
            // last page made, which need not be the visible one, since the pager also builds
            // neighbouring pages.
            currentView = CommonUtil.inflate(R.layout.view_item_photo);
            PhotoView imageView = (PhotoView) currentView.findViewById(R.id.photo);
            ImageLoader.load(appContext, imageUrls.get(position), imageView);

            photoViewAttacher = new PhotoViewAttacher(imageView);
            photoViewAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    finish();
                }
            });
            container.addView(currentView);
            // The page view itself serves as the page key, which is why isViewFromObject compares
            // by identity and destroyItem casts the key back to View.
            return currentView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

}
