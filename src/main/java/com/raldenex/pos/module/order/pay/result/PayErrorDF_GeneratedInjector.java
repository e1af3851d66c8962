/*
 * Declares the one method that fills the dependencies of a given PayErrorDF instance.
 */
package com.raldenex.pos.module.order.pay.result;

public interface PayErrorDF_GeneratedInjector {
  void injectPayErrorDF(PayErrorDF payerrordf);
}
