/*
 * Connects the eleven views of the settings layout to SettingActivity's fields and undoes the link
 * later. bind looks up each id in the given source, checks the view's type through castView and
 * stores it on the target, then returns an unbinder. unbind sets each of those fields back to null
 * and drops the target.
 */
package com.renvero.ui.activity.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;
import com.renvero.ui.view.MyClickToView;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds only the target reference. Every lookup below is a required one, so an id
    // missing from the layout stops binding with an exception before the unbinder is returned.
    SettingUnbinder<T> unbinder = createUnbinder(target);
    // The account row is a percent-layout container, not a MyClickToView, and the activity gives
    // it a plain click listener of its own.
    target.mRlSettingAccount = (PercentRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_setting_account, "field 'mRlSettingAccount'"), R.id.rl_setting_account, "field 'mRlSettingAccount'");
    target.mSettingNickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.setting_nick_name, "field 'mSettingNickname'"), R.id.setting_nick_name, "field 'mSettingNickname'");
    // The seven MyClickToView rows bound here and below are the entries whose taps reach
    // SettingActivity.onViewClick.
    target.mSettingChangeNickname = (MyClickToView) finder.castView((View) finder.findRequiredView(source, R.id.setting_change_nickname, "field 'mSettingChangeNickname'"), R.id.setting_change_nickname, "field 'mSettingChangeNickname'");
    target.mSettingManagementAddress = (MyClickToView) finder.castView((View) finder.findRequiredView(source, R.id.setting_management_address, "field 'mSettingManagementAddress'"), R.id.setting_management_address, "field 'mSettingManagementAddress'");
    target.mSettingSuggestionFeedback = (MyClickToView) finder.castView((View) finder.findRequiredView(source, R.id.setting_suggestion_feedback, "field 'mSettingSuggestionFeedback'"), R.id.setting_suggestion_feedback, "field 'mSettingSuggestionFeedback'");
    target.mSettingContactUs = (MyClickToView) finder.castView((View) finder.findRequiredView(source, R.id.setting_contact_us, "field 'mSettingContactUs'"), R.id.setting_contact_us, "field 'mSettingContactUs'");
    target.mSettingAboutUs = (MyClickToView) finder.castView((View) finder.findRequiredView(source, R.id.setting_about_us, "field 'mSettingAboutUs'"), R.id.setting_about_us, "field 'mSettingAboutUs'");
    target.mSettingClearCache = (MyClickToView) finder.castView((View) finder.findRequiredView(source, R.id.setting_clear_cache, "field 'mSettingClearCache'"), R.id.setting_clear_cache, "field 'mSettingClearCache'");
    // The logout button is bound as an ImageButton, and castView rejects any other widget type
    // under this id.
    target.mIbtnSettingLogout = (ImageButton) finder.castView((View) finder.findRequiredView(source, R.id.ibtn_setting_logout, "field 'mIbtnSettingLogout'"), R.id.ibtn_setting_logout, "field 'mIbtnSettingLogout'");
    target.mSettingChangePsw = (MyClickToView) finder.castView((View) finder.findRequiredView(source, R.id.setting_change_psw, "field 'mSettingChangePsw'"), R.id.setting_change_psw, "field 'mSettingChangePsw'");
    target.mIvSettingHeadPortrait = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_setting_head_portrait, "field 'mIvSettingHeadPortrait'"), R.id.iv_setting_head_portrait, "field 'mIvSettingHeadPortrait'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder, for example one whose clearViews
   * also clears extra fields.
   */
  protected SettingUnbinder<T> createUnbinder(T target) {
    return new SettingUnbinder<T>(target);
  }

  protected static class SettingUnbinder<T extends SettingActivity> implements Unbinder {
    private T target;

    protected SettingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so only the first unbind succeeds and a repeat call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Must null the same eleven fields that bind assigns; a field added to bind but not here would
     * keep its view after unbind.
     */
    protected void clearViews(T target) {
      target.mRlSettingAccount = null;
      target.mSettingNickname = null;
      target.mSettingChangeNickname = null;
      target.mSettingManagementAddress = null;
      target.mSettingSuggestionFeedback = null;
      target.mSettingContactUs = null;
      target.mSettingAboutUs = null;
      target.mSettingClearCache = null;
      target.mIbtnSettingLogout = null;
      target.mSettingChangePsw = null;
      target.mIvSettingHeadPortrait = null;
    }
  }
}
