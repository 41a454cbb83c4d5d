/*
 * Flips through marquee rows vertically. setMarqueeFactory stores the factory, lets it attach to
 * this view and builds the children from its holders. refreshViews can be called from within the
 * package to rebuild them later.
 */
package com.renvero.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 上下滚动的跑马灯：依次显示TextMarqueeFactory生成的条目
 */
public class MarqueeView extends ViewFlipper {

    private TextMarqueeFactory<?, ?> factory;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAnimDuration(500);
    }

    public void setMarqueeFactory(TextMarqueeFactory<?, ?> factory) {
        this.factory = factory;
        factory.attachedTo(this);
        refreshViews();
    }

    /**
     * 新条目从下面进入，旧条目往上退出
     */
    public void setAnimDuration(int duration) {
        // Offsets are fractions of this view's own height: the new row slides from one height
        // below into place, and the old one from place to one height above, both over the same
        // duration.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(duration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(duration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setInterval(int interval) {
        setFlipInterval(interval);
    }

    /**
     * Requires a factory to be set first; all children are removed before adding, so repeated
     * calls do not duplicate rows.
     */
    void refreshViews() {
        removeAllViews();
        for (TextMarqueeFactory.MarqueeItemHolder<?, ?> holder : factory.getHolders()) {
            addView(holder.view);
        }
    }
}
