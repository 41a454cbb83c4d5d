/*
 * Binds the single RecyclerView of BestSellerActivity into its field through ButterKnife's Finder.
 * It returns an Unbinder that nulls the field again. The lookup is required, so a missing id makes
 * bind throw before any unbinder is returned.
 */
package com.renvero.ui.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

@SuppressWarnings("ALL")
public class BestSellerActivity$$ViewBinder<T extends BestSellerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    BestSellerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_best_seller, "field 'mRvBestSeller'");
    target.mRvBestSeller = finder.castView(view, R.id.rv_best_seller, "field 'mRvBestSeller'");
    return unbinder;
  }

  protected BestSellerUnbinder<T> createUnbinder(T target) {
    return new BestSellerUnbinder<T>(target);
  }

  protected static class BestSellerUnbinder<T extends BestSellerActivity> implements Unbinder {
    private T target;

    protected BestSellerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after release, so a second unbind call throws instead of clearing
      // twice.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mRvBestSeller = null;
    }
  }
}
