/*
 * Binds SuggestionActivity's text box and submit button from its layout, and returns an unbinder
 * that nulls both fields. Both lookups are required ones. A repeat unbind throws, because the
 * first call drops the target.
 */
package com.renvero.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class SuggestionActivity$$ViewBinder<T extends SuggestionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SuggestionUnbinder<T> unbinder = createUnbinder(target);
    target.mEdtSuggestion = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_suggestion, "field 'mEdtSuggestion'"), R.id.edt_suggestion, "field 'mEdtSuggestion'");
    // castView checks the found view against ImageButton, the field's declared type.
    target.mIbtnSuggestionBtn = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ibtn_suggestion_btn, "field 'mIbtnSuggestionBtn'"), R.id.ibtn_suggestion_btn, "field 'mIbtnSuggestionBtn'");
    return unbinder;
  }

  protected SuggestionUnbinder<T> createUnbinder(T target) {
    return new SuggestionUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind, and clearViews must null the same two fields that bind
   * assigns.
   */
  protected static class SuggestionUnbinder<T extends SuggestionActivity> implements Unbinder {
    private T target;

    protected SuggestionUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mEdtSuggestion = null;
      target.mIbtnSuggestionBtn = null;
    }
  }
}
