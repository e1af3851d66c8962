/*
 * Makes a new PrintTestPageHelper through its no-argument constructor on each get(). create()
 * hands back one shared factory, which is kept in a holder class that loads lazily.
 */
package com.raldenex.pos.module.setting.print;

import dagger.internal.Factory;

public final class PrintTestPageHelper_Factory implements Factory<PrintTestPageHelper> {
  @Override
  public PrintTestPageHelper get() {
    return newInstance();
  }

  public static PrintTestPageHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrintTestPageHelper newInstance() {
    return new PrintTestPageHelper();
  }

  private static final class InstanceHolder {
    private static final PrintTestPageHelper_Factory INSTANCE = new PrintTestPageHelper_Factory();
  }
}
