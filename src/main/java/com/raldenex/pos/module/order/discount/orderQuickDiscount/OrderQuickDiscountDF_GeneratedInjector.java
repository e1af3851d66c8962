/*
 * Declares a single hook that receives an OrderQuickDiscountDF instance for dependency injection.
 */
package com.raldenex.pos.module.order.discount.orderQuickDiscount;

public interface OrderQuickDiscountDF_GeneratedInjector {
  void injectOrderQuickDiscountDF(OrderQuickDiscountDF orderQuickDiscountDF);
}
