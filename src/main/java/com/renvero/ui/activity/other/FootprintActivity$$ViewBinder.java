/*
 * Binds the footprint screen's list view and empty-state image into the activity's fields, and
 * returns an unbinder that sets those fields back to null. bind looks up each view by resource id
 * with findRequiredView, so both ids must exist in the layout. castView then checks that each view
 * matches its field's type. The unbinder keeps the activity until unbind is called; unbind works
 * once and throws if called again.
 */
package com.renvero.ui.activity.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class FootprintActivity$$ViewBinder<T extends FootprintActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is set, and through the overridable createUnbinder,
    // so a subclass can supply its own unbinder type.
    FootprintViewUnbinder<T> unbinder = createUnbinder(target);
    target.mLvMyFootprint = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_my_footprint, "field 'mLvMyFootprint'"), R.id.lv_my_footprint, "field 'mLvMyFootprint'");
    target.mIvDatasNull = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_datas_null, "field 'mIvDatasNull'"), R.id.iv_datas_null, "field 'mIvDatasNull'");
    return unbinder;
  }

  protected FootprintViewUnbinder<T> createUnbinder(T target) {
    return new FootprintViewUnbinder<T>(target);
  }

  protected static class FootprintViewUnbinder<T extends FootprintActivity> implements Unbinder {
    private T target;

    protected FootprintViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled at the end of the first call, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mLvMyFootprint = null;
      target.mIvDatasNull = null;
    }
  }
}
