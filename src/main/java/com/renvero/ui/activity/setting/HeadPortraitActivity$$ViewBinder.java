/*
 * Attaches the grid view in the inflated layout to HeadPortraitActivity's mGvHeadPortrait field,
 * and returns an unbinder that clears it later. bind must run before the activity touches the
 * field. After unbind the field is null again, and that unbinder cannot be used a second time.
 */
package com.renvero.ui.activity.setting;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class HeadPortraitActivity$$ViewBinder<T extends HeadPortraitActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    HeadPortraitUnbinder<T> unbinder = createUnbinder(target);
    target.mGvHeadPortrait = (GridView) finder.castView((View) finder.findRequiredView(source, R.id.gv_head_portrait, "field 'mGvHeadPortrait'"), R.id.gv_head_portrait, "field 'mGvHeadPortrait'");
    return unbinder;
  }

  protected HeadPortraitUnbinder<T> createUnbinder(T target) {
    return new HeadPortraitUnbinder<T>(target);
  }

  protected static class HeadPortraitUnbinder<T extends HeadPortraitActivity> implements Unbinder {
    private T target;

    protected HeadPortraitUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind call nulls target, so a second call on the same unbinder fails here with
      // an exception instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mGvHeadPortrait = null;
    }
  }
}
