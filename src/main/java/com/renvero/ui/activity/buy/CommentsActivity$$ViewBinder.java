/*
 * Binds CommentsActivity's comment list and submit button to their layout views, and returns an
 * unbinder that clears them again.
 */
package com.renvero.ui.activity.buy;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class CommentsActivity$$ViewBinder<T extends CommentsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CommentsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the bind if an id is missing from the source, so both fields are set
    // or binding stops.
    view = finder.findRequiredView(source, R.id.lv_comment, "field 'mLvComment'");
    target.mLvComment = finder.castView(view, R.id.lv_comment, "field 'mLvComment'");
    view = finder.findRequiredView(source, R.id.ibtn_comments, "field 'mIbtnComments'");
    target.mIbtnComments = finder.castView(view, R.id.ibtn_comments, "field 'mIbtnComments'");
    return unbinder;
  }

  /**
   * Overridable hook so a subclass binder can supply its own unbinder.
   */
  protected CommentsUnbinder<T> createUnbinder(T target) {
    return new CommentsUnbinder<T>(target);
  }

  protected static class CommentsUnbinder<T extends CommentsActivity> implements Unbinder {
    private T target;

    protected CommentsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once: target is nulled afterwards, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.mLvComment = null;
      target.mIbtnComments = null;
    }
  }
}
