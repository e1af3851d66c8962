/*
 * Declares the one method a component implements to inject a PayCashDF.
 */
package com.raldenex.pos.module.order.pay.cash;

public interface PayCashDF_GeneratedInjector {
  void injectPayCashDF(PayCashDF payCashDF);
}
