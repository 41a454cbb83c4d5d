/*
 * Shows a page whose only dynamic part is a background image, loaded from a fixed URL into
 * iv_about_us_bg.
 */
package com.renvero.ui.activity.setting;

import android.view.View;
import android.widget.ImageView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.util.ImageLoader;

public class AboutUsActivity extends BaseActivity {
    private ImageView bgImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews() {
        bgImage = (ImageView) findViewById(R.id.iv_about_us_bg);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        // bgImage must already have been assigned by initViews when this runs, or the image has no
        // view to load into.
        ImageLoader.load(appContext, "http://static.appvendor.example/frontend/help/banners_02.jpg?q=1470904403", bgImage);
    }

    @Override
    public void onClick(View v, int id) {
    }
}
