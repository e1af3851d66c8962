/*
 * Declares the hook through which Hilt injects members into a NoOrderPayDF.
 */
package com.raldenex.pos.module.order.noOrderPay;

public interface NoOrderPayDF_GeneratedInjector {
  void injectNoOrderPayDF(NoOrderPayDF noOrderPayDF);
}
