/*
 * Declares the hook that injects dependencies into a RechargePayMethodDF.
 */
package com.raldenex.pos.module.order.member.recharge;

public interface RechargePayMethodDF_GeneratedInjector {
  void injectRechargePayMethodDF(RechargePayMethodDF rechargePayMethodDF);
}
