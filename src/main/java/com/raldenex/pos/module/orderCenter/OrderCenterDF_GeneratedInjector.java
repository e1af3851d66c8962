/*
 * Declares one method that injects dependencies into a given OrderCenterDF.
 */
package com.raldenex.pos.module.orderCenter;

public interface OrderCenterDF_GeneratedInjector {
  void injectOrderCenterDF(OrderCenterDF orderCenterDF);
}
