/*
 * Declares the method through which Hilt injects dependencies into PrinterEditDF.
 */
package com.raldenex.pos.module.setting.print.edit;

public interface PrinterEditDF_GeneratedInjector {
  void injectPrinterEditDF(PrinterEditDF printerEditDF);
}
