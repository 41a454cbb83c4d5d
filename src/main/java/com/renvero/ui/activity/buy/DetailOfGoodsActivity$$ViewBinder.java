/*
 * Copies nine views from the activity's layout into the target's fields and returns an unbinder
 * that clears the same fields. bind looks up each id with findRequiredView, which fails if the id
 * is missing, then castView converts the view to the field's type. The quoted field name is used
 * only to describe such a failure. The unbinder keeps the target until unbind, which nulls every
 * bound field and then drops its own reference.
 */
package com.renvero.ui.activity.buy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class DetailOfGoodsActivity$$ViewBinder<T extends com.renvero.ui.activity.buy.DetailOfGoodsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned at the end. It holds the target so that the
    // fields can be cleared later.
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.vertical_vp, "field 'mVerticalVp'");
    target.mVerticalVp = finder.castView(view, R.id.vertical_vp, "field 'mVerticalVp'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.ibtn_detail_collect, "field 'mIbtnDetailCollect'");
    target.mIbtnDetailCollect = finder.castView(view, R.id.ibtn_detail_collect, "field 'mIbtnDetailCollect'");
    view = finder.findRequiredView(source, R.id.tv_detail_add_cart, "field 'mTvDetailAddCart'");
    target.mTvDetailAddCart = finder.castView(view, R.id.tv_detail_add_cart, "field 'mTvDetailAddCart'");
    view = finder.findRequiredView(source, R.id.tv_detail_buy, "field 'mTvDetailBuy'");
    target.mTvDetailBuy = finder.castView(view, R.id.tv_detail_buy, "field 'mTvDetailBuy'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.tv_shopping_msg, "field 'mTvShoppingMsg'");
    target.mTvShoppingMsg = finder.castView(view, R.id.tv_shopping_msg, "field 'mTvShoppingMsg'");
    view = finder.findRequiredView(source, R.id.rl_detail_shopping, "field 'mRlDetailShopping'");
    target.mRlDetailShopping = finder.castView(view, R.id.rl_detail_shopping, "field 'mRlDetailShopping'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that clears further fields as well.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends com.renvero.ui.activity.buy.DetailOfGoodsActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null, so it throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * This must list the same nine fields that bind assigns, or some views stay referenced after
     * unbinding.
     */
    protected void unbindViews(T target) {
      target.mVerticalVp = null;
      target.mBack = null;
      target.mMessage = null;
      target.mIbtnDetailCollect = null;
      target.mTvDetailAddCart = null;
      target.mTvDetailBuy = null;
      target.mProgressBar = null;
      target.mTvShoppingMsg = null;
      target.mRlDetailShopping = null;
    }
  }
}
