/*
 * Declares the one method that fills the dependencies of a given PayWaitingDF instance.
 */
package com.raldenex.pos.module.order.pay.result;

public interface PayWaitingDF_GeneratedInjector {
  void injectPayWaitingDF(PayWaitingDF paywaitingdf);
}
