/*
 * Builds BindStallViewModel instances for Dagger from three providers: a SavedStateHandle, a
 * PrinterCreateRepository and a PrinterEditRepository. get() draws one value from each provider
 * and passes them to newInstance, which calls the constructor with the same argument order.
 * create() only wraps the providers in a new factory and resolves nothing yet.
 */
package com.raldenex.pos.module.setting.print.addStall;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.data.repos.setting.PrinterCreateRepository;
import com.raldenex.pos.data.repos.setting.PrinterEditRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindStallViewModel_Factory implements Factory<BindStallViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<PrinterCreateRepository> printerCreateRepoProvider;

  private final Provider<PrinterEditRepository> printerEditRepoProvider;

  public BindStallViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrinterCreateRepository> printerCreateRepoProvider,
      Provider<PrinterEditRepository> printerEditRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.printerCreateRepoProvider = printerCreateRepoProvider;
    this.printerEditRepoProvider = printerEditRepoProvider;
  }

  @Override
  public BindStallViewModel get() {
    // Each call fetches values from all three providers in this order: handle, create repository,
    // edit repository. Whether those are new objects or shared ones depends on how each provider
    // is scoped.
    return newInstance(savedStateHandleProvider.get(), printerCreateRepoProvider.get(), printerEditRepoProvider.get());
  }

  public static BindStallViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PrinterCreateRepository> printerCreateRepoProvider,
      Provider<PrinterEditRepository> printerEditRepoProvider) {
    return new BindStallViewModel_Factory(savedStateHandleProvider, printerCreateRepoProvider, printerEditRepoProvider);
  }

  /**
   * Builds the view model directly from values the caller already holds, with no providers. The
   * parameter order must follow the constructor's order.
   */
  public static BindStallViewModel newInstance(SavedStateHandle savedStateHandle,
                                               PrinterCreateRepository printerCreateRepo,
                                               PrinterEditRepository printerEditRepo) {
    return new BindStallViewModel(savedStateHandle, printerCreateRepo, printerEditRepo);
  }
}
