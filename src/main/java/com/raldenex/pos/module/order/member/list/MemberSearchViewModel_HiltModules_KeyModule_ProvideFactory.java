/*
 * Wraps KeyModule's view-model name in a stateless Dagger Factory<String>. Both get() and the
 * static provide() return the name after checking that it is not null.
 */
package com.raldenex.pos.module.order.member.list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MemberSearchViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  // The holder class creates the single shared instance lazily on first access.
  public static MemberSearchViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of letting a null name enter the key set.
    return Preconditions.checkNotNullFromProvides(MemberSearchViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final MemberSearchViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MemberSearchViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
