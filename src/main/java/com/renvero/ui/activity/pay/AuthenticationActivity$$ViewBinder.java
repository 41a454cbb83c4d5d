/*
 * Connects AuthenticationActivity's sixteen annotated view fields to views in its layout, and
 * later clears them. bind creates the unbinder first. It then looks up each view by its resource
 * id with findRequiredView, casts it to the field's type with castView and assigns it to the
 * target. The quoted field description is passed along so an error can name the field when a view
 * is missing or has the wrong type. The returned unbinder holds the target until unbind, which
 * nulls the fields once and then drops its reference.
 */
package com.renvero.ui.activity.pay;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any field is assigned, so an overriding createUnbinder
        // sees the target with its views not yet bound.
        AuthenticationActivityUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws if the layout has no view with this id. A layout missing any one
        // of these ids therefore fails at that line, and the fields after it are never assigned.
        target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
        target.mTvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
        target.mEdtName = finder.castView(finder.findRequiredView(source, R.id.edt_name, "field 'mEdtName'"), R.id.edt_name, "field 'mEdtName'");
        target.mTvIdNumber = finder.castView(finder.findRequiredView(source, R.id.tv_id_number, "field 'mTvIdNumber'"), R.id.tv_id_number, "field 'mTvIdNumber'");
        target.mEdtIdNumber = finder.castView(finder.findRequiredView(source, R.id.edt_id_number, "field 'mEdtIdNumber'"), R.id.edt_id_number, "field 'mEdtIdNumber'");
        target.mTvPhone = finder.castView(finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'"), R.id.tv_phone, "field 'mTvPhone'");
        target.mEdtPhone = finder.castView(finder.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone'"), R.id.edt_phone, "field 'mEdtPhone'");
        target.mTvVerificationCode = finder.castView(finder.findRequiredView(source, R.id.tv_verification_code, "field 'mTvVerificationCode'"), R.id.tv_verification_code, "field 'mTvVerificationCode'");
        target.mEdtVerificationCode = finder.castView(finder.findRequiredView(source, R.id.edt_verification_code, "field 'mEdtVerificationCode'"), R.id.edt_verification_code, "field 'mEdtVerificationCode'");
        target.mTvObtainVerificationCode = finder.castView(finder.findRequiredView(source, R.id.tv_obtain_verification_code, "field 'mTvObtainVerificationCode'"), R.id.tv_obtain_verification_code, "field 'mTvObtainVerificationCode'");
        target.mRlVerficationCode = finder.castView(finder.findRequiredView(source, R.id.rl_verfication_code, "field 'mRlVerficationCode'"), R.id.rl_verfication_code, "field 'mRlVerficationCode'");
        target.mTvId = finder.castView(finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'"), R.id.tv_id, "field 'mTvId'");
        target.mIbtnAuthenticationOne = finder.castView(finder.findRequiredView(source, R.id.ibtn_authentication_one, "field 'mIbtnAuthenticationOne'"), R.id.ibtn_authentication_one, "field 'mIbtnAuthenticationOne'");
        target.mIbtnAuthenticationTwo = finder.castView(finder.findRequiredView(source, R.id.ibtn_authentication_two, "field 'mIbtnAuthenticationTwo'"), R.id.ibtn_authentication_two, "field 'mIbtnAuthenticationTwo'");
        target.mRlAuthentication = finder.castView(finder.findRequiredView(source, R.id.rl_authentication, "field 'mRlAuthentication'"), R.id.rl_authentication, "field 'mRlAuthentication'");
        target.mIbtnAuthentication = finder.castView(finder.findRequiredView(source, R.id.ibtn_authentication, "field 'mIbtnAuthentication'"), R.id.ibtn_authentication, "field 'mIbtnAuthentication'");
        return unbinder;
    }

    /**
     * Being protected, this lets a binder for a subclass of the activity return its own unbinder
     * that clears extra fields as well.
     */
    protected AuthenticationActivityUnbinder<T> createUnbinder(T target) {
        return new AuthenticationActivityUnbinder<>(target);
    }

    protected static class AuthenticationActivityUnbinder<T extends AuthenticationActivity> implements Unbinder {
        /**
         * Set to null by the first unbind; that null is how a repeated call is detected.
         */
        private T target;

        protected AuthenticationActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of touching the target again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearBindings(target);
            target = null;
        }

        /**
         * Nulls the same sixteen fields that bind assigns. A field added to bind must be added
         * here too, or its view stays referenced after unbind.
         */
        protected void clearBindings(T target) {
            target.mTitle = null;
            target.mTvName = null;
            target.mEdtName = null;
            target.mTvIdNumber = null;
            target.mEdtIdNumber = null;
            target.mTvPhone = null;
            target.mEdtPhone = null;
            target.mTvVerificationCode = null;
            target.mEdtVerificationCode = null;
            target.mTvObtainVerificationCode = null;
            target.mRlVerficationCode = null;
            target.mTvId = null;
            target.mIbtnAuthenticationOne = null;
            target.mIbtnAuthenticationTwo = null;
            target.mRlAuthentication = null;
            target.mIbtnAuthentication = null;
        }
    }
}
