/*
 * Lets a Dagger component inject dependencies into a VersionFragment.
 */
package com.raldenex.pos.module.setting.version;

public interface VersionFragment_GeneratedInjector {
  void injectVersionFragment(VersionFragment versionFragment);
}
