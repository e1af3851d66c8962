/*
 * Sets PrintMessageHandler's gson field. injectMembers takes the value from the held provider,
 * while the static injectGson takes a given value and is also what the factory calls.
 */
package com.raldenex.pos.print.printerManager;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintMessageHandler_MembersInjector implements MembersInjector<PrintMessageHandler> {
  private final Provider<Gson> gsonProvider;

  public PrintMessageHandler_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<PrintMessageHandler> create(Provider<Gson> gsonProvider) {
    return new PrintMessageHandler_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(PrintMessageHandler instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(PrintMessageHandler instance, Gson gson) {
    // A direct field write, so gson must stay non-private and visible from this package.
    instance.gson = gson;
  }
}
