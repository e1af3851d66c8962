/*
 * Registers CouponViewModel for lookup by name. BindsModule puts the view model into a ViewModel
 * map keyed by its fully qualified class name, and KeyModule adds the same name to a string set,
 * so the two literals must stay identical.
 */
package com.raldenex.pos.module.order.member.coupon;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CouponViewModel_HiltModules {
  private CouponViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds the concrete view model into the ViewModel map under the string key, without a
     * hand-written factory.
     */
    @Binds
    @IntoMap
    @StringKey("com.raldenex.pos.module.order.member.coupon.CouponViewModel")
    public abstract ViewModel binds(CouponViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds this class name as one element of a set of strings that is merged across modules.
     */
    @Provides
    @IntoSet
    public static String provide() {
      return "com.raldenex.pos.module.order.member.coupon.CouponViewModel";
    }
  }
}
