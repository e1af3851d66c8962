/*
 * Declares the method through which Hilt injects dependencies into PrinterGuideCloudDF.
 */
package com.raldenex.pos.module.setting.print.cloudGuide;

public interface PrinterGuideCloudDF_GeneratedInjector {
  void injectPrinterGuideCloudDF(PrinterGuideCloudDF printerGuideCloudDF);
}
