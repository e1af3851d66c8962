/*
 * Declares the hook through which Hilt injects members into a NoOrderPayMethodDF.
 */
package com.raldenex.pos.module.order.noOrderPay;

public interface NoOrderPayMethodDF_GeneratedInjector {
  void injectNoOrderPayMethodDF(NoOrderPayMethodDF noOrderPayMethodDF);
}
