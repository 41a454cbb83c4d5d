/*
 * Binds and releases the two views of LogisticsActivity for ButterKnife: bind looks each one up by
 * id in the source, casts it to the field's type and stores it in the target, and the unbinder it
 * returns later sets both fields back to null.
 */
package com.renvero.ui.activity.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class LogisticsActivity$$ViewBinder<T extends LogisticsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and handed back once both fields are filled.
    LogisticsActivity$$ViewBinder.LogisticsUnbinder<T> unbinder = createUnbinder(target);
    target.mLvLogistics = finder.castView(finder.findRequiredView(source, R.id.lv_logistics, "field 'mLvLogistics'"), R.id.lv_logistics, "field 'mLvLogistics'");
    target.mIvDatasNull = finder.castView(finder.findRequiredView(source, R.id.iv_datas_null, "field 'mIvDatasNull'"), R.id.iv_datas_null, "field 'mIvDatasNull'");
    return unbinder;
  }

  protected LogisticsActivity$$ViewBinder.LogisticsUnbinder<T> createUnbinder(T target) {
    return new LogisticsActivity$$ViewBinder.LogisticsUnbinder<T>(target);
  }

  protected static class LogisticsUnbinder<T extends LogisticsActivity> implements Unbinder {
    private T target;

    protected LogisticsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same unbinder fails here, because target is cleared after the first
      // call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mLvLogistics = null;
      target.mIvDatasNull = null;
    }
  }
}
