/*
 * Registers RechargePayMethodViewModel with Dagger under its fully qualified class name.
 * BindsModule puts the view model into a String-keyed ViewModel map, and KeyModule contributes the
 * same name to a String set. The two literals must stay identical, because both identify the same
 * view model.
 */
package com.raldenex.pos.module.order.member.recharge;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class RechargePayMethodViewModel_HiltModules {
  /**
   * Only holds the two nested modules and is never instantiated.
   */
  private RechargePayMethodViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // Binds adds no construction logic, so the instance comes from the binding that supplies
    // RechargePayMethodViewModel.
    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.order.member.recharge.RechargePayMethodViewModel")
    public abstract ViewModel binds(RechargePayMethodViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.order.member.recharge.RechargePayMethodViewModel";
    }
  }
}
