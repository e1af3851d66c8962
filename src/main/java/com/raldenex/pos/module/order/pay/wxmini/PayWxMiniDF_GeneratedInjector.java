/*
 * Declares the one method that fills the dependencies of a given PayWxMiniDF instance.
 */
package com.raldenex.pos.module.order.pay.wxmini;

public interface PayWxMiniDF_GeneratedInjector {
  void injectPayWxMiniDF(PayWxMiniDF paywxminidf);
}
