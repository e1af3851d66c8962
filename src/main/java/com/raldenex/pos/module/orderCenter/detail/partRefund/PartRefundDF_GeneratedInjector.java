/*
 * Lets the Hilt component inject dependencies into a given PartRefundDF.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund;

public interface PartRefundDF_GeneratedInjector {
  void injectPartRefundDF(PartRefundDF partRefundDF);
}
