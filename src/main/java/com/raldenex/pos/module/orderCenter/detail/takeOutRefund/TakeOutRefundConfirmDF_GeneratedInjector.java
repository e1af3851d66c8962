/*
 * Contract with one method that performs member injection on a given TakeOutRefundConfirmDF.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund;

public interface TakeOutRefundConfirmDF_GeneratedInjector {
  void injectTakeOutRefundConfirmDF(TakeOutRefundConfirmDF takeOutRefundConfirmDF);
}
