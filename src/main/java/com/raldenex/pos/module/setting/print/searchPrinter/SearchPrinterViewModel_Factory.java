/*
 * Builds SearchPrinterViewModel instances for Dagger from six Providers: a SavedStateHandle, the
 * printer create and list repositories, the USB and Bluetooth device repositories, and the
 * test-page helper. The constructor only stores the Providers. Each get() call pulls one value
 * from every Provider and forwards them to newInstance, which passes them to the ViewModel
 * constructor. create() is the static entry that wraps the Providers, and newInstance serves
 * callers that already hold all six values.
 */
package com.raldenex.pos.module.setting.print.searchPrinter;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.data.repos.print.BluetoothDeviceRepo;
import com.raldenex.pos.data.repos.print.UsbDeviceRepo;
import com.raldenex.pos.data.repos.setting.PrinterCreateRepository;
import com.raldenex.pos.data.repos.setting.PrinterListRepository;
import com.raldenex.pos.module.setting.print.IPrintTestPageHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPrinterViewModel_Factory implements Factory<SearchPrinterViewModel> {
  /**
   * Read on every get() call, like the other Providers, so each new ViewModel receives whatever
   * this Provider returns at that moment rather than a cached handle.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PrinterCreateRepository> printerCreateRepoProvider;

  private final Provider<UsbDeviceRepo> usbDeviceRepoProvider;

  private final Provider<BluetoothDeviceRepo> bluetoothDeviceRepoProvider;

  private final Provider<IPrintTestPageHelper> printTestPageHelperProvider;

  private final Provider<PrinterListRepository> printerListRepoProvider;

  public SearchPrinterViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrinterCreateRepository> printerCreateRepoProvider,
      Provider<UsbDeviceRepo> usbDeviceRepoProvider,
      Provider<BluetoothDeviceRepo> bluetoothDeviceRepoProvider,
      Provider<IPrintTestPageHelper> printTestPageHelperProvider,
      Provider<PrinterListRepository> printerListRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.printerCreateRepoProvider = printerCreateRepoProvider;
    this.usbDeviceRepoProvider = usbDeviceRepoProvider;
    this.bluetoothDeviceRepoProvider = bluetoothDeviceRepoProvider;
    this.printTestPageHelperProvider = printTestPageHelperProvider;
    this.printerListRepoProvider = printerListRepoProvider;
  }

  @Override
  public SearchPrinterViewModel get() {
    // Arguments follow the ViewModel constructor's order; since all six parameter types differ, a
    // misordered argument fails to compile instead of silently wiring the wrong dependency.
    return newInstance(savedStateHandleProvider.get(), printerCreateRepoProvider.get(), usbDeviceRepoProvider.get(), bluetoothDeviceRepoProvider.get(), printTestPageHelperProvider.get(), printerListRepoProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the key factories, which hand out one shared
   * instance because they hold no Providers.
   */
  public static SearchPrinterViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrinterCreateRepository> printerCreateRepoProvider,
      Provider<UsbDeviceRepo> usbDeviceRepoProvider,
      Provider<BluetoothDeviceRepo> bluetoothDeviceRepoProvider,
      Provider<IPrintTestPageHelper> printTestPageHelperProvider,
      Provider<PrinterListRepository> printerListRepoProvider) {
    return new SearchPrinterViewModel_Factory(savedStateHandleProvider, printerCreateRepoProvider, usbDeviceRepoProvider, bluetoothDeviceRepoProvider, printTestPageHelperProvider, printerListRepoProvider);
  }

  public static SearchPrinterViewModel newInstance(SavedStateHandle savedStateHandle,
      PrinterCreateRepository printerCreateRepo, UsbDeviceRepo usbDeviceRepo,
      BluetoothDeviceRepo bluetoothDeviceRepo, IPrintTestPageHelper printTestPageHelper,
      PrinterListRepository printerListRepo) {
    return new SearchPrinterViewModel(savedStateHandle, printerCreateRepo, usbDeviceRepo, bluetoothDeviceRepo, printTestPageHelper, printerListRepo);
  }
}
