/*
 * Binds the InvoiceActivity view fields to views looked up by id in the source and returns an
 * Unbinder that nulls those same fields. InvoiceActivity relies on these being set before
 * initViews runs: it reads the radio buttons' selected state and toggles label, edit box and hint
 * visibility. The fields assigned in bind and cleared in unbindViews must stay the same set. A
 * field added to only one of them would either stay bound after unbinding or never be set.
 */
package com.renvero.ui.activity.buy;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;
import com.renvero.ui.view.ClearEditText;

public class InvoiceActivity$$ViewBinder<T extends com.renvero.ui.activity.buy.InvoiceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first, through the overridable createUnbinder, and is returned only
    // once every lookup below has succeeded.
    InvoiceUnbinder unbinder = createUnbinder(target);
    View view;
    // Each required lookup throws with the quoted field name if the id is absent, so one missing
    // view aborts binding and leaves the remaining fields unset.
    view = finder.findRequiredView(source, R.id.tv_cancle_invoice, "field 'mTvCancleInvoice'");
    target.mTvCancleInvoice = finder.castView(view, R.id.tv_cancle_invoice, "field 'mTvCancleInvoice'");
    view = finder.findRequiredView(source, R.id.rbtn_invoice_person, "field 'mRbtnInvoicePerson'");
    target.mRbtnInvoicePerson = finder.castView(view, R.id.rbtn_invoice_person, "field 'mRbtnInvoicePerson'");
    view = finder.findRequiredView(source, R.id.rbtn_invoice_general, "field 'mRbtnInvoiceGeneral'");
    target.mRbtnInvoiceGeneral = finder.castView(view, R.id.rbtn_invoice_general, "field 'mRbtnInvoiceGeneral'");
    view = finder.findRequiredView(source, R.id.rbtn_invoice_dedicated, "field 'mRbtnInvoiceDedicated'");
    target.mRbtnInvoiceDedicated = finder.castView(view, R.id.rbtn_invoice_dedicated, "field 'mRbtnInvoiceDedicated'");
    view = finder.findRequiredView(source, R.id.rg_invoice, "field 'mRgInvoice'");
    target.mRgInvoice = finder.castView(view, R.id.rg_invoice, "field 'mRgInvoice'");
    view = finder.findRequiredView(source, R.id.tv_invoice_prefix, "field 'mTvInvoicePrefix'");
    target.mTvInvoicePrefix = finder.castView(view, R.id.tv_invoice_prefix, "field 'mTvInvoicePrefix'");
    // The two edit fields are cast to ClearEditText, whose shake() the activity calls when save
    // validation fails.
    view = finder.findRequiredView(source, R.id.edt_invoice_prefix, "field 'mEdtInvoicePrefix'");
    target.mEdtInvoicePrefix = finder.castView(view, R.id.edt_invoice_prefix, "field 'mEdtInvoicePrefix'");
    view = finder.findRequiredView(source, R.id.tv_invoice_number, "field 'mTvInvoiceNumber'");
    target.mTvInvoiceNumber = finder.castView(view, R.id.tv_invoice_number, "field 'mTvInvoiceNumber'");
    view = finder.findRequiredView(source, R.id.edt_invoice_number, "field 'mEdtInvoiceNumber'");
    target.mEdtInvoiceNumber = finder.castView(view, R.id.edt_invoice_number, "field 'mEdtInvoiceNumber'");
    // The save button and the three radio buttons get no listener here; the activity's
    // onClick(View, int) switches on their ids.
    view = finder.findRequiredView(source, R.id.ibtn_save, "field 'mIbtnSave'");
    target.mIbtnSave = finder.castView(view, R.id.ibtn_save, "field 'mIbtnSave'");
    view = finder.findRequiredView(source, R.id.tv_invoice_hint, "field 'mTvInvoiceHint'");
    target.mTvInvoiceHint = finder.castView(view, R.id.tv_invoice_hint, "field 'mTvInvoiceHint'");
    view = finder.findRequiredView(source, R.id.tv_invoice_hints, "field 'mTvInvoiceHints'");
    target.mTvInvoiceHints = finder.castView(view, R.id.tv_invoice_hints, "field 'mTvInvoiceHints'");
    return unbinder;
  }

  protected InvoiceUnbinder<T> createUnbinder(T target) {
    return new InvoiceUnbinder<T>(target);
  }

  protected static class InvoiceUnbinder<T extends com.renvero.ui.activity.buy.InvoiceActivity> implements Unbinder {
    private T target;

    protected InvoiceUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching an
      // activity that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Clears every field that bind set, so the activity no longer holds references to those views
     * after unbinding.
     */
    protected void unbindViews(T target) {
      target.mTvCancleInvoice = null;
      target.mRbtnInvoicePerson = null;
      target.mRbtnInvoiceGeneral = null;
      target.mRbtnInvoiceDedicated = null;
      target.mRgInvoice = null;
      target.mTvInvoicePrefix = null;
      target.mEdtInvoicePrefix = null;
      target.mTvInvoiceNumber = null;
      target.mEdtInvoiceNumber = null;
      target.mIbtnSave = null;
      target.mTvInvoiceHint = null;
      target.mTvInvoiceHints = null;
    }
  }
}
