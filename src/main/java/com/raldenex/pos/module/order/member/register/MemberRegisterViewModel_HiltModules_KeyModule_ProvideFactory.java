/*
 * Dagger factory for the string key that MemberRegisterViewModel_HiltModules.KeyModule supplies.
 * It holds no state, so one shared instance serves every caller.
 */
package com.raldenex.pos.module.order.member.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemberRegisterViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MemberRegisterViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The non-null check makes a null return from the @Provides method fail here rather than later
    // in the key set.
    return Preconditions.checkNotNullFromProvides(MemberRegisterViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MemberRegisterViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MemberRegisterViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
