/*
 * Declares the hook that injects dependencies into a PayMethodDF instance.
 */
package com.raldenex.pos.module.order.pay;

public interface PayMethodDF_GeneratedInjector {
  void injectPayMethodDF(PayMethodDF payMethodDF);
}
