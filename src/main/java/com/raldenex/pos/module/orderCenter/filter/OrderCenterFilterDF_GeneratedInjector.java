/*
 * Declares a single hook through which an OrderCenterFilterDF instance receives its injected
 * dependencies.
 */
package com.raldenex.pos.module.orderCenter.filter;

public interface OrderCenterFilterDF_GeneratedInjector {
  void injectOrderCenterFilterDF(OrderCenterFilterDF orderCenterFilterDF);
}
