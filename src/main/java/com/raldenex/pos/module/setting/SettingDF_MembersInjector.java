/*
 * Sets a SettingDF's push message handler and TTS service fields from two Dagger providers.
 * injectMembers calls get() on each provider once per call and passes the results to the static
 * setters, which write the fields directly. The setters can also be called on their own with
 * objects already in hand, bypassing the providers.
 */
package com.raldenex.pos.module.setting;

import com.raldenex.pos.push.PushMessageHandler;
import com.raldenex.pos.utils.tts.TtsServiceImpl;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingDF_MembersInjector implements MembersInjector<SettingDF> {
  private final Provider<PushMessageHandler> pushMessageHandlerProvider;

  private final Provider<TtsServiceImpl> ttsHelperProvider;

  public SettingDF_MembersInjector(Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<TtsServiceImpl> ttsHelperProvider) {
    this.pushMessageHandlerProvider = pushMessageHandlerProvider;
    this.ttsHelperProvider = ttsHelperProvider;
  }

  public static MembersInjector<SettingDF> create(
      Provider<PushMessageHandler> pushMessageHandlerProvider,
      Provider<TtsServiceImpl> ttsHelperProvider) {
    return new SettingDF_MembersInjector(pushMessageHandlerProvider, ttsHelperProvider);
  }

  @Override
  public void injectMembers(SettingDF instance) {
    // The push handler is fetched and set before the TTS service; if a provider throws, the fields
    // after it stay unset.
    injectPushMessageHandler(instance, pushMessageHandlerProvider.get());
    injectTtsHelper(instance, ttsHelperProvider.get());
  }

  public static void injectPushMessageHandler(SettingDF instance,
      PushMessageHandler pushMessageHandler) {
    // Writes the field directly from another class, so SettingDF must keep this field non-private.
    instance.pushMessageHandler = pushMessageHandler;
  }

  public static void injectTtsHelper(SettingDF instance, TtsServiceImpl ttsHelper) {
    // Same direct field write as above, so ttsHelper must also stay non-private in SettingDF.
    instance.ttsHelper = ttsHelper;
  }
}
