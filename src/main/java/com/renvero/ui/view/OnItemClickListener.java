package com.renvero.ui.view;

import com.jude.rollviewpager.b;

/**
 * 轮播图条目点击：即RollPagerView自己的监听（b.a(int)），方法名为onItemClick
 */
public interface OnItemClickListener extends b {

    void onItemClick(int position);

    @Override
    default void a(int position) {
        onItemClick(position);
    }
}
