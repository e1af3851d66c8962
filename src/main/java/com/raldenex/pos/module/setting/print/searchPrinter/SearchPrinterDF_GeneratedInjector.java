/*
 * Declares the one method through which Dagger injects a SearchPrinterDF's members.
 */
package com.raldenex.pos.module.setting.print.searchPrinter;

public interface SearchPrinterDF_GeneratedInjector {
  void injectSearchPrinterDF(SearchPrinterDF searchPrinterDF);
}
