/*
 * Wires the recharge screen's amount field, recharge button, both payment-method check boxes and
 * their enclosing rows into the activity, and releases them later. bind fetches each required view
 * by id, casts it and assigns the matching field, then returns the unbinder. unbind clears the
 * same six fields once and refuses any further call.
 */
package com.renvero.ui.activity.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class RechargeActivity$$ViewBinder<T extends com.renvero.ui.activity.pay.RechargeActivity> implements ViewBinder<T> {
  /**
   * A missing or wrongly typed view aborts the whole bind with an exception, and the message
   * carries the quoted field name.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    target.mEdtRechargeMoney = finder.castView(finder.findRequiredView(source, R.id.edt_recharge_money, "field 'mEdtRechargeMoney'"), R.id.edt_recharge_money, "field 'mEdtRechargeMoney'");
    target.mIbtnRecharge = finder.castView(finder.findRequiredView(source, R.id.ibtn_recharge, "field 'mIbtnRecharge'"), R.id.ibtn_recharge, "field 'mIbtnRecharge'");
    target.mCbRechargeAlipay = finder.castView(finder.findRequiredView(source, R.id.cb_recharge_alipay, "field 'mCbRechargeAlipay'"), R.id.cb_recharge_alipay, "field 'mCbRechargeAlipay'");
    target.mCbRechargeWechat = finder.castView(finder.findRequiredView(source, R.id.cb_recharge_wechat, "field 'mCbRechargeWechat'"), R.id.cb_recharge_wechat, "field 'mCbRechargeWechat'");
    target.mLlRechargeAlipay = finder.castView(finder.findRequiredView(source, R.id.ll_recharge_alipay, "field 'mLlRechargeAlipay'"), R.id.ll_recharge_alipay, "field 'mLlRechargeAlipay'");
    target.mLlRechargeWechat = finder.castView(finder.findRequiredView(source, R.id.ll_recharge_wechat, "field 'mLlRechargeWechat'"), R.id.ll_recharge_wechat, "field 'mLlRechargeWechat'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends com.renvero.ui.activity.pay.RechargeActivity> implements Unbinder {
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The null check turns a repeated unbind into an IllegalStateException instead of a second
      // round of clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * This mirrors the assignments in bind field for field, so the two lists have to be kept in
     * step.
     */
    protected void clearFields(T target) {
      target.mEdtRechargeMoney = null;
      target.mIbtnRecharge = null;
      target.mCbRechargeAlipay = null;
      target.mCbRechargeWechat = null;
      target.mLlRechargeAlipay = null;
      target.mLlRechargeWechat = null;
    }
  }
}
