/*
 * Builds ScannedDeviceRepoImpl objects for Dagger in two steps: the no-argument constructor runs
 * first, then the adapter taken from the provider at get() time is written into the instance's
 * field.
 */
package com.raldenex.pos.bluetooth;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScannedDeviceRepoImpl_Factory implements Factory<ScannedDeviceRepoImpl> {
  private final Provider<BluetoothAdapter> btAdapterProvider;

  public ScannedDeviceRepoImpl_Factory(Provider<BluetoothAdapter> btAdapterProvider) {
    this.btAdapterProvider = btAdapterProvider;
  }

  @Override
  public ScannedDeviceRepoImpl get() {
    ScannedDeviceRepoImpl instance = newInstance();
    // Injection follows construction, so btAdapter is still unset while the constructor runs.
    ScannedDeviceRepoImpl_MembersInjector.injectBtAdapter(instance, btAdapterProvider.get());
    return instance;
  }

  public static ScannedDeviceRepoImpl_Factory create(
      Provider<BluetoothAdapter> btAdapterProvider) {
    return new ScannedDeviceRepoImpl_Factory(btAdapterProvider);
  }

  public static ScannedDeviceRepoImpl newInstance() {
    return new ScannedDeviceRepoImpl();
  }
}
