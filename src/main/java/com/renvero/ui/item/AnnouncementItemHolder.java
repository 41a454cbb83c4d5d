package com.renvero.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.AnnouncementsBean;
import com.renvero.util.CommonUtil;

/**
 * List row for one announcement. It shows the notice time and title as the bean supplies them,
 * with no formatting.
 */
public class AnnouncementItemHolder extends BaseItemView<AnnouncementsBean.ResponseBean.ItemsBean> {
    private TextView dateText, titleText;
    private View rootView2;

    public AnnouncementItemHolder(Context context, ViewGroup parent, BaseListAdapter<AnnouncementsBean.ResponseBean.ItemsBean> adapter, int position, AnnouncementsBean.ResponseBean.ItemsBean data) {
        super(context, parent, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // The root view is kept in a field as well as returned.
        rootView2 = CommonUtil.inflate2(R.layout.item_announcements);
        dateText = (TextView) rootView2.findViewById(R.id.tv_announcements_time);
        titleText = (TextView) rootView2.findViewById(R.id.tv_announcements);
        return rootView2;
    }

    @Override
    protected void bindData(AnnouncementsBean.ResponseBean.ItemsBean data, int position) {
        dateText.setText(data.getNotice_addTime());
        titleText.setText(data.getNotice_title());
    }
}
