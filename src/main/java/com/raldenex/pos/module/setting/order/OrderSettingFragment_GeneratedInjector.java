/*
 * Declares one injection entry point that takes an OrderSettingFragment instance.
 */
package com.raldenex.pos.module.setting.order;

public interface OrderSettingFragment_GeneratedInjector {
  void injectOrderSettingFragment(OrderSettingFragment orderSettingFragment);
}
