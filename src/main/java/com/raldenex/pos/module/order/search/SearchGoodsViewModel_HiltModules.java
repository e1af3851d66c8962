/*
 * Two Dagger modules register SearchGoodsViewModel with Hilt: BindsModule puts the view model into
 * a ViewModel map keyed by its fully qualified class name, and KeyModule adds that same name to a
 * string set.
 */
package com.raldenex.pos.module.order.search;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SearchGoodsViewModel_HiltModules {
  private SearchGoodsViewModel_HiltModules() {
  }

  @dagger.Module
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.order.search.SearchGoodsViewModel")
    public abstract ViewModel binds(SearchGoodsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.order.search.SearchGoodsViewModel";
    }
  }
}
