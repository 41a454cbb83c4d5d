/*
 * Binds the seven view fields of an AddressAddActivity from a view source and later clears them.
 * bind looks up each required view by resource id, casts it into the matching field, and returns
 * the unbinder made by createUnbinder. Calling unbind on that object nulls the same seven fields
 * and drops its reference to the target, so it works once per bind.
 */
package com.renvero.ui.activity.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

// Generated code from Butter Knife. Do not modify!
public class AddressAddActivity$$ViewBinder<T extends AddressAddActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can return an unbinder that also clears
    // fields of its own.
    AddressAddUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted field name is only
    // used in that error message.
    view = finder.findRequiredView(source, R.id.tv_address_street, "field 'mTvAddressStreet'");
    target.mTvAddressStreet = finder.castView(view, R.id.tv_address_street, "field 'mTvAddressStreet'");
    view = finder.findRequiredView(source, R.id.ibtn_address_add_save, "field 'mIbtnAddressAddSave'");
    target.mIbtnAddressAddSave = finder.castView(view, R.id.ibtn_address_add_save, "field 'mIbtnAddressAddSave'");
    view = finder.findRequiredView(source, R.id.mctv_address_area, "field 'mMctvAddressSelector'");
    target.mMctvAddressSelector = finder.castView(view, R.id.mctv_address_area, "field 'mMctvAddressSelector'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.edt_address_user, "field 'mEdtAddressUser'");
    target.mEdtAddressUser = finder.castView(view, R.id.edt_address_user, "field 'mEdtAddressUser'");
    view = finder.findRequiredView(source, R.id.edt_address_phone, "field 'mEdtAddressPhone'");
    target.mEdtAddressPhone = finder.castView(view, R.id.edt_address_phone, "field 'mEdtAddressPhone'");
    view = finder.findRequiredView(source, R.id.edt_address_street, "field 'mEdtAddressStreet'");
    target.mEdtAddressStreet = finder.castView(view, R.id.edt_address_street, "field 'mEdtAddressStreet'");
    return viewBinding;
  }

  protected AddressAddUnbinder<T> createUnbinder(T target) {
    return new AddressAddUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind, which is the only place its reference is released.
   */
  protected static class AddressAddUnbinder<T extends AddressAddActivity> implements Unbinder {
    private T target;

    protected AddressAddUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second unbind throws instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Must null every field that bind assigned; a field added to bind but not here would keep its
     * view after unbind.
     */
    protected void unbindViews(T target) {
      target.mTvAddressStreet = null;
      target.mIbtnAddressAddSave = null;
      target.mMctvAddressSelector = null;
      target.mTitle = null;
      target.mEdtAddressUser = null;
      target.mEdtAddressPhone = null;
      target.mEdtAddressStreet = null;
    }
  }
}
