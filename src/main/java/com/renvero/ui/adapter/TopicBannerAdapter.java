/*
 * Feeds the home banner with slide images: both the constructor and setData turn the slide list
 * into a list of image urls, which is handed to BannerAdapter.
 */
package com.renvero.ui.adapter;

import android.content.Context;

import com.jude.rollviewpager.RollPagerView;
import com.renvero.model.bean.HomeBean;

import java.util.AbstractList;
import java.util.List;

/**
 * 首页轮播图，每页显示一张slide图片
 */
public class TopicBannerAdapter extends BannerAdapter {

    public TopicBannerAdapter(RollPagerView viewPager, List<HomeBean.ResponseBean.ItemsBean.AMslideBean> slides, Context context) {
        super(viewPager, imagesOf(slides), context);
    }

    public void setData(List<HomeBean.ResponseBean.ItemsBean.AMslideBean> slides) {
        setImageUrls(imagesOf(slides));
    }

    /**
     * The slides' image urls, read through the list, so a list refilled in place shows at once.
     */
    private static List<String> imagesOf(final List<HomeBean.ResponseBean.ItemsBean.AMslideBean> slides) {
        // A null slide list stays null. Otherwise nothing is copied: each access calls getImg on
        // the slide list, so the size and contents always match it.
        return slides == null ? null : new AbstractList<String>() {
            @Override
            public String get(int index) {
                return slides.get(index).getImg();
            }

            @Override
            public int size() {
                return slides.size();
            }
        };
    }
}
