/*
 * Declares the one method a component implements to inject a VerifyPasswordDF.
 */
package com.raldenex.pos.module.order.pay.balance;

public interface VerifyPasswordDF_GeneratedInjector {
  void injectVerifyPasswordDF(VerifyPasswordDF verifyPasswordDF);
}
