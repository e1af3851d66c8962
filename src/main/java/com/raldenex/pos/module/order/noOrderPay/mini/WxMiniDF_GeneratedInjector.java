/*
 * Declares one method through which a WxMiniDF instance receives its injected dependencies.
 */
package com.raldenex.pos.module.order.noOrderPay.mini;

public interface WxMiniDF_GeneratedInjector {
  void injectWxMiniDF(WxMiniDF wxMiniDF);
}
