/*
 * Declares the one method that fills the dependencies of a given PaySuccessDF instance.
 */
package com.raldenex.pos.module.order.pay.result;

public interface PaySuccessDF_GeneratedInjector {
  void injectPaySuccessDF(PaySuccessDF paysuccessdf);
}
