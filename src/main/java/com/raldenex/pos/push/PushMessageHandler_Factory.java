/*
 * Dagger factory that assembles PushMessageHandler. get constructs it from a Context alone, then
 * fills its Gson and seventeen handler fields for specific push messages one by one through
 * PushMessageHandler_MembersInjector. The factory keeps one provider per dependency and resolves
 * each one only inside get. Every get call therefore asks each provider anew, and how long the
 * handlers live follows from how those providers are scoped. The constructor and create take the
 * same nineteen providers in the same order.
 */
package com.raldenex.pos.push;

import android.content.Context;

import com.google.gson.Gson;
import com.raldenex.pos.push.data.AtShopTimeoutPushMessageHandler;
import com.raldenex.pos.push.data.BalanceWarnPushMessageHandler;
import com.raldenex.pos.push.data.CancelOrderPushMessageHandler;
import com.raldenex.pos.push.data.CreateDeliverFailPushMessageHandler;
import com.raldenex.pos.push.data.DeliverPlatformExceptionPushMessageHandler;
import com.raldenex.pos.push.data.DeliveryBalancePushMessageHandler;
import com.raldenex.pos.push.data.DeliveryCancelPushMessageHandler;
import com.raldenex.pos.push.data.DeliveryExceptionPushMessageHandler;
import com.raldenex.pos.push.data.FinishTimeoutPushMessageHandler;
import com.raldenex.pos.push.data.NewOrderPushMessageHandler;
import com.raldenex.pos.push.data.NoDeliveryTimeoutPushMessageHandler;
import com.raldenex.pos.push.data.NoOrderTimeoutPushMessageHandler;
import com.raldenex.pos.push.data.PrintErrorPushMessageHandler;
import com.raldenex.pos.push.data.PrinterOfflinePushMessageHandler;
import com.raldenex.pos.push.data.RefundPushMessageHandler;
import com.raldenex.pos.push.data.ReserveOrderPushMessageHandler;
import com.raldenex.pos.push.data.ValidityPeriodPushMessageHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PushMessageHandler_Factory implements Factory<PushMessageHandler> {
  /**
   * Only this provider feeds the constructor; every other provider feeds a field injection after
   * construction.
   */
  private final Provider<Context> contextProvider;

  /**
   * Resolved on every get; whether the same Gson object comes back depends on how its binding is
   * scoped.
   */
  private final Provider<Gson> gsonProvider;

  /**
   * From here on there is one provider per push message handler, and each pairs with exactly one
   * inject call in get.
   */
  private final Provider<BalanceWarnPushMessageHandler> balanceWarnHandlerProvider;

  private final Provider<CancelOrderPushMessageHandler> cancelOrderHandlerProvider;

  private final Provider<CreateDeliverFailPushMessageHandler> createDeliverFailHandlerProvider;

  private final Provider<DeliverPlatformExceptionPushMessageHandler> deliverPlatformExceptionHandlerProvider;

  private final Provider<DeliveryBalancePushMessageHandler> deliveryBalanceHandlerProvider;

  private final Provider<DeliveryCancelPushMessageHandler> deliveryCancelHandlerProvider;

  private final Provider<DeliveryExceptionPushMessageHandler> deliveryExceptionHandlerProvider;

  private final Provider<NoDeliveryTimeoutPushMessageHandler> noDeliveryTimeoutHandlerProvider;

  private final Provider<NoOrderTimeoutPushMessageHandler> noOrderTimeoutHandlerProvider;

  private final Provider<AtShopTimeoutPushMessageHandler> atShopTimeoutHandlerProvider;

  private final Provider<FinishTimeoutPushMessageHandler> finishTimeoutHandlerProvider;

  private final Provider<NewOrderPushMessageHandler> newOrderHandlerProvider;

  private final Provider<PrinterOfflinePushMessageHandler> printerOfflineHandlerProvider;

  private final Provider<PrintErrorPushMessageHandler> printErrorHandlerProvider;

  private final Provider<RefundPushMessageHandler> refundHandlerProvider;

  /**
   * Holds the ReserveOrderPushMessageHandler provider under the name reverseOrderHandlerProvider.
   * The constructor, create and injectReverseOrderHandler all use that name, so a rename has to
   * cover each of them.
   */
  private final Provider<ReserveOrderPushMessageHandler> reverseOrderHandlerProvider;

  private final Provider<ValidityPeriodPushMessageHandler> validityPeriodHandlerProvider;

  /**
   * Every parameter has a distinct Provider type, so a misordered argument fails type checking
   * instead of silently wiring the wrong handler.
   */
  public PushMessageHandler_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider,
      Provider<BalanceWarnPushMessageHandler> balanceWarnHandlerProvider,
      Provider<CancelOrderPushMessageHandler> cancelOrderHandlerProvider,
      Provider<CreateDeliverFailPushMessageHandler> createDeliverFailHandlerProvider,
      Provider<DeliverPlatformExceptionPushMessageHandler> deliverPlatformExceptionHandlerProvider,
      Provider<DeliveryBalancePushMessageHandler> deliveryBalanceHandlerProvider,
      Provider<DeliveryCancelPushMessageHandler> deliveryCancelHandlerProvider,
      Provider<DeliveryExceptionPushMessageHandler> deliveryExceptionHandlerProvider,
      Provider<NoDeliveryTimeoutPushMessageHandler> noDeliveryTimeoutHandlerProvider,
      Provider<NoOrderTimeoutPushMessageHandler> noOrderTimeoutHandlerProvider,
      Provider<AtShopTimeoutPushMessageHandler> atShopTimeoutHandlerProvider,
      Provider<FinishTimeoutPushMessageHandler> finishTimeoutHandlerProvider,
      Provider<NewOrderPushMessageHandler> newOrderHandlerProvider,
      Provider<PrinterOfflinePushMessageHandler> printerOfflineHandlerProvider,
      Provider<PrintErrorPushMessageHandler> printErrorHandlerProvider,
      Provider<RefundPushMessageHandler> refundHandlerProvider,
      Provider<ReserveOrderPushMessageHandler> reverseOrderHandlerProvider,
      Provider<ValidityPeriodPushMessageHandler> validityPeriodHandlerProvider) {
    // Only stores the providers. Nothing is resolved here, so building the factory never creates a
    // handler or touches the Context.
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.balanceWarnHandlerProvider = balanceWarnHandlerProvider;
    this.cancelOrderHandlerProvider = cancelOrderHandlerProvider;
    this.createDeliverFailHandlerProvider = createDeliverFailHandlerProvider;
    this.deliverPlatformExceptionHandlerProvider = deliverPlatformExceptionHandlerProvider;
    this.deliveryBalanceHandlerProvider = deliveryBalanceHandlerProvider;
    this.deliveryCancelHandlerProvider = deliveryCancelHandlerProvider;
    this.deliveryExceptionHandlerProvider = deliveryExceptionHandlerProvider;
    this.noDeliveryTimeoutHandlerProvider = noDeliveryTimeoutHandlerProvider;
    this.noOrderTimeoutHandlerProvider = noOrderTimeoutHandlerProvider;
    this.atShopTimeoutHandlerProvider = atShopTimeoutHandlerProvider;
    this.finishTimeoutHandlerProvider = finishTimeoutHandlerProvider;
    this.newOrderHandlerProvider = newOrderHandlerProvider;
    this.printerOfflineHandlerProvider = printerOfflineHandlerProvider;
    this.printErrorHandlerProvider = printErrorHandlerProvider;
    this.refundHandlerProvider = refundHandlerProvider;
    this.reverseOrderHandlerProvider = reverseOrderHandlerProvider;
    this.validityPeriodHandlerProvider = validityPeriodHandlerProvider;
  }

  @Override
  public PushMessageHandler get() {
    // Constructor injection comes first and needs only the Context. Any value the
    // PushMessageHandler constructor places in the injected fields is replaced by the calls below.
    PushMessageHandler instance = newInstance(contextProvider.get());
    // Each field takes the object from a fresh get on its provider. If any provider throws, the
    // exception propagates out of get and the partly filled instance is never returned.
    PushMessageHandler_MembersInjector.injectGson(instance, gsonProvider.get());
    PushMessageHandler_MembersInjector.injectBalanceWarnHandler(instance, balanceWarnHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectCancelOrderHandler(instance, cancelOrderHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectCreateDeliverFailHandler(instance, createDeliverFailHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectDeliverPlatformExceptionHandler(instance, deliverPlatformExceptionHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectDeliveryBalanceHandler(instance, deliveryBalanceHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectDeliveryCancelHandler(instance, deliveryCancelHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectDeliveryExceptionHandler(instance, deliveryExceptionHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectNoDeliveryTimeoutHandler(instance, noDeliveryTimeoutHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectNoOrderTimeoutHandler(instance, noOrderTimeoutHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectAtShopTimeoutHandler(instance, atShopTimeoutHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectFinishTimeoutHandler(instance, finishTimeoutHandlerProvider.get());
    // Injected in the same sequence as the fields are declared; these calls are independent field
    // writes, so their relative order does not change the result.
    PushMessageHandler_MembersInjector.injectNewOrderHandler(instance, newOrderHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectPrinterOfflineHandler(instance, printerOfflineHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectPrintErrorHandler(instance, printErrorHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectRefundHandler(instance, refundHandlerProvider.get());
    PushMessageHandler_MembersInjector.injectReverseOrderHandler(instance, reverseOrderHandlerProvider.get());
    // This is the last of the eighteen field injections. Returning before it would hand out an
    // instance with the validity-period handler unset.
    PushMessageHandler_MembersInjector.injectValidityPeriodHandler(instance, validityPeriodHandlerProvider.get());
    // The returned handler is fully wired: one constructor argument plus eighteen injected fields.
    return instance;
  }

  /**
   * Unlike the no-argument factories, which share a holder instance, this builds a new factory on
   * each call because every factory keeps its own set of providers.
   */
  public static PushMessageHandler_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider,
      Provider<BalanceWarnPushMessageHandler> balanceWarnHandlerProvider,
      Provider<CancelOrderPushMessageHandler> cancelOrderHandlerProvider,
      Provider<CreateDeliverFailPushMessageHandler> createDeliverFailHandlerProvider,
      Provider<DeliverPlatformExceptionPushMessageHandler> deliverPlatformExceptionHandlerProvider,
      Provider<DeliveryBalancePushMessageHandler> deliveryBalanceHandlerProvider,
      Provider<DeliveryCancelPushMessageHandler> deliveryCancelHandlerProvider,
      Provider<DeliveryExceptionPushMessageHandler> deliveryExceptionHandlerProvider,
      Provider<NoDeliveryTimeoutPushMessageHandler> noDeliveryTimeoutHandlerProvider,
      Provider<NoOrderTimeoutPushMessageHandler> noOrderTimeoutHandlerProvider,
      Provider<AtShopTimeoutPushMessageHandler> atShopTimeoutHandlerProvider,
      Provider<FinishTimeoutPushMessageHandler> finishTimeoutHandlerProvider,
      Provider<NewOrderPushMessageHandler> newOrderHandlerProvider,
      Provider<PrinterOfflinePushMessageHandler> printerOfflineHandlerProvider,
      Provider<PrintErrorPushMessageHandler> printErrorHandlerProvider,
      Provider<RefundPushMessageHandler> refundHandlerProvider,
      Provider<ReserveOrderPushMessageHandler> reverseOrderHandlerProvider,
      Provider<ValidityPeriodPushMessageHandler> validityPeriodHandlerProvider) {
    // Forwards the nineteen providers unchanged, in the constructor's order.
    return new PushMessageHandler_Factory(contextProvider, gsonProvider, balanceWarnHandlerProvider, cancelOrderHandlerProvider, createDeliverFailHandlerProvider, deliverPlatformExceptionHandlerProvider, deliveryBalanceHandlerProvider, deliveryCancelHandlerProvider, deliveryExceptionHandlerProvider, noDeliveryTimeoutHandlerProvider, noOrderTimeoutHandlerProvider, atShopTimeoutHandlerProvider, finishTimeoutHandlerProvider, newOrderHandlerProvider, printerOfflineHandlerProvider, printErrorHandlerProvider, refundHandlerProvider, reverseOrderHandlerProvider, validityPeriodHandlerProvider);
  }

  /**
   * Builds an instance from the Context only. A caller using this outside get must run all
   * eighteen member injections itself, or the handler fields will not hold the injected values.
   */
  public static PushMessageHandler newInstance(Context context) {
    return new PushMessageHandler(context);
  }
}
