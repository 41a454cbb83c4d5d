/*
 * Binds the four view fields of SearchListActivity by finding each required id in source and
 * casting the view to the field's type, then returns an unbinder that sets those same fields back
 * to null. The unbinder keeps the target until unbind runs, and a second unbind call throws.
 */
package com.renvero.ui.activity.other;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;
import com.renvero.ui.view.LoadMoreListView;

public class SearchListActivity$$ViewBinder<T extends SearchListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory method, so a subclass can supply an unbinder
    // with a different clearViews.
    SearchListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field, when source has no view with this id, so
    // binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    view = finder.findRequiredView(source, R.id.lv_search_detail, "field 'mLvSearchDetail'");
    target.mLvSearchDetail = finder.castView(view, R.id.lv_search_detail, "field 'mLvSearchDetail'");
    view = finder.findRequiredView(source, R.id.iv_datas_null, "field 'mIvDatasNull'");
    target.mIvDatasNull = finder.castView(view, R.id.iv_datas_null, "field 'mIvDatasNull'");
    return unbinder;
  }

  protected SearchListUnbinder<T> createUnbinder(T target) {
    return new SearchListUnbinder<T>(target);
  }

  protected static class SearchListUnbinder<T extends SearchListActivity> implements Unbinder {
    private T target;

    protected SearchListUnbinder(T target) {
      this.target = target;
    }

    /**
     * Setting target to null after clearing marks the bindings as released, which is how a
     * repeated unbind is detected and rejected.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mBack = null;
      target.mTvSearch = null;
      target.mLvSearchDetail = null;
      target.mIvDatasNull = null;
    }
  }
}
