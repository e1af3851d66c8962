/*
 * Declares the hook through which a component injects dependencies into a CancelOrderFailDF.
 */
package com.raldenex.pos.module.order.makeOrder.dialogs;

public interface CancelOrderFailDF_GeneratedInjector {
  void injectCancelOrderFailDF(CancelOrderFailDF cancelOrderFailDF);
}
