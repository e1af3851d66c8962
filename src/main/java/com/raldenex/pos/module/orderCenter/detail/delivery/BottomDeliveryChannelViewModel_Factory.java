/*
 * Builds BottomDeliveryChannelViewModel from a SavedStateHandle and a DeliveryRepository, each
 * held behind a Provider. The constructor and create only keep the providers. get resolves both,
 * the handle first, and passes them to newInstance, which calls the view model constructor.
 */
package com.raldenex.pos.module.orderCenter.detail.delivery;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.data.repos.orderCenter.DeliveryRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BottomDeliveryChannelViewModel_Factory implements Factory<BottomDeliveryChannelViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<DeliveryRepository> repoProvider;

  public BottomDeliveryChannelViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeliveryRepository> repoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repoProvider = repoProvider;
  }

  /**
   * Reads both providers on every call, so each new view model receives whatever handle and
   * repository the providers return at request time.
   */
  @Override
  public BottomDeliveryChannelViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repoProvider.get());
  }

  public static BottomDeliveryChannelViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<DeliveryRepository> repoProvider) {
    return new BottomDeliveryChannelViewModel_Factory(savedStateHandleProvider, repoProvider);
  }

  /**
   * Lets callers that already hold a handle and a repository build the view model directly; the
   * parameter order matches the constructor.
   */
  public static BottomDeliveryChannelViewModel newInstance(SavedStateHandle savedStateHandle,
      DeliveryRepository repo) {
    return new BottomDeliveryChannelViewModel(savedStateHandle, repo);
  }
}
