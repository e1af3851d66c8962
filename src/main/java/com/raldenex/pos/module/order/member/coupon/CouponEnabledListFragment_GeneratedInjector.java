/*
 * Declares the hook that injects a CouponEnabledListFragment's dependencies; the suppression
 * annotation only silences cast and deprecation warnings.
 */
package com.raldenex.pos.module.order.member.coupon;

@SuppressWarnings({"cast", "RedundantSuppression", "deprecation"})
public interface CouponEnabledListFragment_GeneratedInjector {
  void injectCouponEnabledListFragment(CouponEnabledListFragment couponEnabledListFragment);
}
