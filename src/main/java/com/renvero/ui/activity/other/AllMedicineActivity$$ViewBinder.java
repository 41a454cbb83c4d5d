/*
 * Binds the four views of AllMedicineActivity's layout into its fields through ButterKnife's
 * Finder, and returns an Unbinder that later clears those fields. bind looks up each view by id as
 * required, then casts it to the field's type. createUnbinder supplies the object that bind
 * returns. The unbinder holds the activity until unbind runs once.
 */
package com.renvero.ui.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

/**
 * 所有药材
 */
@SuppressWarnings("ALL")
public class AllMedicineActivity$$ViewBinder<T extends AllMedicineActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup but is returned only if all four lookups succeed.
    // When an id is missing from the source, findRequiredView throws, and its message uses the
    // quoted field description.
    AllMedicineUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_all_medicine, "field 'mLvAllMedicine'");
    target.mLvAllMedicine = finder.castView(view, R.id.lv_all_medicine, "field 'mLvAllMedicine'");
    view = finder.findRequiredView(source, R.id.letter_bar, "field 'mLetterBar'");
    target.mLetterBar = finder.castView(view, R.id.letter_bar, "field 'mLetterBar'");
    view = finder.findRequiredView(source, R.id.tv_all_medicine_letter, "field 'mTvAllMedicineLetter'");
    target.mTvAllMedicineLetter = finder.castView(view, R.id.tv_all_medicine_letter, "field 'mTvAllMedicineLetter'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    return unbinder;
  }

  protected AllMedicineUnbinder<T> createUnbinder(T target) {
    return new AllMedicineUnbinder<T>(target);
  }

  protected static class AllMedicineUnbinder<T extends AllMedicineActivity> implements Unbinder {
    private T target;

    protected AllMedicineUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag. Null means unbind has already run, so a second call
      // throws instead of clearing the fields again.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mLvAllMedicine = null;
      target.mLetterBar = null;
      target.mTvAllMedicineLetter = null;
      target.mProgressBar = null;
    }
  }
}
