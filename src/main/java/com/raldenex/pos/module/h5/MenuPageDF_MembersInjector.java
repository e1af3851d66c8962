/*
 * Fills the gson field of an existing MenuPageDF. injectMembers takes a Gson from the held
 * provider, and the static injectGson does the plain field assignment, which requires that field
 * to be reachable from this package.
 */
package com.raldenex.pos.module.h5;

import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuPageDF_MembersInjector implements MembersInjector<MenuPageDF> {
  private final Provider<Gson> gsonProvider;

  public MenuPageDF_MembersInjector(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static MembersInjector<MenuPageDF> create(Provider<Gson> gsonProvider) {
    return new MenuPageDF_MembersInjector(gsonProvider);
  }

  @Override
  public void injectMembers(MenuPageDF instance) {
    injectGson(instance, gsonProvider.get());
  }

  public static void injectGson(MenuPageDF instance, Gson gson) {
    instance.gson = gson;
  }
}
