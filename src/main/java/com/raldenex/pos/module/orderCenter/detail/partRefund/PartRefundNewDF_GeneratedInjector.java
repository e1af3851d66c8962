/*
 * Lets the Hilt component inject dependencies into a given PartRefundNewDF.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund;

public interface PartRefundNewDF_GeneratedInjector {
  void injectPartRefundNewDF(PartRefundNewDF partRefundNewDF);
}
