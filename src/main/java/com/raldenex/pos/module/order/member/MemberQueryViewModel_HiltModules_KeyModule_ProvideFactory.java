/*
 * Exposes MemberQueryViewModel's key string as a Factory. get() delegates to the static provide(),
 * which null-checks KeyModule.provide(). create() returns one lazily created shared instance.
 */
package com.raldenex.pos.module.order.member;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class MemberQueryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static MemberQueryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws if the @Provides method returns null; the constant always passes.
    return Preconditions.checkNotNullFromProvides(MemberQueryViewModel_HiltModules.KeyModule.provide());
  }

  // Class initialization creates INSTANCE once, on first use, without explicit locking.
  private static final class InstanceHolder {
    private static final MemberQueryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MemberQueryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
