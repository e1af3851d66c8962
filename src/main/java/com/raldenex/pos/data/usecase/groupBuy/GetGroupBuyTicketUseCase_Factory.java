/*
 * Dagger factory that assembles GetGroupBuyTicketUseCase from five dependencies: a Gson instance,
 * an OrderService, and the cart, pre-order and discounts repositories. The constructor stores one
 * provider per dependency, and get() asks each provider for a value at call time and forwards them
 * in a fixed order to newInstance(), which calls the use case constructor. create() and the public
 * constructor are two equivalent ways to build the factory.
 */
package com.raldenex.pos.data.usecase.groupBuy;

import com.google.gson.Gson;
import com.raldenex.pos.data.api.OrderService;
import com.raldenex.pos.data.repos.CartRepository;
import com.raldenex.pos.data.repos.DiscountsRepository;
import com.raldenex.pos.data.repos.PreOrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetGroupBuyTicketUseCase_Factory implements Factory<GetGroupBuyTicketUseCase> {
  private final Provider<Gson> gsonProvider;

  private final Provider<OrderService> apiProvider;

  private final Provider<CartRepository> cartRepoProvider;

  private final Provider<PreOrderRepository> preOrderRepoProvider;

  private final Provider<DiscountsRepository> discountsRepoProvider;

  public GetGroupBuyTicketUseCase_Factory(Provider<Gson> gsonProvider,
      Provider<OrderService> apiProvider, Provider<CartRepository> cartRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider) {
    this.gsonProvider = gsonProvider;
    this.apiProvider = apiProvider;
    this.cartRepoProvider = cartRepoProvider;
    this.preOrderRepoProvider = preOrderRepoProvider;
    this.discountsRepoProvider = discountsRepoProvider;
  }

  @Override
  public GetGroupBuyTicketUseCase get() {
    // Providers are read on every get(), so whether this use case shares its Gson or repository
    // instances with other objects depends on how those providers are bound.
    return newInstance(gsonProvider.get(), apiProvider.get(), cartRepoProvider.get(), preOrderRepoProvider.get(), discountsRepoProvider.get());
  }

  public static GetGroupBuyTicketUseCase_Factory create(Provider<Gson> gsonProvider,
      Provider<OrderService> apiProvider, Provider<CartRepository> cartRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider) {
    return new GetGroupBuyTicketUseCase_Factory(gsonProvider, apiProvider, cartRepoProvider, preOrderRepoProvider, discountsRepoProvider);
  }

  /**
   * The argument order must match the use case constructor; all five parameter types differ, so a
   * swapped pair fails to compile.
   */
  public static GetGroupBuyTicketUseCase newInstance(Gson gson, OrderService api,
      CartRepository cartRepo, PreOrderRepository preOrderRepo, DiscountsRepository discountsRepo) {
    return new GetGroupBuyTicketUseCase(gson, api, cartRepo, preOrderRepo, discountsRepo);
  }
}
