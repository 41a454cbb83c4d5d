/*
 * Fills one announcement row with its date and title taken straight from the bean.
 */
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

public class AnnouncementItemHolder extends BaseItemView<AnnouncementsBean.ResponseBean.ItemsBean> {
    private TextView dateText, titleText;

    public AnnouncementItemHolder(Context context, ViewGroup parent, BaseListAdapter<AnnouncementsBean.ResponseBean.ItemsBean> adapter, int position, AnnouncementsBean.ResponseBean.ItemsBean data) {
        super(context, parent, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // The two TextViews are kept in fields so that bindData can set text without looking them
        // up again.
        View view = CommonUtil.inflate(R.layout.item_announcements);
        dateText = (TextView) view.findViewById(R.id.tv_announcements_time);
        titleText = (TextView) view.findViewById(R.id.tv_announcements);
        return view;
    }

    @Override
    protected void bindData(AnnouncementsBean.ResponseBean.ItemsBean data, int position) {
        // Both values are shown exactly as the server strings give them; no date formatting
        // happens here.
        dateText.setText(data.getNotice_addTime());
        titleText.setText(data.getNotice_title());
    }
}
