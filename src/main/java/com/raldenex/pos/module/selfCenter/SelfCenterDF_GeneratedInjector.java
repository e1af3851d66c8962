/*
 * Declares one injection entry point that takes a SelfCenterDF instance.
 */
package com.raldenex.pos.module.selfCenter;

public interface SelfCenterDF_GeneratedInjector {
  void injectSelfCenterDF(SelfCenterDF selfCenterDF);
}
