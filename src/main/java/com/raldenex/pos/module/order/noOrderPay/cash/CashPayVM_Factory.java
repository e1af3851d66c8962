/*
 * Builds CashPayVM instances as a Dagger Factory. Each get call asks the stored provider for a
 * SavedStateHandle and hands it to newInstance, so every call constructs a new view model.
 */
package com.raldenex.pos.module.order.noOrderPay.cash;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashPayVM_Factory implements Factory<CashPayVM> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public CashPayVM_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CashPayVM get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static CashPayVM_Factory create(Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CashPayVM_Factory(savedStateHandleProvider);
  }

  /**
   * Builds the view model directly from a SavedStateHandle the caller already holds, without using
   * the provider.
   */
  public static CashPayVM newInstance(SavedStateHandle savedStateHandle) {
    return new CashPayVM(savedStateHandle);
  }
}
