/*
 * Declares one method that injects dependencies into a given OrderActivity.
 */
package com.raldenex.pos.module.order.ui.orderHome;

public interface OrderActivity_GeneratedInjector {
  void injectOrderActivity(OrderActivity orderActivity);
}
