/*
 * Builds PayCashViewModel instances for Dagger from a provider of SavedStateHandle, the only
 * constructor dependency. get resolves the handle on each call and passes it to newInstance, so
 * every get returns a new view model bound to the handle that the provider yields. create only
 * stores the provider.
 */
package com.raldenex.pos.module.order.pay.cash;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayCashViewModel_Factory implements Factory<PayCashViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PayCashViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PayCashViewModel get() {
    return newInstance(savedStateHandleProvider.get());
  }

  public static PayCashViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PayCashViewModel_Factory(savedStateHandleProvider);
  }

  public static PayCashViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PayCashViewModel(savedStateHandle);
  }
}
