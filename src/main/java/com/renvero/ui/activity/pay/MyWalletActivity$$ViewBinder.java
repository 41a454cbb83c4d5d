/*
 * Wires MyWalletActivity's annotated view fields to the views in its layout with ButterKnife, and
 * clears them again later. bind looks up each required id in the source, casts the view to the
 * field's type and stores it on the target. It then returns an unbinder that holds the target. A
 * single unbind call nulls those same seven fields and drops the target, so bind must come first
 * and each binding can be unbound once.
 */
package com.renvero.ui.activity.pay;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class MyWalletActivity$$ViewBinder<T extends com.renvero.ui.activity.pay.MyWalletActivity> implements ViewBinder<T> {
    /**
     * findRequiredView fails the whole bind if an id is absent from the layout, and the quoted
     * field name goes into that error. Fields are assigned one after another, so fields bound
     * earlier are already set when a later lookup fails. The unbinder is created before any lookup
     * so that it is tied to this exact target.
     */
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
        target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
        view = finder.findRequiredView(source, R.id.title_back_title, "field 'mTitleBackTitle'");
        target.mTitleBackTitle = finder.castView(view, R.id.title_back_title, "field 'mTitleBackTitle'");
        view = finder.findRequiredView(source, R.id.tv_account_balance_detail, "field 'mTvAccountBalanceDetail'");
        target.mTvAccountBalanceDetail = finder.castView(view, R.id.tv_account_balance_detail, "field 'mTvAccountBalanceDetail'");
        view = finder.findRequiredView(source, R.id.tv_account_balance, "field 'mTvAccountBalance'");
        target.mTvAccountBalance = finder.castView(view, R.id.tv_account_balance, "field 'mTvAccountBalance'");
        view = finder.findRequiredView(source, R.id.mctv_account_balance_recharge, "field 'mMctvAccountBalanceRecharge'");
        target.mMctvAccountBalanceRecharge = finder.castView(view, R.id.mctv_account_balance_recharge, "field 'mMctvAccountBalanceRecharge'");
        view = finder.findRequiredView(source, R.id.mctv_account_balance_withdraw, "field 'mMctvAccountBalanceWithdraw'");
        target.mMctvAccountBalanceWithdraw = finder.castView(view, R.id.mctv_account_balance_withdraw, "field 'mMctvAccountBalanceWithdraw'");
        view = finder.findRequiredView(source, R.id.mctv_authentication, "field 'mMctvAuthentication'");
        target.mMctvAuthentication = finder.castView(view, R.id.mctv_authentication, "field 'mMctvAuthentication'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return its own unbinder, for example one that also
     * clears extra fields.
     */
    protected BindingUnbinder<T> createUnbinder(T target) {
        return new BindingUnbinder<>(target);
    }

    protected static class BindingUnbinder<T extends com.renvero.ui.activity.pay.MyWalletActivity> implements Unbinder {
        private T target;

        protected BindingUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws because target is already null. Clearing target after clearViews
         * stops the unbinder from keeping the activity reachable.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.mBack = null;
            target.mTitleBackTitle = null;
            target.mTvAccountBalanceDetail = null;
            target.mTvAccountBalance = null;
            target.mMctvAccountBalanceRecharge = null;
            target.mMctvAccountBalanceWithdraw = null;
            target.mMctvAuthentication = null;
        }
    }
}
