/*
 * Dagger factory for WeighSettingViewModel. get delegates to newInstance, which calls the
 * no-argument constructor, so each get returns a new view model.
 */
package com.raldenex.pos.module.setting.weigh;

import dagger.internal.Factory;

public final class WeighSettingViewModel_Factory implements Factory<WeighSettingViewModel> {
  @Override
  public WeighSettingViewModel get() {
    return newInstance();
  }

  public static WeighSettingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WeighSettingViewModel newInstance() {
    return new WeighSettingViewModel();
  }

  /**
   * Lazy holder: the single stateless factory is built when create first touches this class.
   */
  private static final class InstanceHolder {
    private static final WeighSettingViewModel_Factory INSTANCE = new WeighSettingViewModel_Factory();
  }
}
