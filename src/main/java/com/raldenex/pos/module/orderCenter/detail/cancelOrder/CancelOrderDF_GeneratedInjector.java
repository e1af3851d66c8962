/*
 * Declares the one method a component implements to inject the dependencies of a given
 * CancelOrderDF instance.
 */
package com.raldenex.pos.module.orderCenter.detail.cancelOrder;

public interface CancelOrderDF_GeneratedInjector {
  void injectCancelOrderDF(CancelOrderDF cancelOrderDF);
}
