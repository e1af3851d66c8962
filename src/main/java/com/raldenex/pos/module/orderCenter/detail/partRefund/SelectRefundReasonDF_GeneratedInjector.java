/*
 * Lets the Hilt component inject dependencies into a given SelectRefundReasonDF.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund;

public interface SelectRefundReasonDF_GeneratedInjector {
  void injectSelectRefundReasonDF(SelectRefundReasonDF selectRefundReasonDF);
}
