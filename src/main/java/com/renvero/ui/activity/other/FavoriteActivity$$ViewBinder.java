/*
 * Binds the favorites list and the empty-state image of FavoriteActivity through ButterKnife's
 * Finder. It returns an Unbinder that nulls both fields. Both lookups are required, so a missing
 * id makes bind throw with the quoted field description. The unbinder keeps the activity until
 * unbind, which works once; a second call throws because target is already null.
 */
package com.renvero.ui.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

@SuppressWarnings("ALL")
public class FavoriteActivity$$ViewBinder<T extends FavoriteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    FavoriteUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_favorite, "field 'mLvFavorite'");
    target.mLvFavorite = finder.castView(view, R.id.lv_favorite, "field 'mLvFavorite'");
    view = finder.findRequiredView(source, R.id.iv_datas_null, "field 'mIvDatasNull'");
    target.mIvDatasNull = finder.castView(view, R.id.iv_datas_null, "field 'mIvDatasNull'");
    return unbinder;
  }

  protected FavoriteUnbinder<T> createUnbinder(T target) {
    return new FavoriteUnbinder<T>(target);
  }

  protected static class FavoriteUnbinder<T extends FavoriteActivity> implements Unbinder {
    private T target;

    protected FavoriteUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mLvFavorite = null;
      target.mIvDatasNull = null;
    }
  }
}
