/*
 * Builds MakeOrderViewModel instances for Dagger from twelve dependencies: a SavedStateHandle, a
 * MakeOrderRoute, several cart, order, checkout and payment repositories, and a pay-method use
 * case. The factory keeps one Provider per dependency and resolves all of them each time get() is
 * called. It hands the results, in a fixed order, to the view model's constructor. create wraps
 * providers in a factory without resolving any of them, and newInstance constructs the view model
 * directly from objects the caller already holds.
 */
package com.raldenex.pos.module.order.makeOrder;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.data.repos.CartRepository;
import com.raldenex.pos.data.repos.DiscountsRepository;
import com.raldenex.pos.data.repos.OrderConfigRepository;
import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.data.repos.checkout.MakeOrderRepository;
import com.raldenex.pos.data.repos.checkout.PayBalanceRepository;
import com.raldenex.pos.data.repos.checkout.PayCustomRepository;
import com.raldenex.pos.data.repos.checkout.PaymentsRepository;
import com.raldenex.pos.module.order.OrderRepository;
import com.raldenex.pos.module.order.makeOrder.dialogs.GetLimitPayMethodDescUseCase;
import com.raldenex.pos.module.order.makeOrder.route.MakeOrderRoute;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MakeOrderViewModel_Factory implements Factory<MakeOrderViewModel> {
  /**
   * There is one provider per constructor parameter, kept unresolved so that no repository, route
   * or handle is obtained until get() runs; the field order mirrors the constructor's parameter
   * order.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<MakeOrderRoute> routeProvider;

  private final Provider<MakeOrderRepository> makeOrderRepoProvider;

  private final Provider<OrderConfigRepository> orderConfigRepoProvider;

  private final Provider<CartRepository> cartRepoProvider;

  private final Provider<OrderRepository> orderRepoProvider;

  private final Provider<PreOrderRepository> preOrderRepoProvider;

  private final Provider<PaymentsRepository> paymentsRepoProvider;

  private final Provider<PayCustomRepository> payCustomRepoProvider;

  private final Provider<PayBalanceRepository> payBalanceRepoProvider;

  private final Provider<DiscountsRepository> discountsRepoProvider;

  private final Provider<GetLimitPayMethodDescUseCase> getLimitPayMethodDescProvider;

  /**
   * Only stores the twelve providers and resolves none of them, so building the factory does not
   * touch any repository.
   */
  public MakeOrderViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MakeOrderRoute> routeProvider,
      Provider<MakeOrderRepository> makeOrderRepoProvider,
      Provider<OrderConfigRepository> orderConfigRepoProvider,
      Provider<CartRepository> cartRepoProvider, Provider<OrderRepository> orderRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<PaymentsRepository> paymentsRepoProvider,
      Provider<PayCustomRepository> payCustomRepoProvider,
      Provider<PayBalanceRepository> payBalanceRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<GetLimitPayMethodDescUseCase> getLimitPayMethodDescProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.routeProvider = routeProvider;
    this.makeOrderRepoProvider = makeOrderRepoProvider;
    this.orderConfigRepoProvider = orderConfigRepoProvider;
    this.cartRepoProvider = cartRepoProvider;
    this.orderRepoProvider = orderRepoProvider;
    this.preOrderRepoProvider = preOrderRepoProvider;
    this.paymentsRepoProvider = paymentsRepoProvider;
    this.payCustomRepoProvider = payCustomRepoProvider;
    this.payBalanceRepoProvider = payBalanceRepoProvider;
    this.discountsRepoProvider = discountsRepoProvider;
    this.getLimitPayMethodDescProvider = getLimitPayMethodDescProvider;
  }

  @Override
  public MakeOrderViewModel get() {
    // All twelve providers are queried on every call, so one get() yields one new
    // MakeOrderViewModel. Whether repositories are shared across calls depends on each provider's
    // scope, not on this factory.
    return newInstance(savedStateHandleProvider.get(), routeProvider.get(), makeOrderRepoProvider.get(), orderConfigRepoProvider.get(), cartRepoProvider.get(), orderRepoProvider.get(), preOrderRepoProvider.get(), paymentsRepoProvider.get(), payCustomRepoProvider.get(), payBalanceRepoProvider.get(), discountsRepoProvider.get(), getLimitPayMethodDescProvider.get());
  }

  /**
   * Static counterpart to the constructor, taking the same twelve providers in the same order and
   * resolving none of them.
   */
  public static MakeOrderViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<MakeOrderRoute> routeProvider,
      Provider<MakeOrderRepository> makeOrderRepoProvider,
      Provider<OrderConfigRepository> orderConfigRepoProvider,
      Provider<CartRepository> cartRepoProvider, Provider<OrderRepository> orderRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<PaymentsRepository> paymentsRepoProvider,
      Provider<PayCustomRepository> payCustomRepoProvider,
      Provider<PayBalanceRepository> payBalanceRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<GetLimitPayMethodDescUseCase> getLimitPayMethodDescProvider) {
    return new MakeOrderViewModel_Factory(savedStateHandleProvider, routeProvider, makeOrderRepoProvider, orderConfigRepoProvider, cartRepoProvider, orderRepoProvider, preOrderRepoProvider, paymentsRepoProvider, payCustomRepoProvider, payBalanceRepoProvider, discountsRepoProvider, getLimitPayMethodDescProvider);
  }

  /**
   * Direct construction path that get() delegates to; code that already holds resolved
   * dependencies can call it and skip the providers entirely.
   */
  public static MakeOrderViewModel newInstance(SavedStateHandle savedStateHandle,
      MakeOrderRoute route, MakeOrderRepository makeOrderRepo,
      OrderConfigRepository orderConfigRepo, CartRepository cartRepo, OrderRepository orderRepo,
      PreOrderRepository preOrderRepo, PaymentsRepository paymentsRepo,
      PayCustomRepository payCustomRepo, PayBalanceRepository payBalanceRepo,
      DiscountsRepository discountsRepo, GetLimitPayMethodDescUseCase getLimitPayMethodDesc) {
    return new MakeOrderViewModel(savedStateHandle, route, makeOrderRepo, orderConfigRepo, cartRepo, orderRepo, preOrderRepo, paymentsRepo, payCustomRepo, payBalanceRepo, discountsRepo, getLimitPayMethodDesc);
  }
}
