/*
 * Declares the single method that injects dependencies into an OrderCustomDiscountDF.
 */
package com.raldenex.pos.module.order.discount.orderCustomDiscount;

public interface OrderCustomDiscountDF_GeneratedInjector {
  void injectOrderCustomDiscountDF(OrderCustomDiscountDF orderCustomDiscountDF);
}
