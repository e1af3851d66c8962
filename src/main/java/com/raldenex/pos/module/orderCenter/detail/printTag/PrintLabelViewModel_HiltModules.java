/*
 * Registers PrintLabelViewModel with Dagger multibindings in two ways. BindsModule puts the view
 * model into a ViewModel map keyed by its fully qualified class name. KeyModule adds that same
 * name to a String set.
 */
package com.raldenex.pos.module.orderCenter.detail.printTag;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PrintLabelViewModel_HiltModules {
  private PrintLabelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model as the map value of type ViewModel, so Dagger builds it with
     * PrintLabelViewModel's own binding.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.orderCenter.detail.printTag.PrintLabelViewModel")
    public abstract ViewModel binds(PrintLabelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // Kept identical to the @StringKey in BindsModule, so the set entry and the map entry name
      // the same class.
      return "com.raldenex.pos.module.orderCenter.detail.printTag.PrintLabelViewModel";
    }
  }
}
