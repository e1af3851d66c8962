/*
 * Builds OrderViewModel objects for Dagger from 31 dependencies, each held as a Provider:
 * repositories, use cases and a TtsHelper. create() or the constructor only stores the providers.
 * get() resolves every provider and passes the results to newInstance(), which calls the
 * OrderViewModel constructor. The one parameter order is repeated in the constructor, create(),
 * get() and newInstance(), and it must match OrderViewModel's constructor position by position.
 */
package com.raldenex.pos.module.order;

import com.raldenex.baselib.media.tts.TtsHelper;
import com.raldenex.pos.data.repos.CartRepository;
import com.raldenex.pos.data.repos.CartWrapperRepository;
import com.raldenex.pos.data.repos.DeviceManageRepo;
import com.raldenex.pos.data.repos.DiscountsRepository;
import com.raldenex.pos.data.repos.MemberRepository;
import com.raldenex.pos.data.repos.OrderConfigRepository;
import com.raldenex.pos.data.repos.PermissionRepository;
import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.data.repos.SecondScreenConfigRepository;
import com.raldenex.pos.data.repos.ShopConfigRepository;
import com.raldenex.pos.data.repos.checkout.FulfillGiftRepository;
import com.raldenex.pos.data.repos.checkout.MakeOrderRepository;
import com.raldenex.pos.data.repos.checkout.PaymentsRepository;
import com.raldenex.pos.data.repos.order.MenuRepository;
import com.raldenex.pos.data.repos.orderCenter.TakeOutRefundRepository;
import com.raldenex.pos.data.repos.setting.GoodsShowTypeRepository;
import com.raldenex.pos.data.repos.setting.NoticeRepository;
import com.raldenex.pos.data.repos.setting.QuickEntryRepository;
import com.raldenex.pos.data.usecase.GetSecondScreenZxingCodeUseCase;
import com.raldenex.pos.data.usecase.LogOutUseCase;
import com.raldenex.pos.data.usecase.discount.CalReductionUseCase;
import com.raldenex.pos.data.usecase.discount.CheckAutoDiscountUseCase;
import com.raldenex.pos.data.usecase.discount.CheckGoodsDiscountUseCase;
import com.raldenex.pos.data.usecase.discount.CheckOrderDiscountUseCase;
import com.raldenex.pos.data.usecase.discount.CheckSendGoodsUseCase;
import com.raldenex.pos.data.usecase.discount.DiscountModeUseCase;
import com.raldenex.pos.data.usecase.discount.IsCouponEnabledUseCase;
import com.raldenex.pos.data.usecase.discount.IsGroupBuyEnabledUseCase;
import com.raldenex.pos.data.usecase.discount.IsManualDiscountEnabledUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  /**
   * Fields hold providers rather than instances, so nothing is built until get() runs. Each field
   * is final and is assigned once in the constructor. Only this first dependency comes from the
   * order module itself; the rest come from the pos data packages and from baselib.
   */
  private final Provider<OrderRepository> mRepositoryProvider;

  /**
   * The providers from here through fulfillGiftRepoProvider are the first 17 parameters of
   * OrderViewModel. Each one is a repository type, kept in the exact order the view model's
   * constructor declares them.
   */
  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<QuickEntryRepository> quickEntryRepoProvider;

  private final Provider<GoodsShowTypeRepository> goodsShowTypeRepoProvider;

  private final Provider<CartRepository> cartRepoProvider;

  private final Provider<CartWrapperRepository> cartWrapperRepoProvider;

  private final Provider<PreOrderRepository> preOrderRepoProvider;

  private final Provider<DiscountsRepository> discountsRepoProvider;

  private final Provider<NoticeRepository> noticeRepoProvider;

  private final Provider<PermissionRepository> permissionRepoProvider;

  private final Provider<PaymentsRepository> paymentsRepoProvider;

  private final Provider<MakeOrderRepository> makeOrderRepoProvider;

  private final Provider<OrderConfigRepository> orderConfigRepoProvider;

  private final Provider<ShopConfigRepository> shopConfigRepoProvider;

  private final Provider<MemberRepository> memberRepoProvider;

  /**
   * The field name and the type name differ here, and in several fields below. Wiring goes by
   * position and type, so only the Provider type and its place in the lists matter, never the
   * field name.
   */
  private final Provider<TakeOutRefundRepository> takeRefundRepoProvider;

  private final Provider<FulfillGiftRepository> fulfillGiftRepoProvider;

  /**
   * The providers from here through checkSendGoodsProvider supply the discount use cases, which
   * occupy parameters 18 to 23.
   */
  private final Provider<DiscountModeUseCase> getDiscountModeProvider;

  private final Provider<CalReductionUseCase> calReductionProvider;

  /**
   * This field holds a CheckAutoDiscountUseCase provider whatever its name suggests. It is passed
   * on as the 20th argument.
   */
  private final Provider<CheckAutoDiscountUseCase> isAutoDiscountEnabledProvider;

  private final Provider<CheckOrderDiscountUseCase> checkOrderDiscountProvider;

  private final Provider<CheckGoodsDiscountUseCase> checkGoodsDiscountProvider;

  private final Provider<CheckSendGoodsUseCase> checkSendGoodsProvider;

  /**
   * DeviceManageRepo and SecondScreenConfigRepository come after the discount use cases rather
   * than with the other repositories. A new dependency must go where OrderViewModel's constructor
   * expects it, not where its kind would seem to belong.
   */
  private final Provider<DeviceManageRepo> deviceRepoProvider;

  private final Provider<SecondScreenConfigRepository> secondScreenConfigRepoProvider;

  private final Provider<GetSecondScreenZxingCodeUseCase> getSecondScreenZxingCodeProvider;

  /**
   * The providers from here through isGroupBuyEnabledProvider are the remaining discount use
   * cases, parameters 27 to 29.
   */
  private final Provider<IsManualDiscountEnabledUseCase> isManualDiscountEnabledProvider;

  private final Provider<IsCouponEnabledUseCase> isCouponEnabledProvider;

  private final Provider<IsGroupBuyEnabledUseCase> isGroupBuyEnabledProvider;

  private final Provider<LogOutUseCase> onLogOutProvider;

  /**
   * TtsHelper comes from the baselib media package. It is the 31st and last parameter in every
   * list in this class.
   */
  private final Provider<TtsHelper> ttsHelperProvider;

  /**
   * Only stores the providers and calls none of them, so building the factory never builds a
   * dependency. A null provider is not rejected here; it would fail with a NullPointerException
   * only on the first get().
   */
  public OrderViewModel_Factory(Provider<OrderRepository> mRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<QuickEntryRepository> quickEntryRepoProvider,
      Provider<GoodsShowTypeRepository> goodsShowTypeRepoProvider,
      Provider<CartRepository> cartRepoProvider,
      Provider<CartWrapperRepository> cartWrapperRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<NoticeRepository> noticeRepoProvider,
      Provider<PermissionRepository> permissionRepoProvider,
      Provider<PaymentsRepository> paymentsRepoProvider,
      Provider<MakeOrderRepository> makeOrderRepoProvider,
      Provider<OrderConfigRepository> orderConfigRepoProvider,
      Provider<ShopConfigRepository> shopConfigRepoProvider,
      Provider<MemberRepository> memberRepoProvider,
      Provider<TakeOutRefundRepository> takeRefundRepoProvider,
      Provider<FulfillGiftRepository> fulfillGiftRepoProvider,
      Provider<DiscountModeUseCase> getDiscountModeProvider,
      Provider<CalReductionUseCase> calReductionProvider,
      Provider<CheckAutoDiscountUseCase> isAutoDiscountEnabledProvider,
      Provider<CheckOrderDiscountUseCase> checkOrderDiscountProvider,
      Provider<CheckGoodsDiscountUseCase> checkGoodsDiscountProvider,
      Provider<CheckSendGoodsUseCase> checkSendGoodsProvider,
      Provider<DeviceManageRepo> deviceRepoProvider,
      Provider<SecondScreenConfigRepository> secondScreenConfigRepoProvider,
      Provider<GetSecondScreenZxingCodeUseCase> getSecondScreenZxingCodeProvider,
      Provider<IsManualDiscountEnabledUseCase> isManualDiscountEnabledProvider,
      Provider<IsCouponEnabledUseCase> isCouponEnabledProvider,
      Provider<IsGroupBuyEnabledUseCase> isGroupBuyEnabledProvider,
      Provider<LogOutUseCase> onLogOutProvider, Provider<TtsHelper> ttsHelperProvider) {
    // There is one assignment per final field, 31 in all and in parameter order. Leaving one out
    // leaves a final field unassigned, and the class then fails to compile.
    this.mRepositoryProvider = mRepositoryProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.quickEntryRepoProvider = quickEntryRepoProvider;
    this.goodsShowTypeRepoProvider = goodsShowTypeRepoProvider;
    this.cartRepoProvider = cartRepoProvider;
    this.cartWrapperRepoProvider = cartWrapperRepoProvider;
    this.preOrderRepoProvider = preOrderRepoProvider;
    this.discountsRepoProvider = discountsRepoProvider;
    this.noticeRepoProvider = noticeRepoProvider;
    this.permissionRepoProvider = permissionRepoProvider;
    this.paymentsRepoProvider = paymentsRepoProvider;
    this.makeOrderRepoProvider = makeOrderRepoProvider;
    this.orderConfigRepoProvider = orderConfigRepoProvider;
    this.shopConfigRepoProvider = shopConfigRepoProvider;
    this.memberRepoProvider = memberRepoProvider;
    this.takeRefundRepoProvider = takeRefundRepoProvider;
    this.fulfillGiftRepoProvider = fulfillGiftRepoProvider;
    this.getDiscountModeProvider = getDiscountModeProvider;
    this.calReductionProvider = calReductionProvider;
    this.isAutoDiscountEnabledProvider = isAutoDiscountEnabledProvider;
    this.checkOrderDiscountProvider = checkOrderDiscountProvider;
    this.checkGoodsDiscountProvider = checkGoodsDiscountProvider;
    this.checkSendGoodsProvider = checkSendGoodsProvider;
    this.deviceRepoProvider = deviceRepoProvider;
    this.secondScreenConfigRepoProvider = secondScreenConfigRepoProvider;
    this.getSecondScreenZxingCodeProvider = getSecondScreenZxingCodeProvider;
    this.isManualDiscountEnabledProvider = isManualDiscountEnabledProvider;
    this.isCouponEnabledProvider = isCouponEnabledProvider;
    this.isGroupBuyEnabledProvider = isGroupBuyEnabledProvider;
    this.onLogOutProvider = onLogOutProvider;
    this.ttsHelperProvider = ttsHelperProvider;
  }

  /**
   * Resolves all 31 providers on every call, so each get() yields a new OrderViewModel. Whether
   * two view models share a repository or use case depends on the scope of the provider that was
   * passed in, not on this class.
   */
  @Override
  public OrderViewModel get() {
    // Java evaluates arguments left to right, so the providers are called in field order, from
    // mRepositoryProvider to ttsHelperProvider. For example, if the fifth one, cartRepoProvider,
    // throws, the four values already resolved are discarded. The other 26 providers are never
    // called, and no view model is created.
    return newInstance(mRepositoryProvider.get(), menuRepositoryProvider.get(), quickEntryRepoProvider.get(), goodsShowTypeRepoProvider.get(), cartRepoProvider.get(), cartWrapperRepoProvider.get(), preOrderRepoProvider.get(), discountsRepoProvider.get(), noticeRepoProvider.get(), permissionRepoProvider.get(), paymentsRepoProvider.get(), makeOrderRepoProvider.get(), orderConfigRepoProvider.get(), shopConfigRepoProvider.get(), memberRepoProvider.get(), takeRefundRepoProvider.get(), fulfillGiftRepoProvider.get(), getDiscountModeProvider.get(), calReductionProvider.get(), isAutoDiscountEnabledProvider.get(), checkOrderDiscountProvider.get(), checkGoodsDiscountProvider.get(), checkSendGoodsProvider.get(), deviceRepoProvider.get(), secondScreenConfigRepoProvider.get(), getSecondScreenZxingCodeProvider.get(), isManualDiscountEnabledProvider.get(), isCouponEnabledProvider.get(), isGroupBuyEnabledProvider.get(), onLogOutProvider.get(), ttsHelperProvider.get());
  }

  /**
   * Does the same as calling the constructor. Unlike CartCountViewModel_Factory.create(), it
   * returns a new factory each time, because every factory carries its own set of providers.
   */
  public static OrderViewModel_Factory create(Provider<OrderRepository> mRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<QuickEntryRepository> quickEntryRepoProvider,
      Provider<GoodsShowTypeRepository> goodsShowTypeRepoProvider,
      Provider<CartRepository> cartRepoProvider,
      Provider<CartWrapperRepository> cartWrapperRepoProvider,
      Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<DiscountsRepository> discountsRepoProvider,
      Provider<NoticeRepository> noticeRepoProvider,
      Provider<PermissionRepository> permissionRepoProvider,
      Provider<PaymentsRepository> paymentsRepoProvider,
      Provider<MakeOrderRepository> makeOrderRepoProvider,
      Provider<OrderConfigRepository> orderConfigRepoProvider,
      Provider<ShopConfigRepository> shopConfigRepoProvider,
      Provider<MemberRepository> memberRepoProvider,
      Provider<TakeOutRefundRepository> takeRefundRepoProvider,
      Provider<FulfillGiftRepository> fulfillGiftRepoProvider,
      Provider<DiscountModeUseCase> getDiscountModeProvider,
      Provider<CalReductionUseCase> calReductionProvider,
      Provider<CheckAutoDiscountUseCase> isAutoDiscountEnabledProvider,
      Provider<CheckOrderDiscountUseCase> checkOrderDiscountProvider,
      Provider<CheckGoodsDiscountUseCase> checkGoodsDiscountProvider,
      Provider<CheckSendGoodsUseCase> checkSendGoodsProvider,
      Provider<DeviceManageRepo> deviceRepoProvider,
      Provider<SecondScreenConfigRepository> secondScreenConfigRepoProvider,
      Provider<GetSecondScreenZxingCodeUseCase> getSecondScreenZxingCodeProvider,
      Provider<IsManualDiscountEnabledUseCase> isManualDiscountEnabledProvider,
      Provider<IsCouponEnabledUseCase> isCouponEnabledProvider,
      Provider<IsGroupBuyEnabledUseCase> isGroupBuyEnabledProvider,
      Provider<LogOutUseCase> onLogOutProvider, Provider<TtsHelper> ttsHelperProvider) {
    return new OrderViewModel_Factory(mRepositoryProvider, menuRepositoryProvider, quickEntryRepoProvider, goodsShowTypeRepoProvider, cartRepoProvider, cartWrapperRepoProvider, preOrderRepoProvider, discountsRepoProvider, noticeRepoProvider, permissionRepoProvider, paymentsRepoProvider, makeOrderRepoProvider, orderConfigRepoProvider, shopConfigRepoProvider, memberRepoProvider, takeRefundRepoProvider, fulfillGiftRepoProvider, getDiscountModeProvider, calReductionProvider, isAutoDiscountEnabledProvider, checkOrderDiscountProvider, checkGoodsDiscountProvider, checkSendGoodsProvider, deviceRepoProvider, secondScreenConfigRepoProvider, getSecondScreenZxingCodeProvider, isManualDiscountEnabledProvider, isCouponEnabledProvider, isGroupBuyEnabledProvider, onLogOutProvider, ttsHelperProvider);
  }

  /**
   * Lets callers that already hold the 31 dependencies build an OrderViewModel without wrapping
   * them in providers. get() also goes through this method, so this is the only place that calls
   * OrderViewModel's constructor.
   */
  public static OrderViewModel newInstance(OrderRepository mRepository,
      MenuRepository menuRepository, QuickEntryRepository quickEntryRepo,
      GoodsShowTypeRepository goodsShowTypeRepo, CartRepository cartRepo,
      CartWrapperRepository cartWrapperRepo, PreOrderRepository preOrderRepo,
      DiscountsRepository discountsRepo, NoticeRepository noticeRepo,
      PermissionRepository permissionRepo, PaymentsRepository paymentsRepo,
      MakeOrderRepository makeOrderRepo, OrderConfigRepository orderConfigRepo,
      ShopConfigRepository shopConfigRepo, MemberRepository memberRepo,
      TakeOutRefundRepository takeRefundRepo, FulfillGiftRepository fulfillGiftRepo,
      DiscountModeUseCase getDiscountMode, CalReductionUseCase calReduction,
      CheckAutoDiscountUseCase isAutoDiscountEnabled, CheckOrderDiscountUseCase checkOrderDiscount,
      CheckGoodsDiscountUseCase checkGoodsDiscount, CheckSendGoodsUseCase checkSendGoods,
      DeviceManageRepo deviceRepo, SecondScreenConfigRepository secondScreenConfigRepo,
      GetSecondScreenZxingCodeUseCase getSecondScreenZxingCode,
      IsManualDiscountEnabledUseCase isManualDiscountEnabled,
      IsCouponEnabledUseCase isCouponEnabled, IsGroupBuyEnabledUseCase isGroupBuyEnabled,
      LogOutUseCase onLogOut, TtsHelper ttsHelper) {
    // Arguments are passed by position. To add a dependency, add a field, a constructor parameter
    // and a create() parameter, a provider call in get(), and a parameter here, all at the same
    // position as in OrderViewModel's constructor.
    return new OrderViewModel(mRepository, menuRepository, quickEntryRepo, goodsShowTypeRepo, cartRepo, cartWrapperRepo, preOrderRepo, discountsRepo, noticeRepo, permissionRepo, paymentsRepo, makeOrderRepo, orderConfigRepo, shopConfigRepo, memberRepo, takeRefundRepo, fulfillGiftRepo, getDiscountMode, calReduction, isAutoDiscountEnabled, checkOrderDiscount, checkGoodsDiscount, checkSendGoods, deviceRepo, secondScreenConfigRepo, getSecondScreenZxingCode, isManualDiscountEnabled, isCouponEnabled, isGroupBuyEnabled, onLogOut, ttsHelper);
  }
}
