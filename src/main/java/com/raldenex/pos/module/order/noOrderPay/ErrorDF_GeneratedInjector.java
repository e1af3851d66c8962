/*
 * Declares the hook through which Hilt injects members into an ErrorDF.
 */
package com.raldenex.pos.module.order.noOrderPay;

public interface ErrorDF_GeneratedInjector {
  void injectErrorDF(ErrorDF errorDF);
}
