/*
 * Binds the announcement list, search box, search button and empty-state image of
 * AnnouncementsActivity into its fields through ButterKnife's Finder. It returns an Unbinder that
 * nulls those same four fields. Each view is looked up by id as required and then cast to its
 * field's type. The unbinder keeps the activity only until its single unbind call.
 */
package com.renvero.ui.activity.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

/**
 * 公告
 */
@SuppressWarnings("ALL")
public class AnnouncementsActivity$$ViewBinder<T extends AnnouncementsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is returned only if all four required lookups succeed. A missing id makes
    // findRequiredView throw with the quoted field description.
    AnnouncementsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.lv_announcement, "field 'mLvAnnouncement'");
    target.mLvAnnouncement = finder.castView(view, R.id.lv_announcement, "field 'mLvAnnouncement'");
    view = finder.findRequiredView(source, R.id.edt_search, "field 'mEdtSearch'");
    target.mEdtSearch = finder.castView(view, R.id.edt_search, "field 'mEdtSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    view = finder.findRequiredView(source, R.id.iv_datas_null, "field 'mIvDatasNull'");
    target.mIvDatasNull = finder.castView(view, R.id.iv_datas_null, "field 'mIvDatasNull'");
    return unbinder;
  }

  protected AnnouncementsUnbinder<T> createUnbinder(T target) {
    return new AnnouncementsUnbinder<T>(target);
  }

  protected static class AnnouncementsUnbinder<T extends AnnouncementsActivity> implements Unbinder {
    private T target;

    protected AnnouncementsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already released, so calling unbind twice throws
      // rather than clearing again.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.mLvAnnouncement = null;
      target.mEdtSearch = null;
      target.mTvSearch = null;
      target.mIvDatasNull = null;
    }
  }
}
