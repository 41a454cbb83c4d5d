/*
 * Supplies five order-status tabs, each backed by the fragment at the same index in the caller's
 * list and titled from a fixed array.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class OrderPagerAdapter extends FragmentPagerAdapter {

	private Context context;
	private List<Fragment> fragments;
	private String[] titles = { "全部", "待付款", "待发货", "待收货", "待评价" };

	public OrderPagerAdapter(Context ctx, FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		context = ctx;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// Hard-coded to match the five titles; a fragment list shorter than five makes getItem
		// throw IndexOutOfBoundsException.
		return 5;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
