/*
 * Binds the payment-details screen's views into the activity's fields, and clears them again
 * later. bind looks up each required view by resource id in the source, casts it to the field's
 * type and stores it on the target. It then returns an unbinder built by createUnbinder. Calling
 * unbind on that unbinder nulls the same fields and drops its reference to the target, so it works
 * only once.
 */
package com.renvero.ui.activity.pay;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class PaymentDetailsActivity$$ViewBinder<T extends com.renvero.ui.activity.pay.PaymentDetailsActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the id is missing from the source, and castView checks
   * the view against the field's type. The quoted field-name string only labels that error.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.mLvPaymentDetails = finder.castView(finder.findRequiredView(source, R.id.lv_payment_details, "field 'mLvPaymentDetails'"), R.id.lv_payment_details, "field 'mLvPaymentDetails'");
    target.mIvDatasNull = finder.castView(finder.findRequiredView(source, R.id.iv_datas_null, "field 'mIvDatasNull'"), R.id.iv_datas_null, "field 'mIvDatasNull'");
    target.mBack = finder.castView(finder.findRequiredView(source, R.id.back, "field 'mBack'"), R.id.back, "field 'mBack'");
    target.mTitleBackTitle = finder.castView(finder.findRequiredView(source, R.id.title_back_title, "field 'mTitleBackTitle'"), R.id.title_back_title, "field 'mTitleBackTitle'");
    target.mTitleBackTv = finder.castView(finder.findRequiredView(source, R.id.title_back_tv, "field 'mTitleBackTv'"), R.id.title_back_tv, "field 'mTitleBackTv'");
    target.mTvMonth = finder.castView(finder.findRequiredView(source, R.id.tv_month, "field 'mTvMonth'"), R.id.tv_month, "field 'mTvMonth'");
    target.mIbtnMonth = finder.castView(finder.findRequiredView(source, R.id.ibtn_month, "field 'mIbtnMonth'"), R.id.ibtn_month, "field 'mIbtnMonth'");
    target.mRlPaymentDetail = finder.castView(finder.findRequiredView(source, R.id.rl_payment_detail, "field 'mRlPaymentDetail'"), R.id.rl_payment_detail, "field 'mRlPaymentDetail'");
    return unbinder;
  }

  /**
   * This method is protected, so a subclass binder can return its own unbinder that clears extra
   * fields.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends com.renvero.ui.activity.pay.PaymentDetailsActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call finds target already null and throws, instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * This must null exactly the fields that bind assigns. A field added to one list but not the
     * other keeps its view after unbind.
     */
    protected void clearFields(T target) {
      target.mLvPaymentDetails = null;
      target.mIvDatasNull = null;
      target.mBack = null;
      target.mTitleBackTitle = null;
      target.mTitleBackTv = null;
      target.mTvMonth = null;
      target.mIbtnMonth = null;
      target.mRlPaymentDetail = null;
    }
  }
}
