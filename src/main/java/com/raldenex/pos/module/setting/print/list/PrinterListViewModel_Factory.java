/*
 * Builds PrinterListViewModel instances for Dagger. The constructor stores two Providers, and each
 * get() call asks both for a value and hands them to newInstance, which calls the ViewModel
 * constructor. The static create() wraps the same Providers, and newInstance serves callers that
 * already hold both repositories.
 */
package com.raldenex.pos.module.setting.print.list;

import com.raldenex.pos.data.repos.setting.PrinterCreateRepository;
import com.raldenex.pos.data.repos.setting.PrinterListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrinterListViewModel_Factory implements Factory<PrinterListViewModel> {
  private final Provider<PrinterListRepository> repoProvider;

  private final Provider<PrinterCreateRepository> printerCreateRepoProvider;

  public PrinterListViewModel_Factory(Provider<PrinterListRepository> repoProvider,
      Provider<PrinterCreateRepository> printerCreateRepoProvider) {
    this.repoProvider = repoProvider;
    this.printerCreateRepoProvider = printerCreateRepoProvider;
  }

  @Override
  public PrinterListViewModel get() {
    // Both Providers are read on every call, so whether repositories are shared between ViewModels
    // depends on how they are scoped, not on this factory.
    return newInstance(repoProvider.get(), printerCreateRepoProvider.get());
  }

  public static PrinterListViewModel_Factory create(
      Provider<PrinterListRepository> repoProvider,
      Provider<PrinterCreateRepository> printerCreateRepoProvider) {
    return new PrinterListViewModel_Factory(repoProvider, printerCreateRepoProvider);
  }

  public static PrinterListViewModel newInstance(PrinterListRepository repo,
      PrinterCreateRepository printerCreateRepo) {
    return new PrinterListViewModel(repo, printerCreateRepo);
  }
}
