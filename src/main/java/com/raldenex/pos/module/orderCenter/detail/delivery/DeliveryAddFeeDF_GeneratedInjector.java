/*
 * Declares the one method a component implements to inject the dependencies of a given
 * DeliveryAddFeeDF instance.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery;

public interface DeliveryAddFeeDF_GeneratedInjector {
  void injectDeliveryAddFeeDF(DeliveryAddFeeDF deliveryAddFeeDF);
}
