/*
 * Wires each view field of ConfirmOrderActivity to its layout view through Butter Knife and clears
 * those fields again on unbind. bind looks up every required id in the given source through the
 * Finder, casts the found view to the field's declared type and stores it on the target. It then
 * hands back a BindingUnbinder holding the same target. Calling unbind on that object nulls every
 * field set here and drops its own reference, so a second call fails.
 */
package com.renvero.ui.activity.buy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;
import com.renvero.ui.view.MyClickToView;
import com.renvero.ui.view.MyTitleBackView;
import com.zhy.android.percent.support.PercentRelativeLayout;

/**
 * Generic over subclasses of the activity, so a subclass can be bound with this same binder; T
 * only has to expose the package-private fields assigned below.
 */
public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity>
    implements ViewBinder<T>
{
  /**
   * Each lookup passes a field description that Butter Knife puts into its error when the id is
   * absent or the view has another type, so binding stops at the first such view and later fields
   * stay unset.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source)
  {
    // Built first but only returned after every field is set, so a caller never receives an
    // unbinder for a target that bind left half done.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView returns the view with R.id.title inside source, and castView checks it
    // against MyTitleBackView, the custom type the field declares.
    target.mTitle = ((MyTitleBackView)finder.castView(
        (View)finder.findRequiredView(source, R.id.title, "field 'mTitle'"), R.id.title,
        "field 'mTitle'"));
    target.mIvOrderLocation = ((ImageView)finder.castView(
        (View)finder.findRequiredView(source, R.id.iv_order_location, "field 'mIvOrderLocation'"), R.id.iv_order_location,
        "field 'mIvOrderLocation'"));
    target.mIvOrderArrows = ((ImageView)finder.castView(
        (View)finder.findRequiredView(source, R.id.iv_order_arrows, "field 'mIvOrderArrows'"), R.id.iv_order_arrows,
        "field 'mIvOrderArrows'"));
    target.mTvOrderConsignee = ((TextView)finder.castView(
        (View)finder.findRequiredView(source, R.id.tv_order_consignee, "field 'mTvOrderConsignee'"), R.id.tv_order_consignee,
        "field 'mTvOrderConsignee'"));
    target.mTvOrderPhone = ((TextView)finder.castView(
        (View)finder.findRequiredView(source, R.id.tv_order_phone, "field 'mTvOrderPhone'"), R.id.tv_order_phone,
        "field 'mTvOrderPhone'"));
    target.mTvOrderAddress = ((TextView)finder.castView(
        (View)finder.findRequiredView(source, R.id.tv_order_address, "field 'mTvOrderAddress'"), R.id.tv_order_address,
        "field 'mTvOrderAddress'"));
    target.mLlGoods = ((LinearLayout)finder.castView(
        (View)finder.findRequiredView(source, R.id.ll_goods, "field 'mLlGoods'"), R.id.ll_goods,
        "field 'mLlGoods'"));
    target.mIvArrows = ((ImageView)finder.castView(
        (View)finder.findRequiredView(source, R.id.iv_arrows, "field 'mIvArrows'"), R.id.iv_arrows,
        "field 'mIvArrows'"));
    target.mTvGoodsTotal = ((TextView)finder.castView(
        (View)finder.findRequiredView(source, R.id.tv_goods_total, "field 'mTvGoodsTotal'"), R.id.tv_goods_total,
        "field 'mTvGoodsTotal'"));
    target.mRlGoodsTotal = ((RelativeLayout)finder.castView(
        (View)finder.findRequiredView(source, R.id.rl_goods_total, "field 'mRlGoodsTotal'"), R.id.rl_goods_total,
        "field 'mRlGoodsTotal'"));
    target.mMctvCoupon = ((MyClickToView)finder.castView(
        (View)finder.findRequiredView(source, R.id.mctv_coupon, "field 'mMctvCoupon'"), R.id.mctv_coupon,
        "field 'mMctvCoupon'"));
    target.mTvInvoiceType = ((TextView)finder.castView(
        (View)finder.findRequiredView(source, R.id.tv_invoice_type, "field 'mTvInvoiceType'"), R.id.tv_invoice_type,
        "field 'mTvInvoiceType'"));
    // Cast to ImageButton because the activity declares this field as ImageButton; a plain
    // TextView at this id would fail the cast.
    target.mTvInvoiceExplain = ((ImageButton)finder.castView(
        (View)finder.findRequiredView(source, R.id.tv_invoice_explain, "field 'mTvInvoiceExplain'"), R.id.tv_invoice_explain,
        "field 'mTvInvoiceExplain'"));
    target.mClickToRightImg = ((ImageView)finder.castView(
        (View)finder.findRequiredView(source, R.id.click_to_right_img, "field 'mClickToRightImg'"), R.id.click_to_right_img,
        "field 'mClickToRightImg'"));
    target.mTvInvoiceTypes = ((TextView)finder.castView(
        (View)finder.findRequiredView(source, R.id.tv_invoice_types, "field 'mTvInvoiceTypes'"), R.id.tv_invoice_types,
        "field 'mTvInvoiceTypes'"));
    target.mRlInvoice = ((RelativeLayout)finder.castView(
        (View)finder.findRequiredView(source, R.id.rl_invoice, "field 'mRlInvoice'"), R.id.rl_invoice,
        "field 'mRlInvoice'"));
    target.mEdtOrderPostage = ((EditText)finder.castView(
        (View)finder.findRequiredView(source, R.id.edt_order_postage, "field 'mEdtOrderPostage'"), R.id.edt_order_postage,
        "field 'mEdtOrderPostage'"));
    target.mTvConfirmOrderBtn = ((TextView)finder.castView(
        (View)finder.findRequiredView(source, R.id.tv_confirm_order_btn, "field 'mTvConfirmOrderBtn'"), R.id.tv_confirm_order_btn,
        "field 'mTvConfirmOrderBtn'"));
    target.mTvConfirmOrderTotalPrices = ((TextView)finder.castView(
        (View)finder.findRequiredView(source, R.id.tv_confirm_order_total_prices, "field 'mTvConfirmOrderTotalPrices'"), R.id.tv_confirm_order_total_prices,
        "field 'mTvConfirmOrderTotalPrices'"));
    target.mTvOrderDiscounts = ((TextView)finder.castView(
        (View)finder.findRequiredView(source, R.id.tv_order_discounts, "field 'mTvOrderDiscounts'"), R.id.tv_order_discounts,
        "field 'mTvOrderDiscounts'"));
    target.mTvOrderDiscountsPrice = ((TextView)finder.castView(
        (View)finder.findRequiredView(source, R.id.tv_order_discounts_price, "field 'mTvOrderDiscountsPrice'"), R.id.tv_order_discounts_price,
        "field 'mTvOrderDiscountsPrice'"));
    target.mTvOrderPostage = ((TextView)finder.castView(
        (View)finder.findRequiredView(source, R.id.tv_order_postage, "field 'mTvOrderPostage'"), R.id.tv_order_postage,
        "field 'mTvOrderPostage'"));
    target.mTvOrderPostagePrice = ((TextView)finder.castView(
        (View)finder.findRequiredView(source, R.id.tv_order_postage_price, "field 'mTvOrderPostagePrice'"), R.id.tv_order_postage_price,
        "field 'mTvOrderPostagePrice'"));
    // Cast to the percent-support layout type that the activity declares for the address row.
    target.mRlAddress = ((PercentRelativeLayout)finder.castView(
        (View)finder.findRequiredView(source, R.id.rl_address, "field 'mRlAddress'"), R.id.rl_address,
        "field 'mRlAddress'"));
    target.mProgressBar = ((ProgressBar)finder.castView(
        (View)finder.findRequiredView(source, R.id.progress_bar, "field 'mProgressBar'"), R.id.progress_bar,
        "field 'mProgressBar'"));
    // The checkbox is bound like the other fields even though the activity declares it further
    // down its body; declaration order there does not matter here.
    target.mPack_up_self = ((CheckBox)finder.castView(
        (View)finder.findRequiredView(source, R.id.pack_up_self, "field 'mPack_up_self'"), R.id.pack_up_self,
        "field 'mPack_up_self'"));
    return unbinder;
  }

  /**
   * Overridable factory: a subclass binder can return its own BindingUnbinder subclass whose
   * clearBindings also clears the fields it adds.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<>(target);
  }
  /**
   * Static, so it keeps no reference to the binder instance, only to the bound target until
   * unbind.
   */
  protected static class BindingUnbinder<T extends ConfirmOrderActivity> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped, because clearBindings reaches them
      // through the target.
      clearBindings(target);
      target = null;
    }

    /**
     * Sets every field assigned in bind back to null, one line for each assignment there, so the
     * activity stops holding its views after unbind.
     */
    protected void clearBindings(T target) {
      target.mTitle = null;
      target.mIvOrderLocation = null;
      target.mIvOrderArrows = null;
      target.mTvOrderConsignee = null;
      target.mTvOrderPhone = null;
      target.mTvOrderAddress = null;
      target.mLlGoods = null;
      target.mIvArrows = null;
      target.mTvGoodsTotal = null;
      target.mRlGoodsTotal = null;
      target.mMctvCoupon = null;
      target.mTvInvoiceType = null;
      target.mTvInvoiceExplain = null;
      target.mClickToRightImg = null;
      target.mTvInvoiceTypes = null;
      target.mRlInvoice = null;
      target.mEdtOrderPostage = null;
      target.mTvConfirmOrderBtn = null;
      target.mTvConfirmOrderTotalPrices = null;
      target.mTvOrderDiscounts = null;
      target.mTvOrderDiscountsPrice = null;
      target.mTvOrderPostage = null;
      target.mTvOrderPostagePrice = null;
      target.mRlAddress = null;
      target.mProgressBar = null;
      target.mPack_up_self = null;
    }
  }
}
