/*
 * Binds AddressActivity's list, empty-state image, add button and title view to their ids in the
 * given source. It returns an unbinder that nulls the same four fields. Every lookup is required,
 * so a layout missing any of these ids fails binding, and the message names the field.
 */
package com.renvero.ui.activity.setting;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class AddressActivity$$ViewBinder<T extends AddressActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    AddressViewUnbinder<T> unbinder = createUnbinder(target);
    // castView checks the found view against the field's declared type, here ListView, before it
    // is assigned.
    target.mLvAddress = finder.castView(finder.findRequiredView(source, R.id.lv_address, "field 'mLvAddress'"), R.id.lv_address, "field 'mLvAddress'");
    target.mIvDatasNull = finder.castView(finder.findRequiredView(source, R.id.iv_datas_null, "field 'mIvDatasNull'"), R.id.iv_datas_null, "field 'mIvDatasNull'");
    target.mIbtnAddressAdd = finder.castView(finder.findRequiredView(source, R.id.ibtn_address_add, "field 'mIbtnAddressAdd'"), R.id.ibtn_address_add, "field 'mIbtnAddressAdd'");
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title, "field 'mTitle'");
    return unbinder;
  }

  protected AddressViewUnbinder<T> createUnbinder(T target) {
    return new AddressViewUnbinder<T>(target);
  }

  protected static class AddressViewUnbinder<T extends AddressActivity> implements Unbinder {
    private T target;

    protected AddressViewUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The first call drops the target reference, so a second unbind throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mLvAddress = null;
      target.mIvDatasNull = null;
      target.mIbtnAddressAdd = null;
      target.mTitle = null;
    }
  }
}
