/*
 * Builds MakeOrderCartListViewModel instances from five repository providers: order, cart wrapper,
 * fulfill gift, discounts and pre-order. get() pulls one value from each provider on every call
 * and hands them to newInstance, which calls the constructor in that fixed argument order. create
 * wraps the providers in a new factory, and newInstance can be called directly with repositories
 * already in hand, skipping the providers.
 */
package com.raldenex.pos.module.setting.order;

import com.raldenex.pos.data.repos.CartWrapperRepository;
import com.raldenex.pos.data.repos.DiscountsRepository;
import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.data.repos.checkout.FulfillGiftRepository;
import com.raldenex.pos.module.order.OrderRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MakeOrderCartListViewModel_Factory implements Factory<MakeOrderCartListViewModel> {
  /**
   * Providers are stored rather than repositories, so each get() resolves its repositories at call
   * time, not when the factory is built.
   */
  private final Provider<OrderRepository> orderRepoProvider;

  private final Provider<CartWrapperRepository> cartWrapperRepoProvider;

  private final Provider<FulfillGiftRepository> fulfillGiftRepoProvider;

  private final Provider<DiscountsRepository> discountsRepoProvider;

  private final Provider<PreOrderRepository> preOrderRepoProvider;

  public MakeOrderCartListViewModel_Factory(Provider<OrderRepository> orderRepoProvider,
      Provider<CartWrapperRepository> cartWrapperRepoProvider,
      Provider<FulfillGiftRepository> fulfillGiftRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider) {
    this.orderRepoProvider = orderRepoProvider;
    this.cartWrapperRepoProvider = cartWrapperRepoProvider;
    this.fulfillGiftRepoProvider = fulfillGiftRepoProvider;
    this.discountsRepoProvider = discountsRepoProvider;
    this.preOrderRepoProvider = preOrderRepoProvider;
  }

  @Override
  public MakeOrderCartListViewModel get() {
    // Providers are read left to right, from order to pre-order; a provider that throws stops the
    // build before the constructor runs.
    return newInstance(orderRepoProvider.get(), cartWrapperRepoProvider.get(), fulfillGiftRepoProvider.get(), discountsRepoProvider.get(), preOrderRepoProvider.get());
  }

  public static MakeOrderCartListViewModel_Factory create(
      Provider<OrderRepository> orderRepoProvider,
      Provider<CartWrapperRepository> cartWrapperRepoProvider,
      Provider<FulfillGiftRepository> fulfillGiftRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider) {
    // Returns a new factory on every call; nothing is cached here, so two create calls give two
    // separate factories.
    return new MakeOrderCartListViewModel_Factory(orderRepoProvider, cartWrapperRepoProvider, fulfillGiftRepoProvider, discountsRepoProvider, preOrderRepoProvider);
  }

  public static MakeOrderCartListViewModel newInstance(OrderRepository orderRepo,
      CartWrapperRepository cartWrapperRepo, FulfillGiftRepository fulfillGiftRepo,
      DiscountsRepository discountsRepo, PreOrderRepository preOrderRepo) {
    return new MakeOrderCartListViewModel(orderRepo, cartWrapperRepo, fulfillGiftRepo, discountsRepo, preOrderRepo);
  }
}
