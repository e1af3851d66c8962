/*
 * Declares the member-injection hook for GoodsDiscountDF instances.
 */
package com.raldenex.pos.module.order.discount.goodsDiscount;

public interface GoodsDiscountDF_GeneratedInjector {
  void injectGoodsDiscountDF(GoodsDiscountDF goodsDiscountDF);
}
