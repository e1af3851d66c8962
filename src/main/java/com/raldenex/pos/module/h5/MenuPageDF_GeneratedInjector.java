/*
 * Declares the one method through which a MenuPageDF receives its injected dependencies.
 */
package com.raldenex.pos.module.h5;

public interface MenuPageDF_GeneratedInjector {
  void injectMenuPageDF(MenuPageDF menuPageDF);
}
