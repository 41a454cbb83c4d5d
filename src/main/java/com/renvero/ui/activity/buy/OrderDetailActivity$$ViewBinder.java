/*
 * Binds four views of the order detail screen to fields of the activity, for use with ButterKnife.
 * bind looks up each required view by id, casts it to the field's type, assigns it to the target
 * and returns an unbinder that holds the target. unbind sets those fields back to null and drops
 * the target, so the fields are only usable between the two calls.
 */
package com.renvero.ui.activity.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ActivityUnbinder<T> unbinder = createUnbinder(target);
        // A required lookup means a missing id fails here, and the failure message names the
        // field. Otherwise a null would surface later when the activity uses the field.
        target.mLvOrderDetail = finder.castView(finder.findRequiredView(source, R.id.lv_order_detail, "field 'mLvOrderDetail'"), R.id.lv_order_detail, "field 'mLvOrderDetail'");
        target.mIbtnOrderOne = finder.castView(finder.findRequiredView(source, R.id.ibtn_order_one, "field 'mIbtnOrderOne'"), R.id.ibtn_order_one, "field 'mIbtnOrderOne'");
        target.mIbtnOrderTwo = finder.castView(finder.findRequiredView(source, R.id.ibtn_order_two, "field 'mIbtnOrderTwo'"), R.id.ibtn_order_two, "field 'mIbtnOrderTwo'");
        target.mIbtnOrderThree = finder.castView(finder.findRequiredView(source, R.id.ibtn_order_three, "field 'mIbtnOrderThree'"), R.id.ibtn_order_three, "field 'mIbtnOrderThree'");
        return unbinder;
    }

    /**
     * Kept as a separate protected step so a subclass binder can return its own unbinder that
     * clears more fields.
     */
    protected ActivityUnbinder<T> createUnbinder(T target) {
        return new ActivityUnbinder<>(target);
    }

    protected static class ActivityUnbinder<T extends OrderDetailActivity> implements Unbinder {
        private T target;

        protected ActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws instead of silently doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            // Dropping the reference after clearing the fields lets the activity be collected and
            // arms the double-unbind check above.
            target = null;
        }

        protected void unbindViews(T target) {
            target.mLvOrderDetail = null;
            target.mIbtnOrderOne = null;
            target.mIbtnOrderTwo = null;
            target.mIbtnOrderThree = null;
        }
    }
}
