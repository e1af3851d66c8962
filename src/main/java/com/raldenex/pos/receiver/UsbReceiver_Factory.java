/*
 * Supplies UsbReceiver objects to Dagger: get() asks the stored provider for a
 * PrinterListRepository and passes it through newInstance to the UsbReceiver constructor, while
 * create wraps a provider in a new factory.
 */
package com.raldenex.pos.receiver;

import com.raldenex.pos.data.repos.setting.PrinterListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UsbReceiver_Factory implements Factory<UsbReceiver> {
  private final Provider<PrinterListRepository> printerListRepoProvider;

  public UsbReceiver_Factory(Provider<PrinterListRepository> printerListRepoProvider) {
    this.printerListRepoProvider = printerListRepoProvider;
  }

  @Override
  public UsbReceiver get() {
    // Each call builds a new receiver and fetches the repository again; nothing is cached here.
    return newInstance(printerListRepoProvider.get());
  }

  public static UsbReceiver_Factory create(
      Provider<PrinterListRepository> printerListRepoProvider) {
    return new UsbReceiver_Factory(printerListRepoProvider);
  }

  public static UsbReceiver newInstance(PrinterListRepository printerListRepo) {
    return new UsbReceiver(printerListRepo);
  }
}
