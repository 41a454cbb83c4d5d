/*
 * Fills the view fields of a TabMeFragment from a layout and later empties them. bind looks up
 * fourteen views by resource id through the Finder, casts each to its field's declared type and
 * stores it on the target, then returns a FragmentUnbinder holding that target. Calling unbind on
 * it nulls the same fourteen fields. bind must run before the fragment reads those fields, and
 * unbind works once per bind.
 */
package com.renvero.ui.fragment;

import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;
import com.renvero.ui.view.MyClickToView;

/**
 * Generic over T so a subclass of TabMeFragment is bound with the same lookups; the type bound
 * guarantees that every field assigned below exists on the target.
 */
public class TabMeFragment$$ViewBinder<T extends TabMeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and captures this exact fragment instance, so the
    // returned object clears only the fields of the target it was made for.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails for a missing id rather than returning null, and the quoted text
    // names the field in that error; castView then converts the view to the field's type,
    // ImageButton or MyClickToView.
    view = finder.findRequiredView(source, R.id.setting, "field 'mSetting'");
    target.mSetting = finder.castView(view, R.id.setting, "field 'mSetting'");
    view = finder.findRequiredView(source, R.id.ibtn_me_head_portrait, "field 'mIbtnMeHeadPortrait'");
    target.mIbtnMeHeadPortrait = finder.castView(view, R.id.ibtn_me_head_portrait, "field 'mIbtnMeHeadPortrait'");
    view = finder.findRequiredView(source, R.id.message, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.message, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.me_payment, "field 'mMePayment'");
    target.mMePayment = finder.castView(view, R.id.me_payment, "field 'mMePayment'");
    view = finder.findRequiredView(source, R.id.me_shipments, "field 'mMeShipments'");
    target.mMeShipments = finder.castView(view, R.id.me_shipments, "field 'mMeShipments'");
    view = finder.findRequiredView(source, R.id.me_receiving, "field 'mMeReceiving'");
    target.mMeReceiving = finder.castView(view, R.id.me_receiving, "field 'mMeReceiving'");
    view = finder.findRequiredView(source, R.id.me_evaluate, "field 'mMeEvaluate'");
    target.mMeEvaluate = finder.castView(view, R.id.me_evaluate, "field 'mMeEvaluate'");
    view = finder.findRequiredView(source, R.id.me_after_sale, "field 'mMeAfterSale'");
    target.mMeAfterSale = finder.castView(view, R.id.me_after_sale, "field 'mMeAfterSale'");
    view = finder.findRequiredView(source, R.id.me_order_status, "field 'mMeOrderStatus'");
    target.mMeOrderStatus = finder.castView(view, R.id.me_order_status, "field 'mMeOrderStatus'");
    view = finder.findRequiredView(source, R.id.browse_the_footprint, "field 'mBrowseTheFootprint'");
    target.mBrowseTheFootprint = finder.castView(view, R.id.browse_the_footprint, "field 'mBrowseTheFootprint'");
    view = finder.findRequiredView(source, R.id.my_favorite, "field 'mMyFavorite'");
    target.mMyFavorite = finder.castView(view, R.id.my_favorite, "field 'mMyFavorite'");
    view = finder.findRequiredView(source, R.id.shipping_address, "field 'mShippingAddress'");
    target.mShippingAddress = finder.castView(view, R.id.shipping_address, "field 'mShippingAddress'");
    view = finder.findRequiredView(source, R.id.my_wallet, "field 'mMyWallet'");
    target.mMyWallet = finder.castView(view, R.id.my_wallet, "field 'mMyWallet'");
    view = finder.findRequiredView(source, R.id.my_coupon, "field 'mMyCoupon'");
    target.mMyCoupon = finder.castView(view, R.id.my_coupon, "field 'mMyCoupon'");
    // The caller keeps this object and calls unbind on it to drop the view references set above.
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return its own unbinder, for example one whose
   * clearFields also nulls extra fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  protected static class FragmentUnbinder<T extends TabMeFragment> implements Unbinder {
    /**
     * Non-null while bindings are live and set to null by the first unbind, which is how a
     * repeated call is detected.
     */
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // After this, the unbinder no longer keeps the fragment reachable.
      target = null;
    }

    /**
     * Nulls exactly the fourteen fields bind assigned, so the fragment stops referencing its
     * views; protected so a subclass unbinder can clear more.
     */
    protected void clearFields(T target) {
      target.mSetting = null;
      target.mIbtnMeHeadPortrait = null;
      target.mMessage = null;
      target.mMePayment = null;
      target.mMeShipments = null;
      target.mMeReceiving = null;
      target.mMeEvaluate = null;
      target.mMeAfterSale = null;
      target.mMeOrderStatus = null;
      target.mBrowseTheFootprint = null;
      target.mMyFavorite = null;
      target.mShippingAddress = null;
      target.mMyWallet = null;
      target.mMyCoupon = null;
    }
  }
}
