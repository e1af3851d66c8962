/*
 * Declares one injection entry point that takes an RNContainerFragment instance.
 */
package com.raldenex.pos.module.setting;

public interface RNContainerFragment_GeneratedInjector {
  void injectRNContainerFragment(RNContainerFragment RNContainerFragment);
}
