/*
 * Declares the member-injection hook for GoodsCustomDiscountDF instances.
 */
package com.raldenex.pos.module.order.discount.goodsCustomDiscount;

public interface GoodsCustomDiscountDF_GeneratedInjector {
  void injectGoodsCustomDiscountDF(GoodsCustomDiscountDF goodsCustomDiscountDF);
}
