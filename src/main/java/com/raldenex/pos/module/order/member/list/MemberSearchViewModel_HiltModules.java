/*
 * Registers MemberSearchViewModel with Dagger under its fully qualified class name. BindsModule
 * maps that name to the view model in a String-keyed ViewModel map, and KeyModule adds the same
 * name to a String set. Both literals must stay identical for the two entries to match.
 */
package com.raldenex.pos.module.order.member.list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MemberSearchViewModel_HiltModules {
  /**
   * Only holds the two nested modules and is never instantiated.
   */
  private MemberSearchViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    // The instance itself comes from whatever binding supplies MemberSearchViewModel, since Binds
    // adds no construction logic.
    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.order.member.list.MemberSearchViewModel")
    public abstract ViewModel binds(MemberSearchViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.order.member.list.MemberSearchViewModel";
    }
  }
}
