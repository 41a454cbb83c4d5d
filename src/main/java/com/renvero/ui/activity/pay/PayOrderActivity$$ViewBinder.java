/*
 * Wires the pay-order screen's views into a PayOrderActivity and clears them again. bind looks up
 * each of twelve ids in source through the Finder, casts each view to its field's type and stores
 * it on the target, then returns an unbinder that was created before any lookup. That unbinder
 * holds the target until unbind nulls the same twelve fields, so bind must run before the fields
 * are read, and unbind can run at most once per bind.
 */
package com.renvero.ui.activity.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class PayOrderActivity$$ViewBinder<T extends PayOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built first through the overridable createUnbinder, so a subclass can supply
    // its own; it holds only the target, not the views.
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source,
    // and castView fails the same way if the view has the wrong type, so a layout mismatch shows
    // up here instead of as a null field later.
    view = finder.findRequiredView(source, R.id.tv_pay_order_money, "field 'mTvPayOrderMoney'");
    target.mTvPayOrderMoney = (TextView) finder.castView(view, R.id.tv_pay_order_money, "field 'mTvPayOrderMoney'");
    view = finder.findRequiredView(source, R.id.ll_pay_order_balance, "field 'mLlPayOrderBalance'");
    target.mLlPayOrderBalance = (LinearLayout) finder.castView(view, R.id.ll_pay_order_balance, "field 'mLlPayOrderBalance'");
    view = finder.findRequiredView(source, R.id.ll_pay_order_wechat, "field 'mLlPayOrderWechat'");
    target.mLlPayOrderWechat = (LinearLayout) finder.castView(view, R.id.ll_pay_order_wechat, "field 'mLlPayOrderWechat'");
    view = finder.findRequiredView(source, R.id.ll_pay_order_alipay, "field 'mLlPayOrderAlipay'");
    target.mLlPayOrderAlipay = (LinearLayout) finder.castView(view, R.id.ll_pay_order_alipay, "field 'mLlPayOrderAlipay'");
    view = finder.findRequiredView(source, R.id.ll_pay_order_cash, "field 'mLlPayOrderCash'");
    target.mLlPayOrderCash = (LinearLayout) finder.castView(view, R.id.ll_pay_order_cash, "field 'mLlPayOrderCash'");
    view = finder.findRequiredView(source, R.id.tv_pay_order_btn, "field 'mTvPayOrderBtn'");
    target.mTvPayOrderBtn = (TextView) finder.castView(view, R.id.tv_pay_order_btn, "field 'mTvPayOrderBtn'");
    view = finder.findRequiredView(source, R.id.cb_pay_order_balance, "field 'mCbPayOrderBalance'");
    target.mCbPayOrderBalance = (CheckBox) finder.castView(view, R.id.cb_pay_order_balance, "field 'mCbPayOrderBalance'");
    view = finder.findRequiredView(source, R.id.cb_pay_order_wechat, "field 'mCbPayOrderWechat'");
    target.mCbPayOrderWechat = (CheckBox) finder.castView(view, R.id.cb_pay_order_wechat, "field 'mCbPayOrderWechat'");
    view = finder.findRequiredView(source, R.id.cb_pay_order_alipay, "field 'mCbPayOrderAlipay'");
    target.mCbPayOrderAlipay = (CheckBox) finder.castView(view, R.id.cb_pay_order_alipay, "field 'mCbPayOrderAlipay'");
    view = finder.findRequiredView(source, R.id.cb_pay_order_cash, "field 'mCbPayOrderCash'");
    target.mCbPayOrderCash = (CheckBox) finder.castView(view, R.id.cb_pay_order_cash, "field 'mCbPayOrderCash'");
    view = finder.findRequiredView(source, R.id.tv_pay_order_account_balance, "field 'mTvPayOrderAccountBalance'");
    target.mTvPayOrderAccountBalance = (TextView) finder.castView(view, R.id.tv_pay_order_account_balance, "field 'mTvPayOrderAccountBalance'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.progress_bar, "field 'mProgressBar'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  /**
   * Keeps the bound activity so that unbind can reach its view fields; the reference is dropped
   * once they are cleared.
   */
  protected static class ViewBinderUnbinder<T extends PayOrderActivity> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance finds target null and throws instead of touching the
      // activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Nulls every field that bind set, so the views are no longer reachable through the activity;
     * a subclass can extend this for extra bindings.
     */
    protected void unbindViews(T target) {
      target.mTvPayOrderMoney = null;
      target.mLlPayOrderBalance = null;
      target.mLlPayOrderWechat = null;
      target.mLlPayOrderAlipay = null;
      target.mLlPayOrderCash = null;
      target.mTvPayOrderBtn = null;
      target.mCbPayOrderBalance = null;
      target.mCbPayOrderWechat = null;
      target.mCbPayOrderAlipay = null;
      target.mCbPayOrderCash = null;
      target.mTvPayOrderAccountBalance = null;
      target.mProgressBar = null;
    }
  }
}
