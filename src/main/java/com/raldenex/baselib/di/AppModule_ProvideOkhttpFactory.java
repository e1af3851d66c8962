/*
 * Supplies the OkHttpClient: get() takes a CommonHeaderInterceptor from its provider and hands it
 * to the static provideOkhttp, which asks AppModule.INSTANCE to build the client.
 */
package com.raldenex.baselib.di;

import com.raldenex.baselib.http.CommonHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkhttpFactory implements Factory<OkHttpClient> {
  private final Provider<CommonHeaderInterceptor> commonHeaderInterceptorProvider;

  public AppModule_ProvideOkhttpFactory(
      Provider<CommonHeaderInterceptor> commonHeaderInterceptorProvider) {
    this.commonHeaderInterceptorProvider = commonHeaderInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkhttp(commonHeaderInterceptorProvider.get());
  }

  public static AppModule_ProvideOkhttpFactory create(
      Provider<CommonHeaderInterceptor> commonHeaderInterceptorProvider) {
    return new AppModule_ProvideOkhttpFactory(commonHeaderInterceptorProvider);
  }

  public static OkHttpClient provideOkhttp(CommonHeaderInterceptor commonHeaderInterceptor) {
    // The module method is called on every invocation, so any reuse of one client depends on how
    // the binding is scoped; a null return raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkhttp(commonHeaderInterceptor));
  }
}
