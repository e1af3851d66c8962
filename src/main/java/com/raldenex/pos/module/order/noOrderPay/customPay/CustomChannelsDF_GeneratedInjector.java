/*
 * Declares one operation, injectCustomChannelsDF, which receives a CustomChannelsDF instance.
 */
package com.raldenex.pos.module.order.noOrderPay.customPay;

public interface CustomChannelsDF_GeneratedInjector {
  void injectCustomChannelsDF(CustomChannelsDF customChannelsDF);
}
