/*
 * Contract with one method that performs member injection on a given TakeOutRefundDetailFragment
 * instance.
 */
package com.raldenex.pos.module.orderCenter.detail.takeOutRefund;

public interface TakeOutRefundDetailFragment_GeneratedInjector {
  void injectTakeOutRefundDetailFragment(TakeOutRefundDetailFragment takeOutRefundDetailFragment);
}
