/*
 * Declares the method through which Hilt injects dependencies into BtPermissionDF.
 */
package com.raldenex.pos.module.setting.print.btGuide;

public interface BtPermissionDF_GeneratedInjector {
  void injectBtPermissionDF(BtPermissionDF btPermissionDF);
}
