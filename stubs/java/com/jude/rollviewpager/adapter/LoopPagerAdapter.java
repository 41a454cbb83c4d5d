// Stand-in for RollViewPager's LoopPagerAdapter: endless paging over the real pages.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    /**
     * This stub ignores the pager argument, while the library's adapter keeps a reference to it.
     */
    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    /** the page for a real position */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public int getCount() {
        // 一页以上才循环：真实页数的200倍，从中间开始
        return getRealCount() <= 1 ? getRealCount() : getRealCount() * 200;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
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
        // 数据变了就重建每一页
        return POSITION_NONE;
    }
}
