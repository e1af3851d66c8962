/*
 * Declares the hook through which a component injects dependencies into a CouponDF.
 */
package com.raldenex.pos.module.order.member.coupon;

public interface CouponDF_GeneratedInjector {
  void injectCouponDF(CouponDF couponDF);
}
