/*
 * Builds ShopActivityQuickCheckViewModel instances for Dagger from two providers, one for each use
 * case the view model's constructor takes. The providers are stored once at construction. Each
 * get() call asks both providers for a value and passes the pair to newInstance. Whether the use
 * cases are fresh objects on each call therefore depends on how those providers are bound.
 */
package com.raldenex.pos.module.order.shopActivity.check;

import com.raldenex.pos.data.usecase.groupBuy.CheckGroupBuyCodeUseCase;
import com.raldenex.pos.data.usecase.groupBuy.GetGroupBuyTicketUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShopActivityQuickCheckViewModel_Factory implements Factory<ShopActivityQuickCheckViewModel> {
  private final Provider<CheckGroupBuyCodeUseCase> checkGroupBuyCodeProvider;

  private final Provider<GetGroupBuyTicketUseCase> getGroupBuyTicketProvider;

  public ShopActivityQuickCheckViewModel_Factory(
      Provider<CheckGroupBuyCodeUseCase> checkGroupBuyCodeProvider,
      Provider<GetGroupBuyTicketUseCase> getGroupBuyTicketProvider) {
    this.checkGroupBuyCodeProvider = checkGroupBuyCodeProvider;
    this.getGroupBuyTicketProvider = getGroupBuyTicketProvider;
  }

  @Override
  public ShopActivityQuickCheckViewModel get() {
    // The providers are queried in constructor argument order: the code-check use case first, then
    // the ticket use case.
    return newInstance(checkGroupBuyCodeProvider.get(), getGroupBuyTicketProvider.get());
  }

  public static ShopActivityQuickCheckViewModel_Factory create(
      Provider<CheckGroupBuyCodeUseCase> checkGroupBuyCodeProvider,
      Provider<GetGroupBuyTicketUseCase> getGroupBuyTicketProvider) {
    return new ShopActivityQuickCheckViewModel_Factory(checkGroupBuyCodeProvider, getGroupBuyTicketProvider);
  }

  public static ShopActivityQuickCheckViewModel newInstance(
      CheckGroupBuyCodeUseCase checkGroupBuyCode, GetGroupBuyTicketUseCase getGroupBuyTicket) {
    return new ShopActivityQuickCheckViewModel(checkGroupBuyCode, getGroupBuyTicket);
  }
}
