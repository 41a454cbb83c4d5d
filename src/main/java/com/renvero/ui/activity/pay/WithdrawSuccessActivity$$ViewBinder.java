/*
 * Connects WithdrawSuccessActivity's four annotated view fields to views found in the given
 * source, and returns an Unbinder that clears them again. bind looks up each id as a required
 * view, casts it to the field's type and stores it on the target. The returned unbinder keeps the
 * target until unbind sets the same four fields back to null.
 */
package com.renvero.ui.activity.pay;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class WithdrawSuccessActivity$$ViewBinder<T extends WithdrawSuccessActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder only holds the target at this point; nothing is cleared until unbind is called
    // on it.
    WithdrawSuccessViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted field name when the id is absent, so every one of
    // these ids must exist in the source layout.
    target.mTvWithdrawSuccessWay = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_success_way, "field 'mTvWithdrawSuccessWay'"), R.id.tv_withdraw_success_way, "field 'mTvWithdrawSuccessWay'");
    target.mTvWithdrawSuccessNumber = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_success_number, "field 'mTvWithdrawSuccessNumber'"), R.id.tv_withdraw_success_number, "field 'mTvWithdrawSuccessNumber'");
    target.mTvWithdrawSuccessMoney = finder.castView(finder.findRequiredView(source, R.id.tv_withdraw_success_money, "field 'mTvWithdrawSuccessMoney'"), R.id.tv_withdraw_success_money, "field 'mTvWithdrawSuccessMoney'");
    target.mIbtnSuccess = finder.castView(finder.findRequiredView(source, R.id.ibtn_success, "field 'mIbtnSuccess'"), R.id.ibtn_success, "field 'mIbtnSuccess'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder subclass that also clears extra fields in
   * unbindViews.
   */
  protected WithdrawSuccessViewUnbinder<T> createUnbinder(T target) {
    return new WithdrawSuccessViewUnbinder<T>(target);
  }

  protected static class WithdrawSuccessViewUnbinder<T extends WithdrawSuccessActivity> implements Unbinder {
    private T target;

    protected WithdrawSuccessViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first call drops the target reference, so a second unbind finds it null and throws;
      // the fields are cleared at most once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mTvWithdrawSuccessWay = null;
      target.mTvWithdrawSuccessNumber = null;
      target.mTvWithdrawSuccessMoney = null;
      target.mIbtnSuccess = null;
    }
  }
}
