/*
 * Declares the one method through which Dagger injects a PrinterSettingFragment's members.
 */
package com.raldenex.pos.module.setting.print.list;

public interface PrinterSettingFragment_GeneratedInjector {
  void injectPrinterSettingFragment(PrinterSettingFragment printerSettingFragment);
}
