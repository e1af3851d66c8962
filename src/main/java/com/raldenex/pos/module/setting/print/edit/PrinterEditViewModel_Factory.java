/*
 * Builds PrinterEditViewModel from eight dependencies: a SavedStateHandle, the printer edit,
 * create and list repositories, Gson, a test-page print helper, the Bluetooth adapter and a
 * Bluetooth broadcast manager. Each dependency arrives as a Provider that is stored at
 * construction time. get resolves all eight and hands them to newInstance, which calls the view
 * model constructor with the arguments in the same order. Because every get call reads the
 * providers again, each call yields a new view model, and whether dependencies are shared is
 * decided by the providers.
 */
package com.raldenex.pos.module.setting.print.edit;

import android.bluetooth.BluetoothAdapter;

import androidx.lifecycle.SavedStateHandle;

import com.google.gson.Gson;
import com.raldenex.pos.bluetooth.broadcast.BtBroadcastManager;
import com.raldenex.pos.data.repos.setting.PrinterCreateRepository;
import com.raldenex.pos.data.repos.setting.PrinterEditRepository;
import com.raldenex.pos.data.repos.setting.PrinterListRepository;
import com.raldenex.pos.module.setting.print.IPrintTestPageHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrinterEditViewModel_Factory implements Factory<PrinterEditViewModel> {
  // The saved-state handle is read only inside get, so each view model receives whatever handle
  // the provider returns at that moment.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PrinterEditRepository> editRepoProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<IPrintTestPageHelper> printTestPageHelperProvider;

  // The adapter is passed through exactly as the provider returns it; the factory performs no
  // check on it.
  private final Provider<BluetoothAdapter> bluetoothAdapterProvider;

  private final Provider<PrinterCreateRepository> printerCreateRepoProvider;

  private final Provider<BtBroadcastManager> btBroadcastManagerProvider;

  private final Provider<PrinterListRepository> printerListRepoProvider;

  // Only stores the providers; no dependency is fetched until get runs.
  public PrinterEditViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrinterEditRepository> editRepoProvider, Provider<Gson> gsonProvider,
      Provider<IPrintTestPageHelper> printTestPageHelperProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrinterCreateRepository> printerCreateRepoProvider,
      Provider<BtBroadcastManager> btBroadcastManagerProvider,
      Provider<PrinterListRepository> printerListRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.editRepoProvider = editRepoProvider;
    this.gsonProvider = gsonProvider;
    this.printTestPageHelperProvider = printTestPageHelperProvider;
    this.bluetoothAdapterProvider = bluetoothAdapterProvider;
    this.printerCreateRepoProvider = printerCreateRepoProvider;
    this.btBroadcastManagerProvider = btBroadcastManagerProvider;
    this.printerListRepoProvider = printerListRepoProvider;
  }

  @Override
  public PrinterEditViewModel get() {
    // Argument order follows the constructor: saved state, edit repository, Gson, test-page
    // helper, adapter, create repository, broadcast manager, list repository.
    return newInstance(savedStateHandleProvider.get(), editRepoProvider.get(), gsonProvider.get(), printTestPageHelperProvider.get(), bluetoothAdapterProvider.get(), printerCreateRepoProvider.get(), btBroadcastManagerProvider.get(), printerListRepoProvider.get());
  }

  // Static alternative to the constructor that takes the same eight providers.
  public static PrinterEditViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrinterEditRepository> editRepoProvider, Provider<Gson> gsonProvider,
      Provider<IPrintTestPageHelper> printTestPageHelperProvider,
      Provider<BluetoothAdapter> bluetoothAdapterProvider,
      Provider<PrinterCreateRepository> printerCreateRepoProvider,
      Provider<BtBroadcastManager> btBroadcastManagerProvider,
      Provider<PrinterListRepository> printerListRepoProvider) {
    return new PrinterEditViewModel_Factory(savedStateHandleProvider, editRepoProvider, gsonProvider, printTestPageHelperProvider, bluetoothAdapterProvider, printerCreateRepoProvider, btBroadcastManagerProvider, printerListRepoProvider);
  }

  // Lets code that already holds the eight dependencies build the view model directly; get also
  // routes through here.
  public static PrinterEditViewModel newInstance(SavedStateHandle savedStateHandle,
      PrinterEditRepository editRepo, Gson gson, IPrintTestPageHelper printTestPageHelper,
      BluetoothAdapter bluetoothAdapter, PrinterCreateRepository printerCreateRepo,
      BtBroadcastManager btBroadcastManager, PrinterListRepository printerListRepo) {
    return new PrinterEditViewModel(savedStateHandle, editRepo, gson, printTestPageHelper, bluetoothAdapter, printerCreateRepo, btBroadcastManager, printerListRepo);
  }
}
