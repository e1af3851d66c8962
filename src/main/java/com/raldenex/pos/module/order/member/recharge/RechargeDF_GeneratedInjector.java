/*
 * Declares the hook that injects dependencies into a RechargeDF.
 */
package com.raldenex.pos.module.order.member.recharge;

public interface RechargeDF_GeneratedInjector {
  void injectRechargeDF(RechargeDF rechargeDF);
}
