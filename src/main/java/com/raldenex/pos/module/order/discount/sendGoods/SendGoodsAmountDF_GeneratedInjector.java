/*
 * Declares a single hook that receives a SendGoodsAmountDF instance for dependency injection.
 */
package com.raldenex.pos.module.order.discount.sendGoods;

public interface SendGoodsAmountDF_GeneratedInjector {
  void injectSendGoodsAmountDF(SendGoodsAmountDF sendGoodsAmountDF);
}
