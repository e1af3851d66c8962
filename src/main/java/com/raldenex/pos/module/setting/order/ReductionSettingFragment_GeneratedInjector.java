/*
 * Declares one injection entry point that takes a ReductionSettingFragment instance.
 */
package com.raldenex.pos.module.setting.order;

public interface ReductionSettingFragment_GeneratedInjector {
  void injectReductionSettingFragment(ReductionSettingFragment reductionSettingFragment);
}
