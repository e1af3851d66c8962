/*
 * Declares the one method a component implements to inject the dependencies of a given
 * OrderDetailDF instance.
 */
package com.raldenex.pos.module.orderCenter.detail;

public interface OrderDetailDF_GeneratedInjector {
  void injectOrderDetailDF(OrderDetailDF orderDetailDF);
}
