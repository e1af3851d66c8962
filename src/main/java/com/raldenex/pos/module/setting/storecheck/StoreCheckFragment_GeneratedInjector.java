/*
 * Lets a Dagger component inject dependencies into a StoreCheckFragment.
 */
package com.raldenex.pos.module.setting.storecheck;

public interface StoreCheckFragment_GeneratedInjector {
  void injectStoreCheckFragment(StoreCheckFragment storeCheckFragment);
}
