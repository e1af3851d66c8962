/*
 * Declares one operation, injectCashPayDF, which receives a CashPayDF instance.
 */
package com.raldenex.pos.module.order.noOrderPay.cash;

public interface CashPayDF_GeneratedInjector {
  void injectCashPayDF(CashPayDF cashPayDF);
}
