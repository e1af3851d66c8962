/*
 * Declares the hook through which a component injects dependencies into an OrderTypeDF.
 */
package com.raldenex.pos.module.order.makeOrder.orderType;

public interface OrderTypeDF_GeneratedInjector {
  void injectOrderTypeDF(OrderTypeDF orderTypeDF);
}
