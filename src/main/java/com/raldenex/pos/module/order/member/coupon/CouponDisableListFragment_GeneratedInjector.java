/*
 * Declares the hook that injects a CouponDisableListFragment's dependencies; the suppression
 * annotation only silences cast and deprecation warnings.
 */
package com.raldenex.pos.module.order.member.coupon;

@SuppressWarnings({"cast", "RedundantSuppression", "deprecation"})
public interface CouponDisableListFragment_GeneratedInjector {
  void injectCouponDisableListFragment(CouponDisableListFragment couponDisableListFragment);
}
