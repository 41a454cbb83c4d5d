// Stand-in for ImagePicker's ImagePreviewBaseActivity: pages through "extra_image_items" from "selected_image_position".
package com.lzy.imagepicker.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lzy.imagepicker.R;
import com.lzy.imagepicker.adapter.ImagePageAdapter;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.view.SystemBarTintManager;

import java.util.ArrayList;

public abstract class ImagePreviewBaseActivity extends AppCompatActivity {

    /** tintManager */
    protected SystemBarTintManager a;
    /** mImageItems */
    protected ArrayList<ImageItem> c_3;
    /** mCurrentPosition */
    protected int d;
    /** mTitleCount */
    protected TextView e;
    /** topBar */
    protected View h;
    /** mViewPager */
    protected ViewPager i;
    /** mAdapter */
    protected ImagePageAdapter j;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_preview);
        a = new SystemBarTintManager(this);
        a.a(R.color.status_bar);
        d = getIntent().getIntExtra("selected_image_position", 0);
        c_3 = (ArrayList<ImageItem>) getIntent().getSerializableExtra("extra_image_items");
        if (c_3 == null) {
            c_3 = new ArrayList<>();
        }
        h = findViewById(R.id.top_bar);
        e = (TextView) findViewById(R.id.tv_des);
        i = (ViewPager) findViewById(R.id.viewpager);
        j = new ImagePageAdapter(this, c_3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a();
            }
        });
        i.setAdapter(j);
        i.setCurrentItem(d, false);
        e.setText(getString(R.string.preview_image_count, d + 1, c_3.size()));
        i.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                d = position;
                e.setText(getString(R.string.preview_image_count, d + 1, c_3.size()));
            }
        });
    }

    /** onImageSingleTap */
    public abstract void a();
}
