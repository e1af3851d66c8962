/*
 * Creates BtPermissionViewModel from a BluetoothStateRepository that is supplied through a
 * Provider. get fetches the repository and passes it to newInstance, which calls the view model
 * constructor.
 */
package com.raldenex.pos.module.setting.print.btGuide;

import com.raldenex.pos.bluetooth.repo.BluetoothStateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BtPermissionViewModel_Factory implements Factory<BtPermissionViewModel> {
  private final Provider<BluetoothStateRepository> btStateRepoProvider;

  public BtPermissionViewModel_Factory(Provider<BluetoothStateRepository> btStateRepoProvider) {
    this.btStateRepoProvider = btStateRepoProvider;
  }

  @Override
  public BtPermissionViewModel get() {
    // The provider is read on every call, so each get builds a new view model.
    return newInstance(btStateRepoProvider.get());
  }

  public static BtPermissionViewModel_Factory create(
      Provider<BluetoothStateRepository> btStateRepoProvider) {
    return new BtPermissionViewModel_Factory(btStateRepoProvider);
  }

  // Static path for code that already holds the repository.
  public static BtPermissionViewModel newInstance(BluetoothStateRepository btStateRepo) {
    return new BtPermissionViewModel(btStateRepo);
  }
}
