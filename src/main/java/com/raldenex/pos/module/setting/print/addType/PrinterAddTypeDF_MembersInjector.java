/*
 * Fills the btStateRepo field of a PrinterAddTypeDF. injectMembers takes a
 * BluetoothStateRepository from the held provider and passes it to the static injectBtStateRepo,
 * which assigns the field.
 */
package com.raldenex.pos.module.setting.print.addType;

import com.raldenex.pos.bluetooth.repo.BluetoothStateRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrinterAddTypeDF_MembersInjector implements MembersInjector<PrinterAddTypeDF> {
  private final Provider<BluetoothStateRepository> btStateRepoProvider;

  public PrinterAddTypeDF_MembersInjector(Provider<BluetoothStateRepository> btStateRepoProvider) {
    this.btStateRepoProvider = btStateRepoProvider;
  }

  public static MembersInjector<PrinterAddTypeDF> create(
      Provider<BluetoothStateRepository> btStateRepoProvider) {
    return new PrinterAddTypeDF_MembersInjector(btStateRepoProvider);
  }

  @Override
  public void injectMembers(PrinterAddTypeDF instance) {
    injectBtStateRepo(instance, btStateRepoProvider.get());
  }

  public static void injectBtStateRepo(PrinterAddTypeDF instance,
      BluetoothStateRepository btStateRepo) {
    // The field is written directly, so btStateRepo must be visible within this package. It stays
    // unset until injection runs.
    instance.btStateRepo = btStateRepo;
  }
}
