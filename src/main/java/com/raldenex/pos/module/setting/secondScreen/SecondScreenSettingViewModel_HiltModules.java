/*
 * Registers SecondScreenSettingViewModel with Dagger multibindings. BindsModule puts the ViewModel
 * into a map of ViewModel entries keyed by its fully qualified class name. KeyModule adds the
 * identical string to a set of strings, keeping set and map keys in step.
 */
package com.raldenex.pos.module.setting.secondScreen;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SecondScreenSettingViewModel_HiltModules {
  private SecondScreenSettingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.setting.secondScreen.SecondScreenSettingViewModel")
    public abstract ViewModel binds(SecondScreenSettingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.setting.secondScreen.SecondScreenSettingViewModel";
    }
  }
}
