/*
 * Binds the single nickname EditText of a ChangeNicknameActivity by resource id, and returns an
 * unbinder whose unbind nulls that field and can run only once.
 */
package com.renvero.ui.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

// Generated code from Butter Knife. Do not modify!
public class ChangeNicknameActivity$$ViewBinder<T extends ChangeNicknameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ChangeNicknameUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Fails with the quoted field name in its message if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.edt_change_nickname, "field 'mEdtChangeNickname'");
    target.mEdtChangeNickname = finder.castView(view, R.id.edt_change_nickname, "field 'mEdtChangeNickname'");
    return viewBinding;
  }

  protected ChangeNicknameUnbinder<T> createUnbinder(T target) {
    return new ChangeNicknameUnbinder<T>(target);
  }

  protected static class ChangeNicknameUnbinder<T extends ChangeNicknameActivity> implements Unbinder {
    private T target;

    protected ChangeNicknameUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeat call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.mEdtChangeNickname = null;
    }
  }
}
