/*
 * Fills in a PushMessageHandler after it exists by writing its Gson instance and seventeen handler
 * fields, one for each push message type. The constructor and create only store one Provider per
 * dependency. injectMembers calls each provider's get once per call and passes the result to a
 * matching static setter. Each setter writes one field of the instance directly, so those fields
 * must be reachable from this package. The setters can also be called alone. Calling injectMembers
 * again on the same instance overwrites every field with whatever the providers return that time.
 */
package com.raldenex.pos.push;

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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushMessageHandler_MembersInjector implements MembersInjector<PushMessageHandler> {
  /**
   * Each provider field is final and set once in the constructor. Its get runs on every
   * injectMembers call, so whether several PushMessageHandler instances share one Gson depends on
   * how this provider is bound, not on this class.
   */
  private final Provider<Gson> gsonProvider;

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
   * Supplies a ReserveOrderPushMessageHandler, but this field, its constructor parameter and its
   * setter all use the reverseOrder spelling, matching the reverseOrderHandler field it fills in
   * PushMessageHandler.
   */
  private final Provider<ReserveOrderPushMessageHandler> reverseOrderHandlerProvider;

  private final Provider<ValidityPeriodPushMessageHandler> validityPeriodHandlerProvider;

  /**
   * Only stores the eighteen providers and does not call them, so no Gson or handler is built
   * until injectMembers runs. Nulls are not checked here. A null provider surfaces later as a
   * NullPointerException when injectMembers calls get on it.
   */
  public PushMessageHandler_MembersInjector(Provider<Gson> gsonProvider,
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

  /**
   * Static entry point for callers that would otherwise use the constructor. It adds nothing
   * beyond the new call, so the same rules on nulls and on deferred creation apply.
   */
  public static MembersInjector<PushMessageHandler> create(Provider<Gson> gsonProvider,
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
    // Arguments pass through in declaration order. Every parameter has a distinct Provider type,
    // so putting two of them in the wrong order fails to compile instead of wiring a handler into
    // the wrong slot.
    return new PushMessageHandler_MembersInjector(gsonProvider, balanceWarnHandlerProvider, cancelOrderHandlerProvider, createDeliverFailHandlerProvider, deliverPlatformExceptionHandlerProvider, deliveryBalanceHandlerProvider, deliveryCancelHandlerProvider, deliveryExceptionHandlerProvider, noDeliveryTimeoutHandlerProvider, noOrderTimeoutHandlerProvider, atShopTimeoutHandlerProvider, finishTimeoutHandlerProvider, newOrderHandlerProvider, printerOfflineHandlerProvider, printErrorHandlerProvider, refundHandlerProvider, reverseOrderHandlerProvider, validityPeriodHandlerProvider);
  }

  /**
   * Pulls one value from each provider and writes it into the matching field, in the fixed order
   * below. If a provider's get throws, the fields written before it keep their new values, later
   * ones keep what they held, and the exception propagates to the caller. For example, a failure
   * in newOrderHandlerProvider leaves gson through finishTimeoutHandler set and
   * printerOfflineHandler onward untouched.
   */
  @Override
  public void injectMembers(PushMessageHandler instance) {
    // Gson goes first. The setters do not depend on one another, so the order only decides which
    // fields are already written if a later get fails.
    injectGson(instance, gsonProvider.get());
    injectBalanceWarnHandler(instance, balanceWarnHandlerProvider.get());
    injectCancelOrderHandler(instance, cancelOrderHandlerProvider.get());
    injectCreateDeliverFailHandler(instance, createDeliverFailHandlerProvider.get());
    injectDeliverPlatformExceptionHandler(instance, deliverPlatformExceptionHandlerProvider.get());
    injectDeliveryBalanceHandler(instance, deliveryBalanceHandlerProvider.get());
    injectDeliveryCancelHandler(instance, deliveryCancelHandlerProvider.get());
    injectDeliveryExceptionHandler(instance, deliveryExceptionHandlerProvider.get());
    injectNoDeliveryTimeoutHandler(instance, noDeliveryTimeoutHandlerProvider.get());
    injectNoOrderTimeoutHandler(instance, noOrderTimeoutHandlerProvider.get());
    injectAtShopTimeoutHandler(instance, atShopTimeoutHandlerProvider.get());
    injectFinishTimeoutHandler(instance, finishTimeoutHandlerProvider.get());
    injectNewOrderHandler(instance, newOrderHandlerProvider.get());
    injectPrinterOfflineHandler(instance, printerOfflineHandlerProvider.get());
    injectPrintErrorHandler(instance, printErrorHandlerProvider.get());
    injectRefundHandler(instance, refundHandlerProvider.get());
    injectReverseOrderHandler(instance, reverseOrderHandlerProvider.get());
    // Last write. Once this returns, all eighteen fields have been assigned, even ones whose
    // provider returned null, because no setter checks its argument.
    injectValidityPeriodHandler(instance, validityPeriodHandlerProvider.get());
  }

  /**
   * Each static setter is a single field write with no null check, so passing null clears that
   * field. injectMembers relies on these setters, and code can call one alone to replace a single
   * dependency without touching the rest.
   */
  public static void injectGson(PushMessageHandler instance, Gson gson) {
    instance.gson = gson;
  }

  /**
   * Same one-line pattern as injectGson. Replacing this handler after construction affects only
   * this field, not the providers held by this injector.
   */
  public static void injectBalanceWarnHandler(PushMessageHandler instance,
      BalanceWarnPushMessageHandler balanceWarnHandler) {
    instance.balanceWarnHandler = balanceWarnHandler;
  }

  public static void injectCancelOrderHandler(PushMessageHandler instance,
      CancelOrderPushMessageHandler cancelOrderHandler) {
    instance.cancelOrderHandler = cancelOrderHandler;
  }

  public static void injectCreateDeliverFailHandler(PushMessageHandler instance,
      CreateDeliverFailPushMessageHandler createDeliverFailHandler) {
    instance.createDeliverFailHandler = createDeliverFailHandler;
  }

  public static void injectDeliverPlatformExceptionHandler(PushMessageHandler instance,
      DeliverPlatformExceptionPushMessageHandler deliverPlatformExceptionHandler) {
    instance.deliverPlatformExceptionHandler = deliverPlatformExceptionHandler;
  }

  public static void injectDeliveryBalanceHandler(PushMessageHandler instance,
      DeliveryBalancePushMessageHandler deliveryBalanceHandler) {
    instance.deliveryBalanceHandler = deliveryBalanceHandler;
  }

  public static void injectDeliveryCancelHandler(PushMessageHandler instance,
      DeliveryCancelPushMessageHandler deliveryCancelHandler) {
    instance.deliveryCancelHandler = deliveryCancelHandler;
  }

  public static void injectDeliveryExceptionHandler(PushMessageHandler instance,
      DeliveryExceptionPushMessageHandler deliveryExceptionHandler) {
    instance.deliveryExceptionHandler = deliveryExceptionHandler;
  }

  public static void injectNoDeliveryTimeoutHandler(PushMessageHandler instance,
      NoDeliveryTimeoutPushMessageHandler noDeliveryTimeoutHandler) {
    instance.noDeliveryTimeoutHandler = noDeliveryTimeoutHandler;
  }

  public static void injectNoOrderTimeoutHandler(PushMessageHandler instance,
      NoOrderTimeoutPushMessageHandler noOrderTimeoutHandler) {
    instance.noOrderTimeoutHandler = noOrderTimeoutHandler;
  }

  public static void injectAtShopTimeoutHandler(PushMessageHandler instance,
      AtShopTimeoutPushMessageHandler atShopTimeoutHandler) {
    instance.atShopTimeoutHandler = atShopTimeoutHandler;
  }

  public static void injectFinishTimeoutHandler(PushMessageHandler instance,
      FinishTimeoutPushMessageHandler finishTimeoutHandler) {
    instance.finishTimeoutHandler = finishTimeoutHandler;
  }

  public static void injectNewOrderHandler(PushMessageHandler instance,
      NewOrderPushMessageHandler newOrderHandler) {
    instance.newOrderHandler = newOrderHandler;
  }

  public static void injectPrinterOfflineHandler(PushMessageHandler instance,
      PrinterOfflinePushMessageHandler printerOfflineHandler) {
    instance.printerOfflineHandler = printerOfflineHandler;
  }

  public static void injectPrintErrorHandler(PushMessageHandler instance,
      PrintErrorPushMessageHandler printErrorHandler) {
    instance.printErrorHandler = printErrorHandler;
  }

  public static void injectRefundHandler(PushMessageHandler instance,
      RefundPushMessageHandler refundHandler) {
    instance.refundHandler = refundHandler;
  }

  /**
   * Takes a ReserveOrderPushMessageHandler and stores it in reverseOrderHandler, the field name
   * PushMessageHandler uses for that slot.
   */
  public static void injectReverseOrderHandler(PushMessageHandler instance,
      ReserveOrderPushMessageHandler reverseOrderHandler) {
    instance.reverseOrderHandler = reverseOrderHandler;
  }

  /**
   * Adding another handler type means adding a field, a constructor parameter, a create parameter,
   * an injectMembers line and a setter like this one, with the constructor and create parameter
   * lists kept in the same order.
   */
  public static void injectValidityPeriodHandler(PushMessageHandler instance,
      ValidityPeriodPushMessageHandler validityPeriodHandler) {
    instance.validityPeriodHandler = validityPeriodHandler;
  }
}
