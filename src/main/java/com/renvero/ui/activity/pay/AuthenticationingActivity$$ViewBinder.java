/*
 * Binds AuthenticationingActivity's single success-button field to the ibtn_success view and
 * clears it on unbind. bind creates the unbinder first; findRequiredView then fails if the layout
 * lacks that id, and castView casts the view to the field's ImageButton type. unbind nulls the
 * field once. A second call throws IllegalStateException, because the stored target is already
 * null by then.
 */
package com.renvero.ui.activity.pay;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class AuthenticationingActivity$$ViewBinder<T extends AuthenticationingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        AuthenticationingActivityUnbinder<T> unbinder = createUnbinder(target);
        target.mIbtnSuccess = finder.castView(finder.findRequiredView(source, R.id.ibtn_success, "field 'mIbtnSuccess'"), R.id.ibtn_success, "field 'mIbtnSuccess'");
        return unbinder;
    }

    protected AuthenticationingActivityUnbinder<T> createUnbinder(T target) {
        return new AuthenticationingActivityUnbinder<>(target);
    }

    protected static class AuthenticationingActivityUnbinder<T extends AuthenticationingActivity> implements Unbinder {
        private T target;

        protected AuthenticationingActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearBindings(target);
            target = null;
        }

        protected void clearBindings(T target) {
            target.mIbtnSuccess = null;
        }
    }
}
