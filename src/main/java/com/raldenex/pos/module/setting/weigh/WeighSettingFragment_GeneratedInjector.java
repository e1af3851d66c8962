/*
 * Hilt entry point that injects dependencies into a given WeighSettingFragment.
 */
package com.raldenex.pos.module.setting.weigh;

public interface WeighSettingFragment_GeneratedInjector {
  void injectWeighSettingFragment(WeighSettingFragment weighSettingFragment);
}
