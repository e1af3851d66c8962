/*
 * Registers PrinterListViewModel with Hilt's ViewModel multibindings. BindsModule puts the
 * instance into a map keyed by its class name, and KeyModule adds that same name to a set of
 * strings.
 */
package com.raldenex.pos.module.setting.print.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PrinterListViewModel_HiltModules {
  private PrinterListViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    /**
     * This key and the string from KeyModule.provide must stay identical, or the map entry and the
     * set entry no longer match.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.setting.print.list.PrinterListViewModel")
    public abstract ViewModel binds(PrinterListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.setting.print.list.PrinterListViewModel";
    }
  }
}
