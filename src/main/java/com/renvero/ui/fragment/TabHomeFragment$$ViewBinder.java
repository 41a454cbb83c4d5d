/*
 * Connects each view field of the home tab fragment to its view in the inflated layout, and later
 * lets go of those views again. bind first creates an unbinder that holds the target. Then, for
 * each of the twenty-four ids, it finds the view in source through the Finder, casts it to the
 * field's type and assigns it. The returned unbinder's unbind nulls those same fields and drops
 * its target, so it works once and throws on a second call.
 */
package com.renvero.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.renvero.R;

/**
 * The type bound lets this binder fill a TabHomeFragment or any subclass of it. The fields it
 * writes must stay non-private and in this package, or these assignments would not compile.
 */
public class TabHomeFragment$$ViewBinder<T extends com.renvero.ui.fragment.TabHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any field is set and holds the same target, so every field bind
    // assigns below can later be cleared through it.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required. If the layout lacks the id, the Finder fails with an error naming
    // the quoted field, and castView fails the same way when the view is not of the field's type.
    // Either way, a missing or retyped view stops binding at that field.
    target.mHeadQrcode = finder.castView(finder.<View>findRequiredView(source, R.id.head_qrcode, "field 'mHeadQrcode'"), R.id.head_qrcode, "field 'mHeadQrcode'");
    target.mMessage = finder.castView(finder.<View>findRequiredView(source, R.id.message, "field 'mMessage'"), R.id.message, "field 'mMessage'");
    target.mVpTopic = finder.castView(finder.<View>findRequiredView(source, R.id.vp_topic, "field 'mVpTopic'"), R.id.vp_topic, "field 'mVpTopic'");
    target.mMarquee = finder.castView(finder.<View>findRequiredView(source, R.id.marquee, "field 'mMarquee'"), R.id.marquee, "field 'mMarquee'");
    target.mRecommendOne = finder.castView(finder.<View>findRequiredView(source, R.id.recommend_one, "field 'mRecommendOne'"), R.id.recommend_one, "field 'mRecommendOne'");
    target.mRecommendTwo = finder.castView(finder.<View>findRequiredView(source, R.id.recommend_two, "field 'mRecommendTwo'"), R.id.recommend_two, "field 'mRecommendTwo'");
    target.mRecommendThree = finder.castView(finder.<View>findRequiredView(source, R.id.recommend_three, "field 'mRecommendThree'"), R.id.recommend_three, "field 'mRecommendThree'");
    target.mIbtnHome1f1 = finder.castView(finder.<View>findRequiredView(source, R.id.ibtn_home_1f_1, "field 'mIbtnHome1f1'"), R.id.ibtn_home_1f_1, "field 'mIbtnHome1f1'");
    target.mIbtnHome1f2 = finder.castView(finder.<View>findRequiredView(source, R.id.ibtn_home_1f_2, "field 'mIbtnHome1f2'"), R.id.ibtn_home_1f_2, "field 'mIbtnHome1f2'");
    target.mIbtnHome1f3 = finder.castView(finder.<View>findRequiredView(source, R.id.ibtn_home_1f_3, "field 'mIbtnHome1f3'"), R.id.ibtn_home_1f_3, "field 'mIbtnHome1f3'");
    target.mIbtnHome1f4 = finder.castView(finder.<View>findRequiredView(source, R.id.ibtn_home_1f_4, "field 'mIbtnHome1f4'"), R.id.ibtn_home_1f_4, "field 'mIbtnHome1f4'");
    target.mIbtnHome2f1 = finder.castView(finder.<View>findRequiredView(source, R.id.ibtn_home_2f_1, "field 'mIbtnHome2f1'"), R.id.ibtn_home_2f_1, "field 'mIbtnHome2f1'");
    target.mIbtnHome2f2 = finder.castView(finder.<View>findRequiredView(source, R.id.ibtn_home_2f_2, "field 'mIbtnHome2f2'"), R.id.ibtn_home_2f_2, "field 'mIbtnHome2f2'");
    target.mIbtnHome2f3 = finder.castView(finder.<View>findRequiredView(source, R.id.ibtn_home_2f_3, "field 'mIbtnHome2f3'"), R.id.ibtn_home_2f_3, "field 'mIbtnHome2f3'");
    target.mIbtnHome3f1 = finder.castView(finder.<View>findRequiredView(source, R.id.ibtn_home_3f_1, "field 'mIbtnHome3f1'"), R.id.ibtn_home_3f_1, "field 'mIbtnHome3f1'");
    target.mIbtnHome3f2 = finder.castView(finder.<View>findRequiredView(source, R.id.ibtn_home_3f_2, "field 'mIbtnHome3f2'"), R.id.ibtn_home_3f_2, "field 'mIbtnHome3f2'");
    target.mIbtnHome3f3 = finder.castView(finder.<View>findRequiredView(source, R.id.ibtn_home_3f_3, "field 'mIbtnHome3f3'"), R.id.ibtn_home_3f_3, "field 'mIbtnHome3f3'");
    target.mSpringview = finder.castView(finder.<View>findRequiredView(source, R.id.springview, "field 'mSpringview'"), R.id.springview, "field 'mSpringview'");
    target.mHome = finder.castView(finder.<View>findRequiredView(source, R.id.home, "field 'mHome'"), R.id.home, "field 'mHome'");
    target.mLlHeadSearch = finder.castView(finder.<View>findRequiredView(source, R.id.ll_head_search, "field 'mLlHeadSearch'"), R.id.ll_head_search, "field 'mLlHeadSearch'");
    target.mBestSeller = finder.castView(finder.<View>findRequiredView(source, R.id.best_seller, "field 'mBestSeller'"), R.id.best_seller, "field 'mBestSeller'");
    target.mAllMedicine = finder.castView(finder.<View>findRequiredView(source, R.id.all_medicine, "field 'mAllMedicine'"), R.id.all_medicine, "field 'mAllMedicine'");
    target.mMedicineInformation = finder.castView(finder.<View>findRequiredView(source, R.id.medicine_information, "field 'mMedicineInformation'"), R.id.medicine_information, "field 'mMedicineInformation'");
    target.mCompanyAnnouncements = finder.castView(finder.<View>findRequiredView(source, R.id.company_announcements, "field 'mCompanyAnnouncements'"), R.id.company_announcements, "field 'mCompanyAnnouncements'");
    // The caller keeps this unbinder to clear the views later; bind itself keeps no reference to
    // it.
    return unbinder;
  }

  /**
   * Protected so that a binder for a subclass can return an unbinder that also clears the
   * subclass's own fields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind runs; the target field also serves as the
   * already-cleared flag.
   */
  protected static class FragmentUnbinder<T extends com.renvero.ui.fragment.TabHomeFragment> implements Unbinder {
    private T target;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are released through the still-held target before it is dropped; after the next
      // line nothing here points at the fragment.
      releaseViews(target);
      target = null;
    }

    /**
     * Must null every field that bind assigns; a field left out here would keep its view reachable
     * from the fragment after unbind.
     */
    protected void releaseViews(T target) {
      target.mHeadQrcode = null;
      target.mMessage = null;
      target.mVpTopic = null;
      target.mMarquee = null;
      target.mRecommendOne = null;
      target.mRecommendTwo = null;
      target.mRecommendThree = null;
      target.mIbtnHome1f1 = null;
      target.mIbtnHome1f2 = null;
      target.mIbtnHome1f3 = null;
      target.mIbtnHome1f4 = null;
      target.mIbtnHome2f1 = null;
      target.mIbtnHome2f2 = null;
      target.mIbtnHome2f3 = null;
      target.mIbtnHome3f1 = null;
      target.mIbtnHome3f2 = null;
      target.mIbtnHome3f3 = null;
      target.mSpringview = null;
      target.mHome = null;
      target.mLlHeadSearch = null;
      target.mBestSeller = null;
      target.mAllMedicine = null;
      target.mMedicineInformation = null;
      target.mCompanyAnnouncements = null;
    }
  }
}
