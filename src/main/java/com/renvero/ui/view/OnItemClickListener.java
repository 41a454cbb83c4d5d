package com.renvero.ui.view;

/**
 * 轮播图条目点击：即RollPagerView自己的监听
 */
public interface OnItemClickListener extends com.jude.rollviewpager.OnItemClickListener {
}
