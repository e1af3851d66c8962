/*
 * Declares the one method through which Dagger injects a PrinterContainerFragment's members.
 */
package com.raldenex.pos.module.setting.print.list;

public interface PrinterContainerFragment_GeneratedInjector {
  void injectPrinterContainerFragment(PrinterContainerFragment printerContainerFragment);
}
