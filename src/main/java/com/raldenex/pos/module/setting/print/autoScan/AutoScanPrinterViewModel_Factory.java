/*
 * Builds AutoScanPrinterViewModel for Dagger from six repositories: the USB, Bluetooth, network
 * and Sunmi device repositories, plus the printer create and printer list repositories. The
 * constructor or create stores one Provider per dependency. Each get call then asks every Provider
 * for an instance and hands the six values to newInstance, which calls the view model constructor.
 * The factory keeps no view model of its own, so whether repeated builds share repositories
 * depends only on how each Provider behaves.
 */
package com.raldenex.pos.module.setting.print.autoScan;

import com.raldenex.pos.data.repos.print.BluetoothDeviceRepo;
import com.raldenex.pos.data.repos.print.NetworkDeviceRepo;
import com.raldenex.pos.data.repos.print.SunmiDeviceRepo;
import com.raldenex.pos.data.repos.print.UsbDeviceRepo;
import com.raldenex.pos.data.repos.setting.PrinterCreateRepository;
import com.raldenex.pos.data.repos.setting.PrinterListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AutoScanPrinterViewModel_Factory implements Factory<AutoScanPrinterViewModel> {
  // Each Provider is read only when get runs, so the repositories are resolved at build time
  // rather than when the factory is created.
  private final Provider<UsbDeviceRepo> usbDeviceRepoProvider;

  private final Provider<BluetoothDeviceRepo> bluetoothDeviceRepoProvider;

  private final Provider<NetworkDeviceRepo> networkDeviceRepoProvider;

  private final Provider<SunmiDeviceRepo> sunmiDeviceRepoProvider;

  private final Provider<PrinterCreateRepository> printerCreateRepoProvider;

  private final Provider<PrinterListRepository> printerListRepoProvider;

  public AutoScanPrinterViewModel_Factory(Provider<UsbDeviceRepo> usbDeviceRepoProvider,
      Provider<BluetoothDeviceRepo> bluetoothDeviceRepoProvider,
      Provider<NetworkDeviceRepo> networkDeviceRepoProvider,
      Provider<SunmiDeviceRepo> sunmiDeviceRepoProvider,
      Provider<PrinterCreateRepository> printerCreateRepoProvider,
      Provider<PrinterListRepository> printerListRepoProvider) {
    this.usbDeviceRepoProvider = usbDeviceRepoProvider;
    this.bluetoothDeviceRepoProvider = bluetoothDeviceRepoProvider;
    this.networkDeviceRepoProvider = networkDeviceRepoProvider;
    this.sunmiDeviceRepoProvider = sunmiDeviceRepoProvider;
    this.printerCreateRepoProvider = printerCreateRepoProvider;
    this.printerListRepoProvider = printerListRepoProvider;
  }

  @Override
  public AutoScanPrinterViewModel get() {
    // All six providers are queried again on every call, so each call constructs a new view model.
    return newInstance(usbDeviceRepoProvider.get(), bluetoothDeviceRepoProvider.get(), networkDeviceRepoProvider.get(), sunmiDeviceRepoProvider.get(), printerCreateRepoProvider.get(), printerListRepoProvider.get());
  }

  // Gives the same result as the constructor, as a static method that takes the six providers.
  public static AutoScanPrinterViewModel_Factory create(
      Provider<UsbDeviceRepo> usbDeviceRepoProvider,
      Provider<BluetoothDeviceRepo> bluetoothDeviceRepoProvider,
      Provider<NetworkDeviceRepo> networkDeviceRepoProvider,
      Provider<SunmiDeviceRepo> sunmiDeviceRepoProvider,
      Provider<PrinterCreateRepository> printerCreateRepoProvider,
      Provider<PrinterListRepository> printerListRepoProvider) {
    return new AutoScanPrinterViewModel_Factory(usbDeviceRepoProvider, bluetoothDeviceRepoProvider, networkDeviceRepoProvider, sunmiDeviceRepoProvider, printerCreateRepoProvider, printerListRepoProvider);
  }

  // Lets code that already holds the six repositories build the view model without Providers; get
  // also routes through here.
  public static AutoScanPrinterViewModel newInstance(UsbDeviceRepo usbDeviceRepo,
      BluetoothDeviceRepo bluetoothDeviceRepo, NetworkDeviceRepo networkDeviceRepo,
      SunmiDeviceRepo sunmiDeviceRepo, PrinterCreateRepository printerCreateRepo,
      PrinterListRepository printerListRepo) {
    return new AutoScanPrinterViewModel(usbDeviceRepo, bluetoothDeviceRepo, networkDeviceRepo, sunmiDeviceRepo, printerCreateRepo, printerListRepo);
  }
}
