/*
 * Connects ShoppingCartActivity's view fields to the views in its layout and clears them again
 * later. bind looks up each view by resource id, casts it to the field's type and stores it on the
 * activity. It returns an unbinder that holds the activity until unbind is called. unbind sets
 * every one of those fields back to null, so it must run only after the views are no longer used.
 */
package com.renvero.ui.activity.buy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity>
    implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, bind stops partway
    // and the unbinder is never returned.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the layout, and the quoted field text
    // names the field in that error. castView then converts the view to the field's declared type,
    // such as TextView here.
    target.mTvShoppingEdit = finder.castView(finder.findRequiredView(source, R.id.tv_shopping_edit, "field 'mTvShoppingEdit'"), R.id.tv_shopping_edit, "field 'mTvShoppingEdit'");
    target.mLlShoppingNull = finder.castView(finder.findRequiredView(source, R.id.ll_shopping_null, "field 'mLlShoppingNull'"), R.id.ll_shopping_null, "field 'mLlShoppingNull'");
    target.mLvShoppingCart = finder.castView(finder.findRequiredView(source, R.id.lv_shopping_cart, "field 'mLvShoppingCart'"), R.id.lv_shopping_cart, "field 'mLvShoppingCart'");
    target.mCkShoppingAllCheck = finder.castView(finder.findRequiredView(source, R.id.ck_shopping_all_check, "field 'mCkShoppingAllCheck'"), R.id.ck_shopping_all_check, "field 'mCkShoppingAllCheck'");
    target.mTvShoppingSettlement = finder.castView(finder.findRequiredView(source, R.id.tv_shopping_settlement, "field 'mTvShoppingSettlement'"), R.id.tv_shopping_settlement, "field 'mTvShoppingSettlement'");
    target.mTvShoppingTotalPrice = finder.castView(finder.findRequiredView(source, R.id.tv_shopping_total_price, "field 'mTvShoppingTotalPrice'"), R.id.tv_shopping_total_price, "field 'mTvShoppingTotalPrice'");
    target.mTvShoppingTotal = finder.castView(finder.findRequiredView(source, R.id.tv_shopping_total, "field 'mTvShoppingTotal'"), R.id.tv_shopping_total, "field 'mTvShoppingTotal'");
    target.mRlShoppingBottom = finder.castView(finder.findRequiredView(source, R.id.rl_shopping_bottom, "field 'mRlShoppingBottom'"), R.id.rl_shopping_bottom, "field 'mRlShoppingBottom'");
    target.mLlShopping = finder.castView(finder.findRequiredView(source, R.id.ll_shopping, "field 'mLlShopping'"), R.id.ll_shopping, "field 'mLlShopping'");
    target.mBack = finder.castView(finder.findRequiredView(source, R.id.back, "field 'mBack'"), R.id.back, "field 'mBack'");
    target.mIbtnShoppingStroll = finder.castView(finder.findRequiredView(source, R.id.ibtn_shopping_stroll, "field 'mIbtnShoppingStroll'"), R.id.ibtn_shopping_stroll, "field 'mIbtnShoppingStroll'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder, for example one whose clearFields
   * also clears extra fields.
   */
  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<>(target);
  }

  /**
   * Holds only the activity reference. Once unbind runs, that reference is gone and the unbinder
   * cannot be reused.
   */
  protected static class ActivityUnbinder<T extends ShoppingCartActivity> implements Unbinder {
    private T activity;

    protected ActivityUnbinder(T activity) {
      this.activity = activity;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds activity already null and throws, so each unbinder clears its
      // fields exactly once.
      if (activity == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(activity);
      activity = null;
    }

    /**
     * Nulls the same eleven fields that bind assigns. A field added to bind needs a matching line
     * here.
     */
    protected void clearFields(T target) {
      target.mTvShoppingEdit = null;
      target.mLlShoppingNull = null;
      target.mLvShoppingCart = null;
      target.mCkShoppingAllCheck = null;
      target.mTvShoppingSettlement = null;
      target.mTvShoppingTotalPrice = null;
      target.mTvShoppingTotal = null;
      target.mRlShoppingBottom = null;
      target.mLlShopping = null;
      target.mBack = null;
      target.mIbtnShoppingStroll = null;
    }
  }
}
