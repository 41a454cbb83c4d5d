/*
 * Extends FragmentTabHost with pass-through constructors only, so it behaves as its parent and can
 * be named in layouts.
 */
package com.renvero.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * 首页底部4个tab的宿主
 */
public class TabFragmentHost extends FragmentTabHost {

    public TabFragmentHost(Context context) {
        super(context);
    }

    public TabFragmentHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
