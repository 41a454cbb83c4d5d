/*
 * Binds the six views of the password-recovery screen onto the activity's fields and returns an
 * unbinder that clears them again. For each field, bind looks up the view by resource id in the
 * source through the Finder, casts it to the field's declared type and assigns it. The unbinder
 * keeps a reference to the same target and nulls those fields when unbind is called. Each bind is
 * meant to be followed by at most one unbind.
 */
package com.renvero.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;
import com.renvero.ui.view.ClearEditText;
import com.renvero.ui.view.PswEditText;

public class ForgetPswActivity$$ViewBinder<T extends ForgetPswActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first but returned only after all six fields are assigned.
    ForgetPswUnbinder<T> unbinder = createUnbinder(target);
    // The field description is passed to both the lookup and the cast, so either step can name the
    // field it was working on.
    target.mEdtPhone = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone'"), R.id.edt_phone, "field 'mEdtPhone'");
    target.mEdtPsw = (PswEditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_psw, "field 'mEdtPsw'"), R.id.edt_psw, "field 'mEdtPsw'");
    target.mEdtPswAgain = (PswEditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_psw_again, "field 'mEdtPswAgain'"), R.id.edt_psw_again, "field 'mEdtPswAgain'");
    target.mEdtVerificationCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_verification_code, "field 'mEdtVerificationCode'"), R.id.edt_verification_code, "field 'mEdtVerificationCode'");
    target.mTvObtainVerificationCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_obtain_verification_code, "field 'mTvObtainVerificationCode'"), R.id.tv_obtain_verification_code, "field 'mTvObtainVerificationCode'");
    target.mIbtnForgetBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ibtn_forget_btn, "field 'mIbtnForgetBtn'"), R.id.ibtn_forget_btn, "field 'mIbtnForgetBtn'");
    return unbinder;
  }

  /**
   * This is protected so a subclass binder can return its own unbinder, for example one that
   * overrides clearFields to null extra fields.
   */
  protected ForgetPswUnbinder<T> createUnbinder(T target) {
    return new ForgetPswUnbinder<T>(target);
  }

  protected static class ForgetPswUnbinder<T extends ForgetPswActivity> implements Unbinder {
    private T target;

    protected ForgetPswUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind sets target to null at the end. A second call therefore throws here
      // instead of doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * This must null every field that bind assigns. A field added to bind but not added here would
     * keep its view after unbind.
     */
    protected void clearFields(T target) {
      target.mEdtPhone = null;
      target.mEdtPsw = null;
      target.mEdtPswAgain = null;
      target.mEdtVerificationCode = null;
      target.mTvObtainVerificationCode = null;
      target.mIbtnForgetBtn = null;
    }
  }
}
