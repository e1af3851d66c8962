/*
 * Declares the one method through which Dagger injects a PrinterGuideTcpDF's members.
 */
package com.raldenex.pos.module.setting.print.tcpGuide;

public interface PrinterGuideTcpDF_GeneratedInjector {
  void injectPrinterGuideTcpDF(PrinterGuideTcpDF printerGuideTcpDF);
}
