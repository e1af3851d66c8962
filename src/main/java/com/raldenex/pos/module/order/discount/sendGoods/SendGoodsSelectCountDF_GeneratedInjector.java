/*
 * Declares a single hook that receives a SendGoodsSelectCountDF instance for dependency injection.
 */
package com.raldenex.pos.module.order.discount.sendGoods;

public interface SendGoodsSelectCountDF_GeneratedInjector {
  void injectSendGoodsSelectCountDF(SendGoodsSelectCountDF sendGoodsSelectCountDF);
}
