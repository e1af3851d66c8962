/*
 * Declares the one method a component implements to inject a PayBalanceDF.
 */
package com.raldenex.pos.module.order.pay.balance;

public interface PayBalanceDF_GeneratedInjector {
  void injectPayBalanceDF(PayBalanceDF payBalanceDF);
}
