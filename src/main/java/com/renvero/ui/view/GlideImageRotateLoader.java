/*
 * Image picker loader that loads a local file with Glide and, when the chosen width is not smaller
 * than the chosen height, rotates the picture 90 degrees clockwise through the nested
 * RotateTransformation. The sizes compared come from the constructor whenever the caller passes a
 * non-zero width, so the decision follows the configured target rather than the image itself.
 */
package com.renvero.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.lzy.imagepicker.loader.ImageLoader;
import com.renvero.R;

import java.io.File;

public class GlideImageRotateLoader implements ImageLoader {

    private int width;
    private int height;

    /**
     * 要旋转的目标宽和高
     *
     * @param targetWidth
     * @param targetHeight
     */
    public GlideImageRotateLoader(int targetWidth, int targetHeight) {
        this.width = targetWidth;
        this.height = targetHeight;
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Built with (1080, 720), a call with width 200 compares 1080 with 720 and rotates; a call
        // with width 0 and height 300 keeps those values and does not rotate.
        if(width != 0){
            width = this.width;
            height = this.height;
        }
        if (width < height) {
            Glide.with(activity)
                    .load(Uri.fromFile(new File(path)))
                    .error(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        } else {
            Glide.with(activity)
                    .load(Uri.fromFile(new File(path)))
                    .error(R.mipmap.default_image)
                    .placeholder(R.mipmap.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    //设置顺时针旋转90度
                    .bitmapTransform(new Transformation[]{new RotateTransformation(activity, 90)})
                    .into(imageView);
        }
    }

    @Override
    public void clearMemoryCache() {

    }

    //自定义旋转角度的类
    class RotateTransformation extends BitmapTransformation {
        private float degrees=0;
        public RotateTransformation(Context context,float degrees) {
            super(context);
            this.degrees=degrees;
        }
        @Override protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            Matrix m = new Matrix();
            m.postRotate(degrees);
            // Builds a new bitmap from the whole source with the rotation applied and filtering
            // on; at 90 degrees a 400x300 source becomes 300x400.
            return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), m, true);
        }

        @Override public String getId() {
            // Glide uses this id in its cache key, so each angle is cached separately, for example
            // as "rotate90.0".
            return "rotate"+degrees;
        }
    }
}
