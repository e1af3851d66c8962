/*
 * Builds OrderDetailViewModel instances for Dagger by holding one Provider per constructor
 * dependency. The constructor and create only store the nine providers, so nothing is resolved at
 * that point. Each call to get pulls a value from every provider in constructor order and passes
 * them to newInstance, which calls the view model constructor directly. Whether a provider hands
 * back a shared or a new object depends on its binding, not on this class.
 */
package com.raldenex.pos.module.orderCenter.detail;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.data.repos.OrderConfigRepository;
import com.raldenex.pos.data.repos.PermissionRepository;
import com.raldenex.pos.data.repos.orderCenter.DeliveryRepository;
import com.raldenex.pos.data.repos.orderCenter.OrderDetailRepository;
import com.raldenex.pos.data.repos.setting.NoticeRepository;
import com.raldenex.pos.data.usecase.CompleteOrderUseCase;
import com.raldenex.pos.data.usecase.ConfirmOrderMealUseCase;
import com.raldenex.pos.data.usecase.NotifyPickUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderDetailViewModel_Factory implements Factory<OrderDetailViewModel> {
  /**
   * Every provider field is read only inside get, so a problem with a binding shows up when the
   * view model is requested, not when this factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<OrderDetailRepository> repoProvider;

  private final Provider<DeliveryRepository> deliveryRepoProvider;

  private final Provider<PermissionRepository> permissionRepoProvider;

  private final Provider<NotifyPickUseCase> notifyPickUseCaseProvider;

  private final Provider<CompleteOrderUseCase> completeOrderUseCaseProvider;

  private final Provider<ConfirmOrderMealUseCase> confirmOrderMealUseCaseProvider;

  private final Provider<OrderConfigRepository> orderConfigRepoProvider;

  private final Provider<NoticeRepository> noticeRepoProvider;

  public OrderDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderDetailRepository> repoProvider,
      Provider<DeliveryRepository> deliveryRepoProvider,
      Provider<PermissionRepository> permissionRepoProvider,
      Provider<NotifyPickUseCase> notifyPickUseCaseProvider,
      Provider<CompleteOrderUseCase> completeOrderUseCaseProvider,
      Provider<ConfirmOrderMealUseCase> confirmOrderMealUseCaseProvider,
      Provider<OrderConfigRepository> orderConfigRepoProvider,
      Provider<NoticeRepository> noticeRepoProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repoProvider = repoProvider;
    this.deliveryRepoProvider = deliveryRepoProvider;
    this.permissionRepoProvider = permissionRepoProvider;
    this.notifyPickUseCaseProvider = notifyPickUseCaseProvider;
    this.completeOrderUseCaseProvider = completeOrderUseCaseProvider;
    this.confirmOrderMealUseCaseProvider = confirmOrderMealUseCaseProvider;
    this.orderConfigRepoProvider = orderConfigRepoProvider;
    this.noticeRepoProvider = noticeRepoProvider;
  }

  /**
   * Calls each provider once per invocation, in constructor-parameter order, so two calls produce
   * two separate view models, each holding whatever its providers returned at that moment.
   */
  @Override
  public OrderDetailViewModel get() {
    return newInstance(savedStateHandleProvider.get(), repoProvider.get(), deliveryRepoProvider.get(), permissionRepoProvider.get(), notifyPickUseCaseProvider.get(), completeOrderUseCaseProvider.get(), confirmOrderMealUseCaseProvider.get(), orderConfigRepoProvider.get(), noticeRepoProvider.get());
  }

  /**
   * Static counterpart of the constructor; it stores the providers as given and does not check
   * them.
   */
  public static OrderDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<OrderDetailRepository> repoProvider,
      Provider<DeliveryRepository> deliveryRepoProvider,
      Provider<PermissionRepository> permissionRepoProvider,
      Provider<NotifyPickUseCase> notifyPickUseCaseProvider,
      Provider<CompleteOrderUseCase> completeOrderUseCaseProvider,
      Provider<ConfirmOrderMealUseCase> confirmOrderMealUseCaseProvider,
      Provider<OrderConfigRepository> orderConfigRepoProvider,
      Provider<NoticeRepository> noticeRepoProvider) {
    return new OrderDetailViewModel_Factory(savedStateHandleProvider, repoProvider, deliveryRepoProvider, permissionRepoProvider, notifyPickUseCaseProvider, completeOrderUseCaseProvider, confirmOrderMealUseCaseProvider, orderConfigRepoProvider, noticeRepoProvider);
  }

  /**
   * Accepts dependencies that are already resolved, so code holding concrete instances can build
   * the view model without providers; the argument order must match the OrderDetailViewModel
   * constructor exactly.
   */
  public static OrderDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      OrderDetailRepository repo, DeliveryRepository deliveryRepo,
      PermissionRepository permissionRepo, NotifyPickUseCase notifyPickUseCase,
      CompleteOrderUseCase completeOrderUseCase, ConfirmOrderMealUseCase confirmOrderMealUseCase,
      OrderConfigRepository orderConfigRepo, NoticeRepository noticeRepo) {
    return new OrderDetailViewModel(savedStateHandle, repo, deliveryRepo, permissionRepo, notifyPickUseCase, completeOrderUseCase, confirmOrderMealUseCase, orderConfigRepo, noticeRepo);
  }
}
