/*
 * Supplies the PackageDetailViewModel key string to Dagger through a stateless factory. Its single
 * instance is shared through a lazily loaded holder class.
 */
package com.raldenex.pos.module.order.orderDetail.packageSpu.packageDetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PackageDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PackageDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws NullPointerException if KeyModule.provide returns null, because a @Provides method
    // may not yield null.
    return Preconditions.checkNotNullFromProvides(PackageDetailViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PackageDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PackageDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
