/*
 * Fills the bluetoothAdapter field of a BtPermissionDF that has already been constructed. The
 * constructor or create keeps a Provider, and injectMembers fetches one adapter from it on each
 * call. The static injectBluetoothAdapter then assigns the field directly, so that field must be
 * reachable from this package.
 */
package com.raldenex.pos.module.setting.print.btGuide;

import android.bluetooth.BluetoothAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BtPermissionDF_MembersInjector implements MembersInjector<BtPermissionDF> {
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  public BtPermissionDF_MembersInjector(Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  public static MembersInjector<BtPermissionDF> create(
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    return new BtPermissionDF_MembersInjector(bluetoothAdapterProvider);
  }

  @Override
  public void injectMembers(BtPermissionDF instance) {
    injectBluetoothAdapter(instance, bluetoothAdapterProvider.get());
  }

  // Plain assignment that overwrites any earlier value; the adapter is stored exactly as given,
  // with no checks.
  public static void injectBluetoothAdapter(BtPermissionDF instance,
      BluetoothAdapter bluetoothAdapter) {
    instance.bluetoothAdapter = bluetoothAdapter;
  }
}
