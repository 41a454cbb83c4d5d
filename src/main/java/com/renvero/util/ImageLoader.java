/*
 * Thin Glide wrappers that load an image URL into an ImageView, optionally with drawables shown
 * while loading and on failure.
 */
package com.renvero.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide加载网络图片
 */
public class ImageLoader {

    public static void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadWithPlaceholder(Context context, String url, ImageView imageView, int placeholderRes, int errorRes) {
        Glide.with(context).load(url).placeholder(placeholderRes).error(errorRes).into(imageView);
    }
}
