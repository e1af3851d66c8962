/*
 * Declares the single method that injects dependencies into a GoodsQuickDiscountDF.
 */
package com.raldenex.pos.module.order.discount.goodsQuickDiscount;

public interface GoodsQuickDiscountDF_GeneratedInjector {
  void injectGoodsQuickDiscountDF(
      GoodsQuickDiscountDF goodsQuickDiscountDF);
}
