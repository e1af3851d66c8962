/*
 * Declares the hook that injects dependencies into a RechargePayErrorDF.
 */
package com.raldenex.pos.module.order.member.recharge;

public interface RechargePayErrorDF_GeneratedInjector {
  void injectRechargePayErrorDF(RechargePayErrorDF rechargePayErrorDF);
}
