/*
 * Builds OrderCenterViewModel instances for Dagger from seven providers: the order-center,
 * pickup-site, delivery and notice repositories, plus the notify-pick, complete-order and
 * confirm-order-meal use cases. The constructor only keeps the providers. get() resolves them and
 * passes the results to newInstance, which calls the ViewModel constructor. create and newInstance
 * are static, so other Dagger code can build the factory, or the ViewModel from ready-made
 * dependencies, without an existing factory.
 */
package com.raldenex.pos.module.orderCenter;

import com.raldenex.pos.data.repos.orderCenter.DeliveryRepository;
import com.raldenex.pos.data.repos.orderCenter.OrderCenterRepository;
import com.raldenex.pos.data.repos.orderCenter.PickupSiteRepository;
import com.raldenex.pos.data.repos.setting.NoticeRepository;
import com.raldenex.pos.data.usecase.CompleteOrderUseCase;
import com.raldenex.pos.data.usecase.ConfirmOrderMealUseCase;
import com.raldenex.pos.data.usecase.NotifyPickUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderCenterViewModel_Factory implements Factory<OrderCenterViewModel> {
  private final Provider<OrderCenterRepository> repoProvider;

  private final Provider<PickupSiteRepository> pickupSiteRepoProvider;

  private final Provider<DeliveryRepository> deliveryRepoProvider;

  private final Provider<NotifyPickUseCase> notifyPickUseCaseProvider;

  private final Provider<CompleteOrderUseCase> completeOrderUseCaseProvider;

  private final Provider<ConfirmOrderMealUseCase> confirmOrderMealUseCaseProvider;

  private final Provider<NoticeRepository> noticeRepoProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() is called, so building this factory
   * triggers no repository or use-case creation.
   */
  public OrderCenterViewModel_Factory(Provider<OrderCenterRepository> repoProvider,
      Provider<PickupSiteRepository> pickupSiteRepoProvider,
      Provider<DeliveryRepository> deliveryRepoProvider,
      Provider<NotifyPickUseCase> notifyPickUseCaseProvider,
      Provider<CompleteOrderUseCase> completeOrderUseCaseProvider,
      Provider<ConfirmOrderMealUseCase> confirmOrderMealUseCaseProvider,
      Provider<NoticeRepository> noticeRepoProvider) {
    this.repoProvider = repoProvider;
    this.pickupSiteRepoProvider = pickupSiteRepoProvider;
    this.deliveryRepoProvider = deliveryRepoProvider;
    this.notifyPickUseCaseProvider = notifyPickUseCaseProvider;
    this.completeOrderUseCaseProvider = completeOrderUseCaseProvider;
    this.confirmOrderMealUseCaseProvider = confirmOrderMealUseCaseProvider;
    this.noticeRepoProvider = noticeRepoProvider;
  }

  @Override
  public OrderCenterViewModel get() {
    // Resolves all seven providers on every call, in the order of the ViewModel constructor's
    // parameters. Whether a repository or use case is shared across ViewModels depends on the
    // providers' scoping, not on this class.
    return newInstance(repoProvider.get(), pickupSiteRepoProvider.get(), deliveryRepoProvider.get(), notifyPickUseCaseProvider.get(), completeOrderUseCaseProvider.get(), confirmOrderMealUseCaseProvider.get(), noticeRepoProvider.get());
  }

  public static OrderCenterViewModel_Factory create(
      Provider<OrderCenterRepository> repoProvider,
      Provider<PickupSiteRepository> pickupSiteRepoProvider,
      Provider<DeliveryRepository> deliveryRepoProvider,
      Provider<NotifyPickUseCase> notifyPickUseCaseProvider,
      Provider<CompleteOrderUseCase> completeOrderUseCaseProvider,
      Provider<ConfirmOrderMealUseCase> confirmOrderMealUseCaseProvider,
      Provider<NoticeRepository> noticeRepoProvider) {
    return new OrderCenterViewModel_Factory(repoProvider, pickupSiteRepoProvider, deliveryRepoProvider, notifyPickUseCaseProvider, completeOrderUseCaseProvider, confirmOrderMealUseCaseProvider, noticeRepoProvider);
  }

  /**
   * Arguments pass through in the order they are declared, so adding a dependency means changing
   * the fields, constructor, create, get and this method together.
   */
  public static OrderCenterViewModel newInstance(OrderCenterRepository repo,
      PickupSiteRepository pickupSiteRepo, DeliveryRepository deliveryRepo,
      NotifyPickUseCase notifyPickUseCase, CompleteOrderUseCase completeOrderUseCase,
      ConfirmOrderMealUseCase confirmOrderMealUseCase, NoticeRepository noticeRepo) {
    return new OrderCenterViewModel(repo, pickupSiteRepo, deliveryRepo, notifyPickUseCase, completeOrderUseCase, confirmOrderMealUseCase, noticeRepo);
  }
}
