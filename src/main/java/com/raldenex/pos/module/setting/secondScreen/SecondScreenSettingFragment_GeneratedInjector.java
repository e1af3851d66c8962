/*
 * Lets a Dagger component inject dependencies into a SecondScreenSettingFragment.
 */
package com.raldenex.pos.module.setting.secondScreen;

public interface SecondScreenSettingFragment_GeneratedInjector {
  void injectSecondScreenSettingFragment(
      SecondScreenSettingFragment secondScreenSettingFragment);
}
