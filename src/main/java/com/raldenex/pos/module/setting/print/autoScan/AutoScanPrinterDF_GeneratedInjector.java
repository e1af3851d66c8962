/*
 * Declares the method through which Hilt injects dependencies into AutoScanPrinterDF.
 */
package com.raldenex.pos.module.setting.print.autoScan;

public interface AutoScanPrinterDF_GeneratedInjector {
  void injectAutoScanPrinterDF(AutoScanPrinterDF autoScanPrinterDF);
}
