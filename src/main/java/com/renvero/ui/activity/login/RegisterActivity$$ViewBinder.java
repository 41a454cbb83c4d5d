/*
 * Finds each register-screen view by id in the source and assigns it to the matching field of the
 * target activity, then returns an unbinder that nulls those same fields. bind must run before any
 * bound field is read. unbind may be called once, because a second call throws.
 */
package com.renvero.ui.activity.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and holds the target, so that unbind can later
    // null every field assigned below.
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the given description if the id is missing from the source, so
    // all eight fields are non-null once bind returns. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone'");
    target.mEdtPhone = finder.castView(view, R.id.edt_phone, "field 'mEdtPhone'");
    view = finder.findRequiredView(source, R.id.edt_psw, "field 'mEdtPsw'");
    target.mEdtPsw = finder.castView(view, R.id.edt_psw, "field 'mEdtPsw'");
    view = finder.findRequiredView(source, R.id.edt_verification_code, "field 'mEdtRegisterVerificationCode'");
    target.mEdtRegisterVerificationCode = finder.castView(view, R.id.edt_verification_code, "field 'mEdtRegisterVerificationCode'");
    view = finder.findRequiredView(source, R.id.tv_obtain_verification_code, "field 'mTvObtainVerificationCode'");
    target.mTvObtainVerificationCode = finder.castView(view, R.id.tv_obtain_verification_code, "field 'mTvObtainVerificationCode'");
    view = finder.findRequiredView(source, R.id.edt_psw_again, "field 'mEdtPswAgain'");
    target.mEdtPswAgain = finder.castView(view, R.id.edt_psw_again, "field 'mEdtPswAgain'");
    view = finder.findRequiredView(source, R.id.ibtn_register_btn, "field 'mIbtnRegisterBtn'");
    target.mIbtnRegisterBtn = finder.castView(view, R.id.ibtn_register_btn, "field 'mIbtnRegisterBtn'");
    view = finder.findRequiredView(source, R.id.protocol_chose, "field 'mCbProtocol'");
    target.mCbProtocol = finder.castView(view, R.id.protocol_chose, "field 'mCbProtocol'");
    view = finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol'");
    target.mTvProtocol = finder.castView(view, R.id.tv_protocol, "field 'mTvProtocol'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends RegisterActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks bindings that are already cleared, so a repeated unbind fails loudly
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      this.target = null;
    }

    /**
     * Nulls exactly the eight fields that bind assigns. A new binding added in bind needs a
     * matching line here, or its view outlives unbind.
     */
    protected void clearFields(T target) {
      target.mEdtPhone = null;
      target.mEdtPsw = null;
      target.mEdtRegisterVerificationCode = null;
      target.mTvObtainVerificationCode = null;
      target.mEdtPswAgain = null;
      target.mIbtnRegisterBtn = null;
      target.mCbProtocol = null;
      target.mTvProtocol = null;
    }
  }
}
