/*
 * Lets the Hilt component inject dependencies into a given OrderDetailPrintDF.
 */
package com.raldenex.pos.module.orderCenter.detail.print;

public interface OrderDetailPrintDF_GeneratedInjector {
  void injectOrderDetailPrintDF(OrderDetailPrintDF orderDetailPrintDF);
}
