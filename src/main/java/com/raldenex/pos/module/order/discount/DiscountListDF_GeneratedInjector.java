/*
 * Declares the member-injection hook for DiscountListDF instances.
 */
package com.raldenex.pos.module.order.discount;

public interface DiscountListDF_GeneratedInjector {
  void injectDiscountListDF(DiscountListDF discountListDF);
}
