/*
 * Shows picked images in a RecyclerView and, while there are fewer than maxCount items, appends a
 * trailing add tile. setImages copies the list and adds an empty ImageItem as that tile, getImages
 * strips it off again, and each holder reports clicks with its index, or with -1 for the tile.
 */
package com.renvero.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lzy.imagepicker.bean.ImageItem;
import com.renvero.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Upper bound on the item count, placeholder included; it must be set before setImages runs.
	 */
	private int maxCount;

	private Context context;
	private LayoutInflater inflater;
	private List<ImageItem> images;

	private OnImageClickListener clickListener;

	/**
	 * True when the last element of images is the placeholder rather than a real picture.
	 */
	private boolean showAddButton;

	public void setClickListener(OnImageClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setImages(List<ImageItem> images) {
		// The list is copied first so that adding the placeholder never changes the caller's list;
		// a null argument throws here.
		this.images = new ArrayList<>(images);
		// Counts the copy. With maxCount 9, three images become four items and the fourth is the
		// add tile; nine images get no tile.
		if (getItemCount() < maxCount) {
			this.images.add(new ImageItem());
			showAddButton = true;
		} else {
			showAddButton = false;
		}
		notifyDataSetChanged();
	}

	public List<ImageItem> getImages() {
		// When the tile is shown, the last element is dropped into a new list; otherwise the
		// internal list itself is returned.
		return showAddButton ?
			new ArrayList<>(images.subList(0, images.size() - 1)) : images;
	}

	public ImagePickerAdapter(Context context, List<ImageItem> images, int maxCount) {
		this.context = context;
		// Assigned before setImages, which compares the item count against it.
		this.maxCount = maxCount;
		inflater = LayoutInflater.from(context);
		setImages(images);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createImageViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createImageViewHolder is the only creator of holders; viewType is
		// not used.
		bindViewHolder((ImageViewHolder) holder, position);
	}

	@Override
	public int getItemCount() {
		return images.size();
	}

	public ImageViewHolder createImageViewHolder(ViewGroup parent, int viewType) {
		return new ImageViewHolder(inflater.inflate(R.layout.list_item_uploading_img, parent, false));
	}

	public void bindViewHolder(ImageViewHolder holder, int position) {
		holder.bind(position);
	}

	public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private ImageView imageView;
		private int selectedPosition;//记录选中位置

		public ImageViewHolder(View itemView) {
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.iv_img);
		}

		public void bind(int position) {
			// Set again on every bind because holders are reused across positions.
			itemView.setOnClickListener(this);

			ImageItem item = images.get(position);
			// Only the last slot, and only while showAddButton is true, is the add tile; it
			// reports -1 so the listener can tell it apart from an image.
			if (showAddButton && position == getItemCount() - 1) {
				imageView.setImageResource(R.drawable.selector_uploading_img_add);
				selectedPosition = -1;
			} else {
				// The context is cast to Activity here, so the adapter must be built with an
				// Activity context or binding throws ClassCastException.
				com.lzy.imagepicker.ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, item.path, imageView, 0, 0);
				selectedPosition = position;
			}
		}

		@Override
		public void onClick(View v) {
			if (clickListener != null) {
				clickListener.onItemClick(v, selectedPosition);
			}
		}
	}

	public interface OnImageClickListener {
		void onItemClick(View v, int position);
	}
}
