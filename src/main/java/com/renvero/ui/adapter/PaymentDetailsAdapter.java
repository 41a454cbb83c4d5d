/*
 * Backs a sticky-header list of payment records grouped under month headers. Rows come from the
 * item list and show the detail, time, amount and balance. Headers are keyed by each item's month
 * and labelled from the payment time. The header's month button shows for the first visible header
 * and for position 0, and its clicks go to a listener set with setHeaderClickListener; setItems
 * swaps the list and refreshes.
 */
package com.renvero.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.model.bean.PaymentDetailsBean;
import com.renvero.ui.activity.pay.PaymentDetailsActivity;
import com.renvero.util.CommonUtil;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class PaymentDetailsAdapter extends BaseAdapter
	implements StickyListHeadersAdapter {

	/**
	 * Asked for the first visible position when deciding which header shows the month button.
	 */
	private PaymentDetailsActivity activity;
	private List<PaymentDetailsBean.ResponseBean.ItemsBean> items;

	OnMonthClickListener headerClickListener;

	public PaymentDetailsAdapter(PaymentDetailsActivity activity, List<PaymentDetailsBean.ResponseBean.ItemsBean> items) {
		this.activity = activity;
		this.items = items;
	}

	/**
	 * The month ("01".."12") parsed whole, so November and January get different headers.
	 */
	@Override
	public long getHeaderId(int position) {
		// Long.valueOf throws NumberFormatException on a non-numeric month, and adjacent items
		// with the same value share one header.
		return Long.valueOf(items.get(position).getMonth());
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable across setItems.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ItemViewHolder holder;
		// Views are looked up once on inflation and found again through the tag when a row is
		// recycled.
		if (convertView == null) {
			holder = new ItemViewHolder();
			convertView = CommonUtil.inflate(R.layout.item_payment_details);

			holder.tvPaymentDetail = (TextView) convertView.findViewById(R.id.tv_payment_detail);
			holder.tvPaymentTime = (TextView) convertView.findViewById(R.id.tv_payment_time);
			holder.tvPaymentAmount = (TextView) convertView.findViewById(R.id.tv_payment_amount);
			holder.tvAccountBalance = (TextView) convertView.findViewById(R.id.tv_account_balance);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		holder.tvPaymentDetail.setText(items.get(position).getPayment_detail());
		holder.tvPaymentTime.setText(items.get(position).getPayment_time());
		holder.tvPaymentAmount.setText(items.get(position).getPayment_amount());
		// The balance text is prefixed with a fixed label.
		holder.tvAccountBalance.setText("余额 : " + items.get(position).getAccount_balance());

		return convertView;
	}

	@Override
	public View getHeaderView(final int position, View convertView, ViewGroup parent) {

		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();

			convertView = CommonUtil.inflate(R.layout.item_payment_details_header);
			holder.tvMonth = (TextView) convertView.findViewById(R.id.tv_month);
			holder.ibtnMonth = (ImageButton) convertView.findViewById(R.id.ibtn_month);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		// Assumes the payment time starts with a four-digit year, one separator and a two-digit
		// month; a shorter string throws StringIndexOutOfBoundsException.
		String year = items.get(position).getPayment_time().substring(0, 4);
		String month = items.get(position).getPayment_time().substring(5, 7);
		// Both branches rebuild the same two digits: month "11" gives "-11" and "07" gives "-07",
		// followed by the month suffix.
		if (month.startsWith("1")) {
			holder.tvMonth.setText(year + "-1" + month.substring(1) + "月");
		} else {
			holder.tvMonth.setText(year + "-0" + month.substring(1) + "月");
		}

		// The button shows on the header at the first visible position or at position 0; all other
		// headers use INVISIBLE, which keeps their layout space.
		if ((convertView.getVisibility() == View.VISIBLE
			&& position == activity.getFirstVisiblePosition())
			|| position == 0) {
			holder.ibtnMonth.setVisibility(View.VISIBLE);
		} else {
			holder.ibtnMonth.setVisibility(View.INVISIBLE);
		}

		// Reattached on every bind because header views are recycled; the listener field is read
		// at click time, so a later setHeaderClickListener still takes effect.
		holder.ibtnMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (headerClickListener != null) {
					headerClickListener.onMonthButtonClick();
				}
			}
		});
		return convertView;
	}

	class ItemViewHolder {

		TextView tvPaymentDetail;
		TextView tvPaymentTime;
		TextView tvPaymentAmount;
		TextView tvAccountBalance;
	}

	class HeaderViewHolder {

		TextView tvMonth;
		ImageButton ibtnMonth;
	}

	public void setHeaderClickListener(OnMonthClickListener headerClickListener) {
		this.headerClickListener = headerClickListener;
	}


	public interface OnMonthClickListener {
		void onMonthButtonClick();
	}

	public void setItems(List<PaymentDetailsBean.ResponseBean.ItemsBean> items) {
		// Replaces the reference without copying it and redraws both the rows and the headers.
		this.items = items;
		notifyDataSetChanged();
	}
}
