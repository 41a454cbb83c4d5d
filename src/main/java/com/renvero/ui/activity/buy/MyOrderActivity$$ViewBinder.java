/*
 * Binds and releases MyOrderActivity's tab strip and view pager for ButterKnife: bind finds each
 * view by id in the source, casts it and stores it in the target's field, and the returned
 * unbinder nulls both fields when called.
 */
package com.renvero.ui.activity.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    MyOrderActivity$$ViewBinder.MyOrderUnbinder<T> unbinder = createUnbinder(target);
    target.mMyOrderTl = finder.castView(finder.findRequiredView(source, R.id.my_order_tl, "field 'mMyOrderTl'"), R.id.my_order_tl, "field 'mMyOrderTl'");
    target.mMyOrderVp = finder.castView(finder.findRequiredView(source, R.id.my_order_vp, "field 'mMyOrderVp'"), R.id.my_order_vp, "field 'mMyOrderVp'");
    return unbinder;
  }

  protected MyOrderActivity$$ViewBinder.MyOrderUnbinder<T> createUnbinder(T target) {
    return new MyOrderActivity$$ViewBinder.MyOrderUnbinder<T>(target);
  }

  protected static class MyOrderUnbinder<T extends MyOrderActivity> implements Unbinder {
    private T target;

    protected MyOrderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind twice throws, since the first call clears target after nulling the views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Protected so a subclass unbinder can clear further fields.
     */
    protected void unbindViews(T target) {
      target.mMyOrderTl = null;
      target.mMyOrderVp = null;
    }
  }
}
