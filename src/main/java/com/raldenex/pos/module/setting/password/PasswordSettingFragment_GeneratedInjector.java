/*
 * Declares one method that injects dependencies into a given PasswordSettingFragment.
 */
package com.raldenex.pos.module.setting.password;

public interface PasswordSettingFragment_GeneratedInjector {
  void injectPasswordSettingFragment(PasswordSettingFragment passwordSettingFragment);
}
