/*
 * Declares one injection entry point that takes a SettingH5Fragment instance.
 */
package com.raldenex.pos.module.setting;

public interface SettingH5Fragment_GeneratedInjector {
  void injectSettingH5Fragment(SettingH5Fragment settingH5Fragment);
}
