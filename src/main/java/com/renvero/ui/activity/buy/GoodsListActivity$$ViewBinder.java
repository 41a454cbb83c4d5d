/*
 * Binds the two views that GoodsListActivity reads, the title total text and the goods list, to
 * that activity's fields. It returns an Unbinder that clears those fields again. bind has to run
 * before the activity reads the fields, and a second unbind call fails because the first one drops
 * the target.
 */
package com.renvero.ui.activity.buy;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class GoodsListActivity$$ViewBinder<T extends com.renvero.ui.activity.buy.GoodsListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    GoodsListUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name in its message when the layout has no view
    // with this id, so a missing id stops binding here.
    view = finder.findRequiredView(source, R.id.tv_title_total, "field 'mTvTitleTotal'");
    target.mTvTitleTotal = finder.castView(view, R.id.tv_title_total, "field 'mTvTitleTotal'");
    view = finder.findRequiredView(source, R.id.lv_goods_list, "field 'mLvGoodsList'");
    target.mLvGoodsList = finder.castView(view, R.id.lv_goods_list, "field 'mLvGoodsList'");
    return unbinder;
  }

  protected GoodsListUnbinder<T> createUnbinder(T target) {
    return new GoodsListUnbinder<T>(target);
  }

  protected static class GoodsListUnbinder<T extends com.renvero.ui.activity.buy.GoodsListActivity> implements Unbinder {
    private T target;

    protected GoodsListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mTvTitleTotal = null;
      target.mLvGoodsList = null;
    }
  }
}
