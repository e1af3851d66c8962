/*
 * Declares the hook that injects a CouponUnusedListFragment's dependencies; the annotation only
 * silences compiler warnings.
 */
package com.raldenex.pos.module.order.member.coupon;

@SuppressWarnings({"cast", "RedundantSuppression", "deprecation"})
public interface CouponUnusedListFragment_GeneratedInjector {
  void injectCouponUnusedListFragment(CouponUnusedListFragment couponUnusedListFragment);
}
