/*
 * Declares one injection entry point that takes a SettingDF instance.
 */
package com.raldenex.pos.module.setting;

public interface SettingDF_GeneratedInjector {
  void injectSettingDF(SettingDF settingDF);
}
