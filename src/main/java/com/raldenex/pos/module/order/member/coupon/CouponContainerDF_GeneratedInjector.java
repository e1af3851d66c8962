/*
 * Declares how a component injects a CouponContainerDF's dependencies; the annotation only
 * silences warnings.
 */
package com.raldenex.pos.module.order.member.coupon;

@SuppressWarnings({"cast", "RedundantSuppression", "deprecation"})
public interface CouponContainerDF_GeneratedInjector {
  void injectCouponContainerDF(CouponContainerDF couponContainerDF);
}
