/*
 * Binds the seven view fields of a ReturnEditActivity to the views found in source by resource id,
 * and returns an unbinder that later sets those fields back to null. bind fills the fields one
 * after another, and createUnbinder can be overridden to supply a different unbinder. The unbinder
 * keeps the target only until unbind is called, so unbind works once per bind.
 */
package com.renvero.ui.activity.buy;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

public class ReturnEditActivity$$ViewBinder<T extends com.renvero.ui.activity.buy.ReturnEditActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ActivityUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when source has no view with this id, and castView converts the found
    // view to the field's declared type; every line below uses the same lookup-then-cast pattern
    // for its own id.
    target.mEdtRecevierName = finder.castView(finder.findRequiredView(source, R.id.edt_recevier_name, "field 'mEdtRecevierName'"), R.id.edt_recevier_name, "field 'mEdtRecevierName'");
    target.mEdtMobile = finder.castView(finder.findRequiredView(source, R.id.edt_mobile, "field 'mEdtMobile'"), R.id.edt_mobile, "field 'mEdtMobile'");
    target.mEdtLocation = finder.castView(finder.findRequiredView(source, R.id.edt_location, "field 'mEdtLocation'"), R.id.edt_location, "field 'mEdtLocation'");
    target.mEdtAddressDetail = finder.castView(finder.findRequiredView(source, R.id.edt_address_detail, "field 'mEdtAddressDetail'"), R.id.edt_address_detail, "field 'mEdtAddressDetail'");
    target.mEdtCourierCompany = finder.castView(finder.findRequiredView(source, R.id.edt_courier_company, "field 'mEdtCourierCompany'"), R.id.edt_courier_company, "field 'mEdtCourierCompany'");
    target.mEdtCourierNumber = finder.castView(finder.findRequiredView(source, R.id.edt_courier_number, "field 'mEdtCourierNumber'"), R.id.edt_courier_number, "field 'mEdtCourierNumber'");
    target.mIbtnCommit = finder.castView(finder.findRequiredView(source, R.id.ibtn_commit, "field 'mIbtnCommit'"), R.id.ibtn_commit, "field 'mIbtnCommit'");
    return unbinder;
  }

  protected ActivityUnbinder<T> createUnbinder(T target) {
    return new ActivityUnbinder<T>(target);
  }

  protected static class ActivityUnbinder<T extends com.renvero.ui.activity.buy.ReturnEditActivity> implements Unbinder {
    private T target;

    protected ActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    /**
     * Clears exactly the fields set in bind, so the activity keeps no view references after
     * unbinding.
     */
    protected void clearViews(T target) {
      target.mEdtRecevierName = null;
      target.mEdtMobile = null;
      target.mEdtLocation = null;
      target.mEdtAddressDetail = null;
      target.mEdtCourierCompany = null;
      target.mEdtCourierNumber = null;
      target.mIbtnCommit = null;
    }
  }
}
