/*
 * Declares the one method a component implements to inject the dependencies of a given
 * BottomDeliveryChannelDF instance.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery;

public interface BottomDeliveryChannelDF_GeneratedInjector {
  void injectBottomDeliveryChannelDF(BottomDeliveryChannelDF bottomDeliveryChannelDF);
}
