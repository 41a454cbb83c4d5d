/*
 * Binds the search screen's eight views into SearchActivity fields by resource id, and returns an
 * unbinder that sets the same fields back to null. Every lookup uses findRequiredView, so the
 * layout must contain all eight ids. castView checks that each view matches its field's type, so
 * the edit field must be a ClearEditText and the history area a PercentRelativeLayout. The
 * unbinder keeps the activity until unbind, which works once and throws on a second call.
 */
package com.renvero.ui.activity.other;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;
import com.renvero.ui.view.ClearEditText;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first, through the overridable createUnbinder, so a subclass can return its own
    // unbinder.
    SearchViewUnbinder<T> unbinder = createUnbinder(target);
    target.mIbtnSearchDelete = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ibtn_search_delete, "field 'mIbtnSearchDelete'"), R.id.ibtn_search_delete, "field 'mIbtnSearchDelete'");
    target.mLvSearchHistory = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_search_history, "field 'mLvSearchHistory'"), R.id.lv_search_history, "field 'mLvSearchHistory'");
    target.mLvSearch = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.lv_search, "field 'mLvSearch'"), R.id.lv_search, "field 'mLvSearch'");
    target.mBack = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'mBack'"), R.id.back, "field 'mBack'");
    target.mEdtHeadSearch = (ClearEditText) finder.castView((View) finder.findRequiredView(source, R.id.edt_head_search, "field 'mEdtHeadSearch'"), R.id.edt_head_search, "field 'mEdtHeadSearch'");
    target.mTvSearch = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch'"), R.id.tv_search, "field 'mTvSearch'");
    target.rlHistory = (PercentRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_history, "field 'rlHistory'"), R.id.rl_history, "field 'rlHistory'");
    target.mIvDatasNull = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_datas_null, "field 'mIvDatasNull'"), R.id.iv_datas_null, "field 'mIvDatasNull'");
    return unbinder;
  }

  protected SearchViewUnbinder<T> createUnbinder(T target) {
    return new SearchViewUnbinder<T>(target);
  }

  protected static class SearchViewUnbinder<T extends SearchActivity> implements Unbinder {
    private T target;

    protected SearchViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so calling unbind again throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears the same fields that bind sets; a field added to bind needs a matching line here.
     */
    protected void unbindViews(T target) {
      target.mIbtnSearchDelete = null;
      target.mLvSearchHistory = null;
      target.mLvSearch = null;
      target.mBack = null;
      target.mEdtHeadSearch = null;
      target.mTvSearch = null;
      target.rlHistory = null;
      target.mIvDatasNull = null;
    }
  }
}
