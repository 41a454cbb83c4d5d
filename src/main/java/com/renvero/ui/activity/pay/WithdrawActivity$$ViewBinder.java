/*
 * Binds the twelve views of the withdrawal form into an activity's fields and clears them again on
 * unbind. bind fetches each view by id from source in a fixed order, casts it to the declared
 * field type and assigns it on the target. It then returns the unbinder made by createUnbinder.
 * The unbinder keeps the target until unbind, which nulls the same twelve fields and then forgets
 * the target. When a view is added or removed, the bind and unbind lists must name the same
 * fields.
 */
package com.renvero.ui.activity.pay;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;
import com.renvero.ui.view.ClearEditText;

public class WithdrawActivity$$ViewBinder<T extends WithdrawActivity>
        implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, but it is only returned once every required
        // view has been found and cast.
        WithdrawUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each findRequiredView call fails if its id is missing from source, and castView fails if
        // the view does not match the field's type; the quoted field name only labels those
        // errors.
        view = finder.findRequiredView(source, R.id.edt_withdraw_money, "field 'mEdtWithdrawMoney'");
        target.mEdtWithdrawMoney = finder.castView(view, R.id.edt_withdraw_money, "field 'mEdtWithdrawMoney'");
        view = finder.findRequiredView(source, R.id.ibtn_withdraw, "field 'mIbtnWithdraw'");
        target.mIbtnWithdraw = finder.castView(view, R.id.ibtn_withdraw, "field 'mIbtnWithdraw'");
        view = finder.findRequiredView(source, R.id.cb_withdraw_alipay, "field 'mCbWithdrawAlipay'");
        target.mCbWithdrawAlipay = finder.castView(view, R.id.cb_withdraw_alipay, "field 'mCbWithdrawAlipay'");
        view = finder.findRequiredView(source, R.id.cb_withdraw_bank_card, "field 'mCbWithdrawBankCard'");
        target.mCbWithdrawBankCard = finder.castView(view, R.id.cb_withdraw_bank_card, "field 'mCbWithdrawBankCard'");
        view = finder.findRequiredView(source, R.id.edt_withdraw_name, "field 'mEdtWithdrawName'");
        target.mEdtWithdrawName = finder.castView(view, R.id.edt_withdraw_name, "field 'mEdtWithdrawName'");
        view = finder.findRequiredView(source, R.id.tv_withdraw_number, "field 'mTvWithdrawNumber'");
        target.mTvWithdrawNumber = finder.castView(view, R.id.tv_withdraw_number, "field 'mTvWithdrawNumber'");
        view = finder.findRequiredView(source, R.id.edt_withdraw_number, "field 'mEdtWithdrawNumber'");
        target.mEdtWithdrawNumber = finder.castView(view, R.id.edt_withdraw_number, "field 'mEdtWithdrawNumber'");
        view = finder.findRequiredView(source, R.id.edt_withdraw_phone, "field 'mEdtWithdrawPhone'");
        target.mEdtWithdrawPhone = finder.castView(view, R.id.edt_withdraw_phone, "field 'mEdtWithdrawPhone'");
        view = finder.findRequiredView(source, R.id.edt_withdraw_verification_code, "field 'mEdtWithdrawVerificationCode'");
        target.mEdtWithdrawVerificationCode = finder.castView(view, R.id.edt_withdraw_verification_code, "field 'mEdtWithdrawVerificationCode'");
        view = finder.findRequiredView(source, R.id.tv_withdraw_verification_code, "field 'mTvWithdrawVerificationCode'");
        target.mTvWithdrawVerificationCode = finder.castView(view, R.id.tv_withdraw_verification_code, "field 'mTvWithdrawVerificationCode'");
        view = finder.findRequiredView(source, R.id.ll_withdraw_alipay, "field 'mLlWithdrawAlipay'");
        target.mLlWithdrawAlipay = finder.castView(view, R.id.ll_withdraw_alipay, "field 'mLlWithdrawAlipay'");
        view = finder.findRequiredView(source, R.id.ll_withdraw_bank_card, "field 'mLlWithdrawBankCard'");
        target.mLlWithdrawBankCard = finder.castView(view, R.id.ll_withdraw_bank_card, "field 'mLlWithdrawBankCard'");
        return unbinder;
    }

    /**
     * Protected hook so a subclass binder can supply an unbinder that also clears its own fields.
     */
    protected WithdrawUnbinder<T> createUnbinder(T target) {
        return new WithdrawUnbinder<T>(target);
    }

    protected static class WithdrawUnbinder<T extends WithdrawActivity>
            implements Unbinder {
        /**
         * Set by the constructor and reset to null by unbind; null means the bindings are gone.
         */
        private T target;

        protected WithdrawUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second call on the same unbinder throws here instead of touching the activity
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            target = null;
        }

        /**
         * Overrides can clear more fields; only unbind calls this, and only while target is still
         * set.
         */
        protected void unbindViews(T target) {
            target.mEdtWithdrawMoney = null;
            target.mIbtnWithdraw = null;
            target.mCbWithdrawAlipay = null;
            target.mCbWithdrawBankCard = null;
            target.mEdtWithdrawName = null;
            target.mTvWithdrawNumber = null;
            target.mEdtWithdrawNumber = null;
            target.mEdtWithdrawPhone = null;
            target.mEdtWithdrawVerificationCode = null;
            target.mTvWithdrawVerificationCode = null;
            target.mLlWithdrawAlipay = null;
            target.mLlWithdrawBankCard = null;
        }
    }
}
