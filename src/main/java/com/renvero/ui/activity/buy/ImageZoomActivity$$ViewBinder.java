/*
 * Binds the ImageZoomActivity pager field to the view with id viewpager and returns an Unbinder
 * that clears it. Calling unbind a second time throws, because the first call drops the target.
 */
package com.renvero.ui.activity.buy;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class ImageZoomActivity$$ViewBinder<T extends com.renvero.ui.activity.buy.ImageZoomActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ImageZoomUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming mViewpager, if the layout lacks this id, so initViews can
    // rely on a non-null pager.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
    return unbinder;
  }

  protected ImageZoomUnbinder<T> createUnbinder(T target) {
    return new ImageZoomUnbinder<T>(target);
  }

  protected static class ImageZoomUnbinder<T extends com.renvero.ui.activity.buy.ImageZoomActivity> implements Unbinder {
    private T target;

    protected ImageZoomUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mViewpager = null;
    }
  }
}
