package com.raldenex.pos.module.order.noOrderPay.customPay;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CustomInputViewModel_HiltModules {
  /**
   * Not instantiable; this class only holds the two nested modules.
   */
  private CustomInputViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the view model into the view model map under its class name.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.order.noOrderPay.customPay.CustomInputViewModel")
    public abstract ViewModel binds(CustomInputViewModel CustomInputViewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds the view model's key to the key set.
     */
    @Provides
    @IntoSet
    public static String provide() {
      // Must equal the @StringKey in BindsModule, and both must be CustomInputViewModel's fully
      // qualified name. Moving or renaming the class without updating both breaks the lookup.
      return "com.raldenex.pos.module.order.noOrderPay.customPay.CustomInputViewModel";
    }
  }
}
