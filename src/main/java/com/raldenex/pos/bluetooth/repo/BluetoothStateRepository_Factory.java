/*
 * Supplies BluetoothStateRepository objects through its constructor: get() reads the adapter from
 * the provider at call time and hands it to newInstance, which can also be called directly with an
 * adapter already at hand.
 */
package com.raldenex.pos.bluetooth.repo;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothStateRepository_Factory implements Factory<BluetoothStateRepository> {
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  public BluetoothStateRepository_Factory(Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
  }

  @Override
  public BluetoothStateRepository get() {
    // No instance is cached here; each get() builds a new repository.
    return newInstance(bluetoothAdapterProvider.get());
  }

  public static BluetoothStateRepository_Factory create(
      Provider<BluetoothAdapter> bluetoothAdapterProvider) {
    return new BluetoothStateRepository_Factory(bluetoothAdapterProvider);
  }

  public static BluetoothStateRepository newInstance(BluetoothAdapter bluetoothAdapter) {
    return new BluetoothStateRepository(bluetoothAdapter);
  }
}
