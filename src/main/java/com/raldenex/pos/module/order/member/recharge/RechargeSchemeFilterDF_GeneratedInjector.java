/*
 * Declares the hook that injects dependencies into a RechargeSchemeFilterDF.
 */
package com.raldenex.pos.module.order.member.recharge;

public interface RechargeSchemeFilterDF_GeneratedInjector {
  void injectRechargeSchemeFilterDF(RechargeSchemeFilterDF rechargeSchemeFilterDF);
}
