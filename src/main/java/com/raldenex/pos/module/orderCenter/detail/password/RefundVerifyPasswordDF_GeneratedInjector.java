/*
 * Lets the Hilt component inject dependencies into a given RefundVerifyPasswordDF.
 */
package com.raldenex.pos.module.orderCenter.detail.password;

public interface RefundVerifyPasswordDF_GeneratedInjector {
  void injectRefundVerifyPasswordDF(RefundVerifyPasswordDF refundVerifyPasswordDF);
}
