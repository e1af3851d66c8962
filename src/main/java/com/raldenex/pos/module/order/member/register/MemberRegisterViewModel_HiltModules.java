/*
 * Hilt modules that register MemberRegisterViewModel. KeyModule adds the view model's class name
 * to a set of string keys. BindsModule places the same view model into a ViewModel map under that
 * identical string, which pairs each key with its binding.
 */
package com.raldenex.pos.module.order.member.register;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MemberRegisterViewModel_HiltModules {
  private MemberRegisterViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string matches the @StringKey on BindsModule.binds below.
      return "com.raldenex.pos.module.order.member.register.MemberRegisterViewModel";
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.order.member.register.MemberRegisterViewModel")
    public abstract ViewModel binds(MemberRegisterViewModel vm);
  }
}
