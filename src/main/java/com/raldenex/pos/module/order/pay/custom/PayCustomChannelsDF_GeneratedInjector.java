/*
 * Declares the one method a component implements to inject a PayCustomChannelsDF.
 */
package com.raldenex.pos.module.order.pay.custom;

public interface PayCustomChannelsDF_GeneratedInjector {
  void injectPayCustomChannelsDF(PayCustomChannelsDF payCustomChannelsDF);
}
