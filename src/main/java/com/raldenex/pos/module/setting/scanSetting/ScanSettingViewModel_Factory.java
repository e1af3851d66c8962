/*
 * Supplies ScanSettingViewModel objects to Dagger. get forwards to newInstance, which calls the
 * no-argument constructor, so each request yields a new ViewModel. create returns the one shared
 * factory.
 */
package com.raldenex.pos.module.setting.scanSetting;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ScanSettingViewModel_Factory implements Factory<ScanSettingViewModel> {
  @Override
  public ScanSettingViewModel get() {
    return newInstance();
  }

  public static ScanSettingViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ScanSettingViewModel newInstance() {
    return new ScanSettingViewModel();
  }

  // Holder idiom: INSTANCE is built only when create first touches this class, and JVM class
  // initialisation makes that happen once.
  private static final class InstanceHolder {
    private static final ScanSettingViewModel_Factory INSTANCE = new ScanSettingViewModel_Factory();
  }
}
