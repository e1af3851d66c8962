/*
 * Builds PrinterGuideTcpViewModel instances for Dagger from a SavedStateHandle Provider and a
 * BluetoothStateRepository Provider. The constructor only stores them. Each get() call reads both
 * Providers and passes the values to newInstance, which calls the ViewModel constructor. create()
 * wraps the Providers statically, and newInstance serves callers that already hold both values.
 */
package com.raldenex.pos.module.setting.print.tcpGuide;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.bluetooth.repo.BluetoothStateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrinterGuideTcpViewModel_Factory implements Factory<PrinterGuideTcpViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BluetoothStateRepository> btStateRepoProvider;

  public PrinterGuideTcpViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BluetoothStateRepository> btStateRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.btStateRepoProvider = btStateRepoProvider;
  }

  @Override
  public PrinterGuideTcpViewModel get() {
    // Providers are read per call, so every ViewModel built here gets the SavedStateHandle current
    // at that moment.
    return newInstance(savedStateHandleProvider.get(), btStateRepoProvider.get());
  }

  public static PrinterGuideTcpViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BluetoothStateRepository> btStateRepoProvider) {
    return new PrinterGuideTcpViewModel_Factory(savedStateHandleProvider, btStateRepoProvider);
  }

  public static PrinterGuideTcpViewModel newInstance(SavedStateHandle savedStateHandle,
      BluetoothStateRepository btStateRepo) {
    return new PrinterGuideTcpViewModel(savedStateHandle, btStateRepo);
  }
}
