/*
 * Declares one method that injects dependencies into a given BindStallDF.
 */
package com.raldenex.pos.module.setting.print.addStall;

public interface BindStallDF_GeneratedInjector {
  void injectBindStallDF(BindStallDF bindStallDF);
}
