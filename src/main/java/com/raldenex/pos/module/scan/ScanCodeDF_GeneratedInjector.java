/*
 * Declares a single hook through which a ScanCodeDF instance receives its injected dependencies.
 */
package com.raldenex.pos.module.scan;

public interface ScanCodeDF_GeneratedInjector {
  void injectScanCodeDF(ScanCodeDF scanCodeDF);
}
