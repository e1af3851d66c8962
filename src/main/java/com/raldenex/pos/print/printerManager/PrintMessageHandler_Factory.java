/*
 * Builds PrintMessageHandler in two steps. The constructor receives the context and the two
 * repositories, then Gson is set as a field through PrintMessageHandler_MembersInjector. All four
 * dependencies are held as providers and resolved inside get, so how long each object lives
 * depends on the providers passed in.
 */
package com.raldenex.pos.print.printerManager;

import android.content.Context;

import com.google.gson.Gson;
import com.raldenex.pos.data.repos.PrintMessageRepository;
import com.raldenex.pos.data.repos.setting.PrinterListRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PrintMessageHandler_Factory implements Factory<PrintMessageHandler> {
  /**
   * Providers rather than instances are stored, so each get pulls its values from them at call
   * time.
   */
  private final Provider<Context> contextProvider;

  private final Provider<PrintMessageRepository> printMsgRepoProvider;

  private final Provider<PrinterListRepository> printerListRepoProvider;

  private final Provider<Gson> gsonProvider;

  public PrintMessageHandler_Factory(Provider<Context> contextProvider,
      Provider<PrintMessageRepository> printMsgRepoProvider,
      Provider<PrinterListRepository> printerListRepoProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.printMsgRepoProvider = printMsgRepoProvider;
    this.printerListRepoProvider = printerListRepoProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public PrintMessageHandler get() {
    // Gson is set only after construction, so the PrintMessageHandler constructor runs before the
    // injected Gson is in place, and any value it gives that field is overwritten.
    PrintMessageHandler instance = newInstance(contextProvider.get(), printMsgRepoProvider.get(), printerListRepoProvider.get());
    PrintMessageHandler_MembersInjector.injectGson(instance, gsonProvider.get());
    return instance;
  }

  public static PrintMessageHandler_Factory create(Provider<Context> contextProvider,
      Provider<PrintMessageRepository> printMsgRepoProvider,
      Provider<PrinterListRepository> printerListRepoProvider, Provider<Gson> gsonProvider) {
    return new PrintMessageHandler_Factory(contextProvider, printMsgRepoProvider, printerListRepoProvider, gsonProvider);
  }

  /**
   * Does not perform field injection; a caller using this directly must also call injectGson.
   */
  public static PrintMessageHandler newInstance(Context context,
      PrintMessageRepository printMsgRepo, PrinterListRepository printerListRepo) {
    return new PrintMessageHandler(context, printMsgRepo, printerListRepo);
  }
}
