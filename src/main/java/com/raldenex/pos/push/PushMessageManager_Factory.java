/*
 * Builds PushMessageManager objects from a Context provider. get asks the provider for a Context
 * on each call and hands it to newInstance, which calls the constructor, so every get returns a
 * new manager unless the caller keeps one.
 */
package com.raldenex.pos.push;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushMessageManager_Factory implements Factory<PushMessageManager> {
  private final Provider<Context> contextProvider;

  public PushMessageManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushMessageManager get() {
    return newInstance(contextProvider.get());
  }

  public static PushMessageManager_Factory create(Provider<Context> contextProvider) {
    return new PushMessageManager_Factory(contextProvider);
  }

  public static PushMessageManager newInstance(Context context) {
    return new PushMessageManager(context);
  }
}
