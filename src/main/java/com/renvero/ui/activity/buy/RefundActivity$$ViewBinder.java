/*
 * Connects RefundActivity's view fields to the views of a laid-out screen and later clears them.
 * bind looks up each required view by id, casts it to the field's declared type and stores it on
 * the target. It then returns an ActivityUnbinder that holds the target until unbind nulls the
 * same eight fields.
 */
package com.renvero.ui.activity.buy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class RefundActivity$$ViewBinder<T extends com.renvero.ui.activity.buy.RefundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups and returned at the end. A subclass can override
    // createUnbinder to supply its own ActivityUnbinder.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, naming the quoted field, when the id is not found in source, so all
    // eight views must exist in the layout. castView then converts each view to its field's type.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_after_sale_reasons, "field 'mTvAfterSaleReasons'");
    target.mTvAfterSaleReasons = finder.castView(view, R.id.tv_after_sale_reasons, "field 'mTvAfterSaleReasons'");
    view = finder.findRequiredView(source, R.id.edt_after_sale_money, "field 'mEdtAfterSaleMoney'");
    target.mEdtAfterSaleMoney = finder.castView(view, R.id.edt_after_sale_money, "field 'mEdtAfterSaleMoney'");
    view = finder.findRequiredView(source, R.id.edt_after_sale_explain, "field 'mEdtAfterSaleExplain'");
    target.mEdtAfterSaleExplain = finder.castView(view, R.id.edt_after_sale_explain, "field 'mEdtAfterSaleExplain'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ibtn_commit, "field 'mIbtnCommit'");
    target.mIbtnCommit = finder.castView(view, R.id.ibtn_commit, "field 'mIbtnCommit'");
    view = finder.findRequiredView(source, R.id.tv_after_sale_types, "field 'mTvAfterSaleTypes'");
    target.mTvAfterSaleTypes = finder.castView(view, R.id.tv_after_sale_types, "field 'mTvAfterSaleTypes'");
    view = finder.findRequiredView(source, R.id.tv_after_sale_money, "field 'mTvAfterSaleMoney'");
    target.mTvAfterSaleMoney = finder.castView(view, R.id.tv_after_sale_money, "field 'mTvAfterSaleMoney'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  protected static class ActivityUnbinder<T extends com.renvero.ui.activity.buy.RefundActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is null, so a second call throws and each unbinder can
      // be cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigns, so a newly bound field needs a line both here
     * and in bind.
     */
    protected void releaseViews(T target) {
      target.mTitle = null;
      target.mTvAfterSaleReasons = null;
      target.mEdtAfterSaleMoney = null;
      target.mEdtAfterSaleExplain = null;
      target.mRecyclerView = null;
      target.mIbtnCommit = null;
      target.mTvAfterSaleTypes = null;
      target.mTvAfterSaleMoney = null;
    }
  }
}
