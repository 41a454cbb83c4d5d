/*
 * Binds the three password inputs of a ChangePswActivity by resource id, and returns an unbinder
 * that nulls them. bind and unbindViews touch the same three fields, and the unbinder releases its
 * target after its one allowed use.
 */
package com.renvero.ui.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

// Generated code from Butter Knife. Do not modify!
public class ChangePswActivity$$ViewBinder<T extends ChangePswActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ChangePswUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field name if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.edt_change_psw_old, "field 'mEdtChangePswOld'");
    target.mEdtChangePswOld = finder.castView(view, R.id.edt_change_psw_old, "field 'mEdtChangePswOld'");
    view = finder.findRequiredView(source, R.id.edt_change_psw_new, "field 'mEdtChangePswNew'");
    target.mEdtChangePswNew = finder.castView(view, R.id.edt_change_psw_new, "field 'mEdtChangePswNew'");
    view = finder.findRequiredView(source, R.id.edt_change_psw_news, "field 'mEdtChangePswNews'");
    target.mEdtChangePswNews = finder.castView(view, R.id.edt_change_psw_news, "field 'mEdtChangePswNews'");
    return viewBinding;
  }

  protected ChangePswUnbinder<T> createUnbinder(T target) {
    return new ChangePswUnbinder<T>(target);
  }

  protected static class ChangePswUnbinder<T extends ChangePswActivity> implements Unbinder {
    private T target;

    protected ChangePswUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target reference is already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Keep in step with bind; any field bound there but not cleared here would outlive unbind.
     */
    protected void unbindViews(T target) {
      target.mEdtChangePswOld = null;
      target.mEdtChangePswNew = null;
      target.mEdtChangePswNews = null;
    }
  }
}
