/*
 * Writes a BluetoothAdapter into the btAdapter field of an already built ScannedDeviceRepoImpl.
 * injectMembers reads the provider on each call, while the static injectBtAdapter takes the
 * adapter directly and is what the factory's get() calls.
 */
package com.raldenex.pos.bluetooth;

import android.bluetooth.BluetoothAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScannedDeviceRepoImpl_MembersInjector implements MembersInjector<ScannedDeviceRepoImpl> {
  private final Provider<BluetoothAdapter> btAdapterProvider;

  public ScannedDeviceRepoImpl_MembersInjector(Provider<BluetoothAdapter> btAdapterProvider) {
    this.btAdapterProvider = btAdapterProvider;
  }

  public static MembersInjector<ScannedDeviceRepoImpl> create(
      Provider<BluetoothAdapter> btAdapterProvider) {
    return new ScannedDeviceRepoImpl_MembersInjector(btAdapterProvider);
  }

  @Override
  public void injectMembers(ScannedDeviceRepoImpl instance) {
    injectBtAdapter(instance, btAdapterProvider.get());
  }

  public static void injectBtAdapter(ScannedDeviceRepoImpl instance, BluetoothAdapter btAdapter) {
    // This is a plain field write from another class, so btAdapter cannot be private.
    instance.btAdapter = btAdapter;
  }
}
