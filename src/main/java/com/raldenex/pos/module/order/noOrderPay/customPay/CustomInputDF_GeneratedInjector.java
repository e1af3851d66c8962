/*
 * Declares one operation, injectCustomInputDF, which receives a CustomInputDF instance.
 */
package com.raldenex.pos.module.order.noOrderPay.customPay;

public interface CustomInputDF_GeneratedInjector {
  void injectCustomInputDF(CustomInputDF customInputDF);
}
