/*
 * Fills OrderActivity's UsbReceiver and PushMessageManager fields from two providers after the
 * activity already exists. injectMembers fetches one value from each provider and assigns it
 * through the static inject methods. Those methods write the fields directly, so the fields must
 * stay visible within this package.
 */
package com.raldenex.pos.module.order.ui.orderHome;

import com.raldenex.pos.push.PushMessageManager;
import com.raldenex.pos.receiver.UsbReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderActivity_MembersInjector implements MembersInjector<OrderActivity> {
  private final Provider<UsbReceiver> mUsbReceiverProvider;

  private final Provider<PushMessageManager> pushMessageManagerProvider;

  public OrderActivity_MembersInjector(Provider<UsbReceiver> mUsbReceiverProvider,
      Provider<PushMessageManager> pushMessageManagerProvider) {
    this.mUsbReceiverProvider = mUsbReceiverProvider;
    this.pushMessageManagerProvider = pushMessageManagerProvider;
  }

  public static MembersInjector<OrderActivity> create(
      Provider<UsbReceiver> mUsbReceiverProvider,
      Provider<PushMessageManager> pushMessageManagerProvider) {
    return new OrderActivity_MembersInjector(mUsbReceiverProvider, pushMessageManagerProvider);
  }

  @Override
  public void injectMembers(OrderActivity instance) {
    // The receiver is set before the push message manager. Each get() happens at injection time,
    // not when this injector is created.
    injectMUsbReceiver(instance, mUsbReceiverProvider.get());
    injectPushMessageManager(instance, pushMessageManagerProvider.get());
  }

  public static void injectMUsbReceiver(OrderActivity instance, UsbReceiver mUsbReceiver) {
    instance.mUsbReceiver = mUsbReceiver;
  }

  public static void injectPushMessageManager(OrderActivity instance,
      PushMessageManager pushMessageManager) {
    instance.pushMessageManager = pushMessageManager;
  }
}
