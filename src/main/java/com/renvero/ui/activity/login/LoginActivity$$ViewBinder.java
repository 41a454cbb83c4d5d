/*
 * Binds the thirteen views of the login screen onto the activity's fields and returns an unbinder
 * that nulls them again. The bound views are the phone, password and code inputs, the login
 * button, four link texts, the obtain-code text, two form containers and two footer containers.
 * Each view is looked up by resource id in the source, cast to the field's declared type and
 * assigned. The returned unbinder nulls the same thirteen fields once and throws if unbind is
 * called a second time.
 */
package com.renvero.ui.activity.login;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;
import com.renvero.ui.view.ClearEditText;
import com.renvero.ui.view.PswEditText;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is built from the target before any lookup and returned only after all thirteen
    // fields are set.
    LoginUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes the field description twice, once to find the view and once to cast it,
    // so the field can be named at either step.
    target.mEdtPhone = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_phone, "field 'mEdtPhone'"), R.id.edt_phone, "field 'mEdtPhone'");
    target.mEdtPsw = (PswEditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_psw, "field 'mEdtPsw'"), R.id.edt_psw, "field 'mEdtPsw'");
    target.mIbtnLoginBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ibtn_login_btn, "field 'mIbtnLoginBtn'"), R.id.ibtn_login_btn, "field 'mIbtnLoginBtn'");
    // Both footer containers are cast to the percent layout classes declared on the activity.
    // Changing a field's type there means changing the cast here as well.
    target.mPrlProtocol = (PercentRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.prl_protocol, "field 'mPrlProtocol'"), R.id.prl_protocol, "field 'mPrlProtocol'");
    target.mPrlAction = (PercentRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.prl_action, "field 'mPrlAction'"), R.id.prl_action, "field 'mPrlAction'");
    target.mTvProtocol = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_protocol, "field 'mTvProtocol'"), R.id.tv_protocol, "field 'mTvProtocol'");
    target.mTvForget = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_forget, "field 'mTvForget'"), R.id.tv_forget, "field 'mTvForget'");
    target.mTvRegister = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_register, "field 'mTvRegister'"), R.id.tv_register, "field 'mTvRegister'");
    target.mTvFastLogin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fast_login, "field 'mTvFastLogin'"), R.id.tv_fast_login, "field 'mTvFastLogin'");
    target.mLlNormalLogin = (PercentLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_normal_login, "field 'mLlNormalLogin'"), R.id.ll_normal_login, "field 'mLlNormalLogin'");
    // The code input is bound as a ClearEditText on this screen, which is the type the activity
    // calls shake on.
    target.mEdtVerificationCode = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_verification_code, "field 'mEdtVerificationCode'"), R.id.edt_verification_code, "field 'mEdtVerificationCode'");
    target.mTvObtainVerificationCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_obtain_verification_code, "field 'mTvObtainVerificationCode'"), R.id.tv_obtain_verification_code, "field 'mTvObtainVerificationCode'");
    target.mLlFastLogin = (PercentLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_fast_login, "field 'mLlFastLogin'"), R.id.ll_fast_login, "field 'mLlFastLogin'");
    return unbinder;
  }

  /**
   * This is protected so a subclass binder can supply an unbinder that clears more fields.
   */
  protected LoginUnbinder<T> createUnbinder(T target) {
    return new LoginUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind runs and then drops the reference. The target being null is what
   * marks the bindings as cleared.
   */
  protected static class LoginUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    protected LoginUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * The list of fields here must match the thirteen assigned in bind. A field missing from this
     * list keeps its view after unbind.
     */
    protected void clearFields(T target) {
      target.mEdtPhone = null;
      target.mEdtPsw = null;
      target.mIbtnLoginBtn = null;
      target.mPrlProtocol = null;
      target.mPrlAction = null;
      target.mTvProtocol = null;
      target.mTvForget = null;
      target.mTvRegister = null;
      target.mTvFastLogin = null;
      target.mLlNormalLogin = null;
      target.mEdtVerificationCode = null;
      target.mTvObtainVerificationCode = null;
      target.mLlFastLogin = null;
    }
  }
}
