/*
 * Builds one row of the information list. createView inflates the row layout and keeps the time
 * view, title view and shape-masked image view in fields. bindData then writes one entry's time,
 * title and image URL into those fields, so createView must run first on the same instance.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.InformationBean;
import com.renvero.util.ImageLoader;
import com.zhy.android.percent.support.PercentFrameLayout;

/**
 * 我的资讯信息的itemView
 */
public class InformationViewHolder extends BaseItemView<InformationBean.ResponseBean.ItemsBean> {

    private PercentFrameLayout frameLayout;
    private PorterShapeImageView imageView;
    private TextView timeView, titleView;

    public InformationViewHolder(Context context, ViewGroup parent, BaseListAdapter<InformationBean.ResponseBean.ItemsBean> adapter, int position, InformationBean.ResponseBean.ItemsBean data) {
        super(context, parent, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params without
        // adding the row to it yet.
        View view = LayoutInflater.from(context).inflate(R.layout.item_information, parent, false);
        timeView = (TextView) view.findViewById(R.id.tv_information_time);
        frameLayout = (PercentFrameLayout) view.findViewById(R.id.fl_information);
        imageView = (PorterShapeImageView) view.findViewById(R.id.psiv_information);
        titleView = (TextView) view.findViewById(R.id.tv_information);

        return view;
    }

    @Override
    protected void bindData(InformationBean.ResponseBean.ItemsBean data, int position) {

        // The time string is shown exactly as the bean holds it, with no date formatting done
        // here.
        timeView.setText(data.getInformation_addTime());
        titleView.setText(data.getInformation_title());
        // context is the field inherited from BaseItemView, not the createView parameter. The URL
        // goes straight to ImageLoader for the masked view.
        ImageLoader.load(context ,data.getInformation_img_url() ,imageView);

    }
}
