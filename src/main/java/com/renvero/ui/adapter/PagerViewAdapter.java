/*
 * Pages a ViewPager through a fixed list of ready-made views. instantiateItem adds the view at a
 * position to the container and returns it as the page key, and destroyItem detaches it while the
 * list keeps it for reuse.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以现成的View列表为页面的PagerAdapter
 */
public class PagerViewAdapter extends PagerAdapter {

    private List<View> views;

    public PagerViewAdapter(Context context, List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because the key returned by instantiateItem is the view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
