/*
 * Binds CouponListActivity's coupon list, empty-state image and no-coupon text to their layout
 * views, returning an unbinder that sets them back to null.
 */
package com.renvero.ui.activity.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class CouponListActivity$$ViewBinder<T extends CouponListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CouponListUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required; a missing id stops the bind instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.lv_coupon, "field 'mLvCoupon'");
    target.mLvCoupon = finder.castView(view, R.id.lv_coupon, "field 'mLvCoupon'");
    view = finder.findRequiredView(source, R.id.iv_datas_null, "field 'mIvDatasNull'");
    target.mIvDatasNull = finder.castView(view, R.id.iv_datas_null, "field 'mIvDatasNull'");
    view = finder.findRequiredView(source, R.id.tv_no_use_coupon, "field 'mTvNoUseCoupon'");
    target.mTvNoUseCoupon = finder.castView(view, R.id.tv_no_use_coupon, "field 'mTvNoUseCoupon'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own unbinder.
   */
  protected CouponListUnbinder<T> createUnbinder(T target) {
    return new CouponListUnbinder<T>(target);
  }

  protected static class CouponListUnbinder<T extends CouponListActivity> implements Unbinder {
    private T target;

    protected CouponListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference is dropped after the first unbind, so calling it again throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mLvCoupon = null;
      target.mIvDatasNull = null;
      target.mTvNoUseCoupon = null;
    }
  }
}
