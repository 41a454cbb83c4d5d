/*
 * Feeds a looping RollPagerView banner. Each page is a full-size ImageView that Glide fills from
 * the URL list, and getRealCount tells the looping base how many distinct pages exist.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.renvero.R;

import java.util.List;

public class BannerAdapter extends LoopPagerAdapter {

	private List<String> imageUrls;
	private Context context;

	public void setImageUrls(List<String> imageUrls) {
		this.imageUrls = imageUrls;
		// Redraws the pages after the list is swapped; a null or empty list leaves the banner with
		// no real pages.
		notifyDataSetChanged();
	}

	public BannerAdapter(RollPagerView viewPager, List<String> imageUrls, Context context) {
		super(viewPager);
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public View getView(ViewGroup container, int position) {

		ImageView view = new ImageView(container.getContext());
		// An empty list still yields a blank view instead of calling get, which would throw on an
		// empty list.
		if (imageUrls != null && imageUrls.size() > 0) {
			// The position indexes imageUrls directly. The image is decoded as a bitmap,
			// centre-cropped and cached on disk in its transformed form, and the same drawable
			// shows while loading and on failure.
			Glide.with(context)
				.load(imageUrls.get(position))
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
	public int getRealCount() {
		return imageUrls == null ? 0 : imageUrls.size();
	}
}
