/*
 * Declares the single method that injects dependencies into an OrderDiscountViewModel's
 * OrderDiscountDF.
 */
package com.raldenex.pos.module.order.discount.orderDiscount;

public interface OrderDiscountDF_GeneratedInjector {
  void injectOrderDiscountDF(OrderDiscountDF orderDiscountDF);
}
