/*
 * Binds the four views of the recharge success screen into an activity's fields and later clears
 * them. bind looks up each view by id in source, casts it to the field's type and stores it on the
 * target. It then returns an unbinder made through the overridable createUnbinder hook. Calling
 * unbind on that object nulls the same four fields and drops its target, so a second unbind
 * throws.
 */
package com.renvero.ui.activity.pay;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class RechargeSuccessActivity$$ViewBinder<T extends RechargeSuccessActivity>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        RechargeSuccessUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from source; the quoted field name only
        // labels that error.
        view = finder.findRequiredView(source, R.id.tv_recharge_success_way, "field 'mTvRechargeSuccessWay'");
        target.mTvRechargeSuccessWay = finder.castView(view, R.id.tv_recharge_success_way, "field 'mTvRechargeSuccessWay'");
        view = finder.findRequiredView(source, R.id.tv_recharge_success_number, "field 'mTvRechargeSuccessNumber'");
        target.mTvRechargeSuccessNumber = finder.castView(view, R.id.tv_recharge_success_number, "field 'mTvRechargeSuccessNumber'");
        view = finder.findRequiredView(source, R.id.tv_recharge_success_money, "field 'mTvRechargeSuccessMoney'");
        target.mTvRechargeSuccessMoney = finder.castView(view, R.id.tv_recharge_success_money, "field 'mTvRechargeSuccessMoney'");
        view = finder.findRequiredView(source, R.id.ibtn_success, "field 'mIbtnSuccess'");
        target.mIbtnSuccess = finder.castView(view, R.id.ibtn_success, "field 'mIbtnSuccess'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return their own unbinder that clears extra fields.
     */
    protected RechargeSuccessUnbinder<T> createUnbinder(T target) {
        return new RechargeSuccessUnbinder<T>(target);
    }

    protected static class RechargeSuccessUnbinder<T extends RechargeSuccessActivity>
            implements Unbinder {
        private T target;

        protected RechargeSuccessUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // target doubles as the cleared flag, so unbind works exactly once per bind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            target = null;
        }

        protected void unbindViews(T target) {
            target.mTvRechargeSuccessWay = null;
            target.mTvRechargeSuccessNumber = null;
            target.mTvRechargeSuccessMoney = null;
            target.mIbtnSuccess = null;
        }
    }
}
