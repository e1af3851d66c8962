/*
 * Lets a Dagger component inject dependencies into a SetScannersFragment.
 */
package com.raldenex.pos.module.setting.scanSetting;

public interface SetScannersFragment_GeneratedInjector {
  void injectSetScannersFragment(SetScannersFragment setScannersFragment);
}
