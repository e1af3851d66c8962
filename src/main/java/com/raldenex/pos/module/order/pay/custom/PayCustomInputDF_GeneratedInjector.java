/*
 * Declares the one method a component implements to inject a PayCustomInputDF.
 */
package com.raldenex.pos.module.order.pay.custom;

public interface PayCustomInputDF_GeneratedInjector {
  void injectPayCustomInputDF(PayCustomInputDF payCustomInputDF);
}
