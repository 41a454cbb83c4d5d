/*
 * Shows one name in an alphabetic list and adds a letter header above the first entry of each
 * letter group. The header is chosen by comparing this item's firstLetter with the previous item's
 * from the adapter.
 */
package com.renvero.ui.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.PinYinBean;
import com.renvero.util.CommonUtil;

public class PinYinItemHolder extends BaseItemView<PinYinBean> {
    private TextView nameText;
    private TextView catalogText;


    public PinYinItemHolder(Context context, ViewGroup parent, BaseListAdapter<PinYinBean> adapter, int position, PinYinBean data) {
        super(context, parent, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // The catalog TextView is the letter header, and nameText holds the entry.
        View view = CommonUtil.inflate(R.layout.item_all_medicine);
        catalogText = (TextView) view.findViewById(R.id.tv_all_medicine_catalog);
        nameText = (TextView) view.findViewById(R.id.tv_all_medicine_name);
        return view;
    }

    @Override
    protected void bindData(PinYinBean data, int position) {

        //当前条目是当前字母的第一条，则要显示字母
        if (position == 0) {
            catalogText.setVisibility(View.VISIBLE);
            catalogText.setText(data.firstLetter);
        } else {
            //当前条目有前缀字母，并且前缀字母和当前字母不一样，则要显示字母（如果一样则不显示）
            if (!adapter.getItem(position - 1).firstLetter.equals(data.firstLetter)) {
                catalogText.setVisibility(View.VISIBLE);
                catalogText.setText(data.firstLetter);
            } else {
                // GONE, not INVISIBLE, so a row without a header takes no space for it.
                catalogText.setVisibility(View.GONE);
            }
        }

        nameText.setText(data.name);

    }

}
