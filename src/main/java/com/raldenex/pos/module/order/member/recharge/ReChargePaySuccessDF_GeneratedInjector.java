/*
 * Declares the hook that injects dependencies into a ReChargePaySuccessDF.
 */
package com.raldenex.pos.module.order.member.recharge;

public interface ReChargePaySuccessDF_GeneratedInjector {
  void injectReChargePaySuccessDF(ReChargePaySuccessDF reChargePaySuccessDF);
}
