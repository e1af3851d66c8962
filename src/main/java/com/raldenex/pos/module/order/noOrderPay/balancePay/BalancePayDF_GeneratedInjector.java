/*
 * Declares one operation, injectBalancePayDF, which receives a BalancePayDF instance.
 */
package com.raldenex.pos.module.order.noOrderPay.balancePay;

public interface BalancePayDF_GeneratedInjector {
  void injectBalancePayDF(BalancePayDF balancePayDF);
}
