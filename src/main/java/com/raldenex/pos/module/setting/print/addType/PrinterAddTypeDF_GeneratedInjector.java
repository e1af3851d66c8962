/*
 * Declares one method that injects dependencies into a given PrinterAddTypeDF.
 */
package com.raldenex.pos.module.setting.print.addType;

public interface PrinterAddTypeDF_GeneratedInjector {
  void injectPrinterAddTypeDF(PrinterAddTypeDF printerAddTypeDF);
}
