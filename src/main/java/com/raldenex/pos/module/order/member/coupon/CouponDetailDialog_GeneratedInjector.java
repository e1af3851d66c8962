/*
 * Declares how a component injects a CouponDetailDialog's dependencies; the annotation only
 * silences warnings.
 */
package com.raldenex.pos.module.order.member.coupon;

@SuppressWarnings({"cast", "RedundantSuppression", "deprecation"})
public interface CouponDetailDialog_GeneratedInjector {
  void injectCouponDetailDialog(CouponDetailDialog couponDetailDialog);
}
