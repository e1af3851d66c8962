/*
 * Builds PrinterAddTypeViewModel instances for Dagger from three providers: a SavedStateHandle, a
 * SunmiDeviceRepo and a PrinterCreateRepository. get() draws one value from each provider and
 * passes them to newInstance, which calls the constructor with the same argument order. create()
 * only wraps the providers in a new factory and resolves nothing yet.
 */
package com.raldenex.pos.module.setting.print.addType;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.data.repos.print.SunmiDeviceRepo;
import com.raldenex.pos.data.repos.setting.PrinterCreateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrinterAddTypeViewModel_Factory implements Factory<PrinterAddTypeViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<SunmiDeviceRepo> sunmiDeviceRepoProvider;

  private final Provider<PrinterCreateRepository> printerCreateRepoProvider;

  public PrinterAddTypeViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SunmiDeviceRepo> sunmiDeviceRepoProvider,
      Provider<PrinterCreateRepository> printerCreateRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.sunmiDeviceRepoProvider = sunmiDeviceRepoProvider;
    this.printerCreateRepoProvider = printerCreateRepoProvider;
  }

  @Override
  public PrinterAddTypeViewModel get() {
    // Each call fetches values from all three providers in this order: handle, device repository,
    // create repository. Whether those are new objects or shared ones depends on how each provider
    // is scoped.
    return newInstance(savedStateHandleProvider.get(), sunmiDeviceRepoProvider.get(), printerCreateRepoProvider.get());
  }

  public static PrinterAddTypeViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<SunmiDeviceRepo> sunmiDeviceRepoProvider,
      Provider<PrinterCreateRepository> printerCreateRepoProvider) {
    return new PrinterAddTypeViewModel_Factory(savedStateHandleProvider, sunmiDeviceRepoProvider, printerCreateRepoProvider);
  }

  /**
   * Builds the view model directly from values the caller already holds, with no providers. The
   * parameter order must follow the constructor's order.
   */
  public static PrinterAddTypeViewModel newInstance(SavedStateHandle savedStateHandle,
                                                    SunmiDeviceRepo sunmiDeviceRepo,
                                                    PrinterCreateRepository printerCreateRepo) {
    return new PrinterAddTypeViewModel(savedStateHandle, sunmiDeviceRepo, printerCreateRepo);
  }
}
