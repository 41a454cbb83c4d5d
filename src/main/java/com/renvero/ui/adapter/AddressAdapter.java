/*
 * Builds address list rows through the base list adapter, creating one AddressItemHolder per item
 * and handing it whatever selection listener is held at that moment.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.AddressBean;
import com.renvero.ui.item.AddressItemHolder;

import java.util.List;

public class AddressAdapter extends BaseListAdapter<AddressBean.ResponseBean.ItemsBean> {

	/**
	 * Overwritten on every row creation, so it points only at the most recently created holder,
	 * not at a selected row.
	 */
	private AddressItemHolder currentHolder;
	/**
	 * Read when a holder is created, so call setListener before rows are built; holders created
	 * earlier keep the listener they were given, possibly null.
	 */
	OnAddressSelectListener listener;

	public AddressAdapter(Context context, List<AddressBean.ResponseBean.ItemsBean> datas) {
		super(context, datas);
	}

	@Override
	public BaseItemView<AddressBean.ResponseBean.ItemsBean> onCreateViewHolder(
		Context context, ViewGroup parent,
		AddressBean.ResponseBean.ItemsBean item, int position) {
		currentHolder = new AddressItemHolder(context, parent, this, position, item);
		currentHolder.setListener(listener);
		return currentHolder;
	}

	public void setListener(OnAddressSelectListener listener) {
		this.listener = listener;
	}


	public interface OnAddressSelectListener{
		void onAddressSelected(AddressBean.ResponseBean.ItemsBean bean);
	}
}
