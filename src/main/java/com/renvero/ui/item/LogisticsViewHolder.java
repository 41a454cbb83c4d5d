/*
 * Builds one row of an order's logistics tracking list. createView inflates the row and keeps its
 * two text views. bindData colors them by list position and fills them with one tracking entry's
 * text and time. Only the row at position 0 gets the theme color; every other row gets the normal
 * text color.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.LogisticsBean;
import com.renvero.util.CommonUtil;

/**
 * @description: 订单详情 物流信息的itemView
 */
public class LogisticsViewHolder extends BaseItemView<LogisticsBean.CourierInformationBean.TrackingsBean> {


    private TextView corporationView, dateView;

    public LogisticsViewHolder(Context context, ViewGroup parent, BaseListAdapter<LogisticsBean.CourierInformationBean.TrackingsBean> adapter, int position, LogisticsBean.CourierInformationBean.TrackingsBean data) {
        super(context, parent, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View view = CommonUtil.inflate(R.layout.item_logitics);
        corporationView = (TextView) view.findViewById(R.id.tv_logistics_corporation);
        dateView = (TextView) view.findViewById(R.id.tv_logistics_date);
        return view;
    }

    @Override
    protected void bindData(LogisticsBean.CourierInformationBean.TrackingsBean data, int position) {
        // The else branch resets both colors each time, so a row at any position other than 0
        // never shows the theme color.
        if (position == 0) {
            corporationView.setTextColor(CommonUtil.getColor(R.color.themecolor));
            dateView.setTextColor(CommonUtil.getColor(R.color.themecolor));
        } else {
            corporationView.setTextColor(CommonUtil.getColor(R.color.text_color));
            dateView.setTextColor(CommonUtil.getColor(R.color.text_color));
        }


        // The tracking context text goes into the view held as corporationView, and the time goes
        // into dateView, both unchanged.
        corporationView.setText(data.getTracking_context());
        dateView.setText(data.getTracking_time());
    }
}
