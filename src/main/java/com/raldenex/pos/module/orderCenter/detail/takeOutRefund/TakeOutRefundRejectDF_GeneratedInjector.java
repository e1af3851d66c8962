/*
 * Contract with one method that performs member injection on a given TakeOutRefundRejectDF.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund;

public interface TakeOutRefundRejectDF_GeneratedInjector {
  void injectTakeOutRefundRejectDF(TakeOutRefundRejectDF takeOutRefundRejectDF);
}
