package com.renvero.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.a.a_2;
import com.renvero.R;
import com.renvero.model.bean.HomeBean;

import java.util.List;

/**
 * 首页轮播图，每页显示一张slide图片
 */
public class TopicBannerAdapter extends a_2 {

    private List<HomeBean.ResponseBean.ItemsBean.AMslideBean> slides;
    private Context context;

    public TopicBannerAdapter(RollPagerView viewPager, List<HomeBean.ResponseBean.ItemsBean.AMslideBean> slides, Context context) {
        super(viewPager);
        this.slides = slides;
        this.context = context;
    }

    public void setData(List<HomeBean.ResponseBean.ItemsBean.AMslideBean> slides) {
        this.slides = slides;
        notifyDataSetChanged();
    }

    @Override
    public View a(ViewGroup container, int position) {
        ImageView view = new ImageView(container.getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (slides != null && slides.size() > 0) {
            Glide.with(context)
                    .load(slides.get(position).getImg())
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .centerCrop()
                    .placeholder(R.drawable.test1)
                    .error(R.drawable.test1)
                    .into(view);
        }
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public int a() {
        return slides == null ? 0 : slides.size();
    }
}
