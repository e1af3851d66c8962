/*
 * Declares one method that injects dependencies into a given PrinterVpFragment.
 */
package com.raldenex.pos.module.setting.print;

public interface PrinterVpFragment_GeneratedInjector {
  void injectPrinterVpFragment(PrinterVpFragment printerVpFragment);
}
