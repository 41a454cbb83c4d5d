/*
 * Wires PayDetailActivity's seven annotated view fields, including its percent-based container, to
 * the layout with ButterKnife, and clears them again. bind looks up each required id, casts the
 * view and assigns it to the target. It returns an unbinder that keeps the target until unbind
 * nulls the same fields and releases it; each binding can be unbound once.
 */
package com.renvero.ui.activity.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class PayDetailActivity$$ViewBinder<T extends com.renvero.ui.activity.pay.PayDetailActivity> implements ViewBinder<T> {
    /**
     * A missing id makes bind fail, with the quoted field name in the error. Because fields are
     * set one by one, earlier fields are already assigned when a later lookup fails.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_pay_detail_way, "field 'mTvPayDetailWay'");
        target.mTvPayDetailWay = finder.castView(view, R.id.tv_pay_detail_way, "field 'mTvPayDetailWay'");
        view = finder.findRequiredView(source, R.id.tv_pay_detail_number, "field 'mTvPayDetailNumber'");
        target.mTvPayDetailNumber = finder.castView(view, R.id.tv_pay_detail_number, "field 'mTvPayDetailNumber'");
        view = finder.findRequiredView(source, R.id.tv_pay_detail_money, "field 'mTvPayDetailMoney'");
        target.mTvPayDetailMoney = finder.castView(view, R.id.tv_pay_detail_money, "field 'mTvPayDetailMoney'");
        view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'mTvPayWay'");
        target.mTvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'mTvPayWay'");
        view = finder.findRequiredView(source, R.id.ibtn_return_home, "field 'mIbtnReturnHome'");
        target.mIbtnReturnHome = finder.castView(view, R.id.ibtn_return_home, "field 'mIbtnReturnHome'");
        view = finder.findRequiredView(source, R.id.ibtn_order_detail, "field 'mIbtnOrderDetail'");
        target.mIbtnOrderDetail = finder.castView(view, R.id.ibtn_order_detail, "field 'mIbtnOrderDetail'");
        view = finder.findRequiredView(source, R.id.rl_pay_detail, "field 'rlPayDetail'");
        target.rlPayDetail = finder.castView(view, R.id.rl_pay_detail, "field 'rlPayDetail'");
        return unbinder;
    }

    /**
     * An overridable hook, so a subclass binder can return an unbinder that clears more fields.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends com.renvero.ui.activity.pay.PayDetailActivity> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        /**
         * Throws on a second call. Nulling target after clearViews stops the unbinder from holding
         * on to the activity.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.mTvPayDetailWay = null;
            target.mTvPayDetailNumber = null;
            target.mTvPayDetailMoney = null;
            target.mTvPayWay = null;
            target.mIbtnReturnHome = null;
            target.mIbtnOrderDetail = null;
            target.rlPayDetail = null;
        }
    }
}
