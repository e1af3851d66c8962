/*
 * Contract with one method that performs member injection on a given PrintLabelDF.
 */
package com.raldenex.pos.module.orderCenter.detail.printTag;

public interface PrintLabelDF_GeneratedInjector {
  void injectPrintLabelDF(PrintLabelDF printLabelDF);
}
