/*
 * Pages a tab strip of exactly two fragments with fixed titles, taking each fragment from the
 * caller's list by index.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.renvero.util.LogUtil;

import java.util.List;

public class DrugPagerAdapter extends FragmentPagerAdapter {

	private Context context;
	private List<Fragment> fragments;
	private String[] titles = { "药材百科", "评论" };

	public DrugPagerAdapter(Context ctx, FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		context = ctx;
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Logs each requested page index under a fixed tag before returning the fragment.
		LogUtil.logError("nan", "" + position);
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		// Fixed at two, so the list must hold at least two fragments and titles has exactly two
		// entries; any extra fragments are never shown.
		return 2;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles[position];
	}
}
