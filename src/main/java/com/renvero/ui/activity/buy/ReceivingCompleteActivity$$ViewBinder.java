/*
 * Binds and releases ReceivingCompleteActivity's two text views for ButterKnife: bind looks each
 * one up by id in the source, casts it to the field's type and assigns it, and the unbinder it
 * returns sets both fields to null on unbind.
 */
package com.renvero.ui.activity.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class ReceivingCompleteActivity$$ViewBinder<T extends ReceivingCompleteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook, so a subclass binder can supply an unbinder that clears
    // more fields.
    ReceivingCompleteActivity$$ViewBinder.ReceivingCompleteUnbinder<T> unbinder = createUnbinder(target);
    target.mTvEvaluation = finder.castView(finder.findRequiredView(source, R.id.tv_evaluation, "field 'mTvEvaluation'"), R.id.tv_evaluation, "field 'mTvEvaluation'");
    target.mTvOrderDetail = finder.castView(finder.findRequiredView(source, R.id.tv_order_detail, "field 'mTvOrderDetail'"), R.id.tv_order_detail, "field 'mTvOrderDetail'");
    return unbinder;
  }

  protected ReceivingCompleteActivity$$ViewBinder.ReceivingCompleteUnbinder<T> createUnbinder(
      T target) {
    return new ReceivingCompleteActivity$$ViewBinder.ReceivingCompleteUnbinder<T>(target);
  }

  protected static class ReceivingCompleteUnbinder<T extends ReceivingCompleteActivity> implements Unbinder {
    private T target;

    protected ReceivingCompleteUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice fails here because target is cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mTvEvaluation = null;
      target.mTvOrderDetail = null;
    }
  }
}
