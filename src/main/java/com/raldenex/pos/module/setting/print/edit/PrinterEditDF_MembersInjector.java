/*
 * Fills the printTestPageHelper field of an already constructed PrinterEditDF. The constructor or
 * create stores a Provider, and injectMembers takes one helper from it on each call. The static
 * injectPrintTestPageHelper performs the direct field write, so that field has to be reachable
 * from this package.
 */
package com.raldenex.pos.module.setting.print.edit;

import com.raldenex.pos.module.setting.print.IPrintTestPageHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class PrinterEditDF_MembersInjector implements MembersInjector<PrinterEditDF> {
  // The Provider is consulted only inside injectMembers, never when the injector is constructed.
  private final Provider<IPrintTestPageHelper> printTestPageHelperProvider;

  public PrinterEditDF_MembersInjector(
      Provider<IPrintTestPageHelper> printTestPageHelperProvider) {
    this.printTestPageHelperProvider = printTestPageHelperProvider;
  }

  public static MembersInjector<PrinterEditDF> create(
      Provider<IPrintTestPageHelper> printTestPageHelperProvider) {
    return new PrinterEditDF_MembersInjector(printTestPageHelperProvider);
  }

  @Override
  public void injectMembers(PrinterEditDF instance) {
    // Each injection fetches a helper again, so two fragments share a helper only if the provider
    // returns the same object.
    injectPrintTestPageHelper(instance, printTestPageHelperProvider.get());
  }

  // Direct assignment that replaces any existing helper, with no null check.
  public static void injectPrintTestPageHelper(PrinterEditDF instance,
      IPrintTestPageHelper printTestPageHelper) {
    instance.printTestPageHelper = printTestPageHelper;
  }
}
