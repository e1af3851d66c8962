/*
 * Declares the Dagger component tree that supplies dependencies to the app's application object,
 * activities, fragments, views, ViewModels, services and broadcast receivers. SingletonC is the
 * root, and each builder module names one child subcomponent, so the installs chain SingletonC to
 * ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and ViewModelC, ActivityC to
 * FragmentC and ViewC, and FragmentC to ViewWithFragmentC. Bindings flow downward only: a child
 * sees every binding of its ancestors, but a parent never sees a child's. Each component
 * implements injector and entry-point interfaces, which become the methods Hilt's component
 * managers call to inject objects and to obtain the builders of child components.
 */
package com.raldenex.pos;

import com.raldenex.baselib.di.AppModule;
import com.raldenex.baselib.service.WebSocketService_GeneratedInjector;
import com.raldenex.pos.bluetooth.di.BluetoothModule;
import com.raldenex.pos.bluetooth.di.BluetoothRepoModule;
import com.raldenex.pos.di.ApiModule;
import com.raldenex.pos.di.HttpInterfaceModule;
import com.raldenex.pos.di.MakeOrderModule;
import com.raldenex.pos.module.dashBoard.DashBoardDF_GeneratedInjector;
import com.raldenex.pos.module.dashBoard.DashBoardViewModel_HiltModules;
import com.raldenex.pos.module.h5.MenuPageDF_GeneratedInjector;
import com.raldenex.pos.module.login.LoginViewModel_HiltModules;
import com.raldenex.pos.module.login.ui.ChooseBrandDF_GeneratedInjector;
import com.raldenex.pos.module.login.ui.ChooseBrandViewModel_HiltModules;
import com.raldenex.pos.module.login.ui.ChooseShopDF_GeneratedInjector;
import com.raldenex.pos.module.login.ui.ChooseShopViewModel_HiltModules;
import com.raldenex.pos.module.login.ui.LoginActivity_GeneratedInjector;
import com.raldenex.pos.module.login.ui.LoginLeftFragment_GeneratedInjector;
import com.raldenex.pos.module.login.ui.LoginRightFragment_GeneratedInjector;
import com.raldenex.pos.module.order.CartCountViewModel_HiltModules;
import com.raldenex.pos.module.order.OrderViewModel_HiltModules;
import com.raldenex.pos.module.order.announcement.AnnounceViewModel_HiltModules;
import com.raldenex.pos.module.order.announcement.AnnouncementDF_GeneratedInjector;
import com.raldenex.pos.module.order.discount.DiscountListDF_GeneratedInjector;
import com.raldenex.pos.module.order.discount.DiscountListViewModel_HiltModules;
import com.raldenex.pos.module.order.discount.goodsCustomDiscount.GoodsCustomDiscountDF_GeneratedInjector;
import com.raldenex.pos.module.order.discount.goodsCustomDiscount.GoodsCustomDiscountViewModel_HiltModules;
import com.raldenex.pos.module.order.discount.goodsDiscount.GoodsDiscountDF_GeneratedInjector;
import com.raldenex.pos.module.order.discount.goodsDiscount.GoodsDiscountViewModel_HiltModules;
import com.raldenex.pos.module.order.discount.goodsQuickDiscount.GoodsQuickDiscountDF_GeneratedInjector;
import com.raldenex.pos.module.order.discount.goodsQuickDiscount.GoodsQuickDiscountViewModel_HiltModules;
import com.raldenex.pos.module.order.discount.orderCustomDiscount.OrderCustomDiscountDF_GeneratedInjector;
import com.raldenex.pos.module.order.discount.orderCustomDiscount.OrderCustomDiscountViewModel_HiltModules;
import com.raldenex.pos.module.order.discount.orderDiscount.OrderDiscountDF_GeneratedInjector;
import com.raldenex.pos.module.order.discount.orderDiscount.OrderDiscountViewModel_HiltModules;
import com.raldenex.pos.module.order.discount.orderQuickDiscount.OrderQuickDiscountDF_GeneratedInjector;
import com.raldenex.pos.module.order.discount.orderQuickDiscount.OrderQuickDiscountViewModel_HiltModules;
import com.raldenex.pos.module.order.discount.sendGoods.SendGoodsAmountDF_GeneratedInjector;
import com.raldenex.pos.module.order.discount.sendGoods.SendGoodsSelectCountDF_GeneratedInjector;
import com.raldenex.pos.module.order.makeOrder.MakeOrderCartListFragment_GeneratedInjector;
import com.raldenex.pos.module.order.makeOrder.MakeOrderContainerDF_GeneratedInjector;
import com.raldenex.pos.module.order.makeOrder.MakeOrderDF_GeneratedInjector;
import com.raldenex.pos.module.order.makeOrder.MakeOrderViewModel_HiltModules;
import com.raldenex.pos.module.order.makeOrder.dialogs.CancelOrderFailDF_GeneratedInjector;
import com.raldenex.pos.module.order.makeOrder.orderType.MealByNotificationFragment_GeneratedInjector;
import com.raldenex.pos.module.order.makeOrder.orderType.MealByNumberFragment_GeneratedInjector;
import com.raldenex.pos.module.order.makeOrder.orderType.MealToDeskFragment_GeneratedInjector;
import com.raldenex.pos.module.order.makeOrder.orderType.OrderTypeDF_GeneratedInjector;
import com.raldenex.pos.module.order.makeOrder.orderType.OrderTypeViewModel_HiltModules;
import com.raldenex.pos.module.order.member.MemberQueryDF_GeneratedInjector;
import com.raldenex.pos.module.order.member.MemberQueryViewModel_HiltModules;
import com.raldenex.pos.module.order.member.coupon.CouponContainerDF_GeneratedInjector;
import com.raldenex.pos.module.order.member.coupon.CouponDF_GeneratedInjector;
import com.raldenex.pos.module.order.member.coupon.CouponDetailDialog_GeneratedInjector;
import com.raldenex.pos.module.order.member.coupon.CouponDisableListFragment_GeneratedInjector;
import com.raldenex.pos.module.order.member.coupon.CouponEnabledListFragment_GeneratedInjector;
import com.raldenex.pos.module.order.member.coupon.CouponUnusedListFragment_GeneratedInjector;
import com.raldenex.pos.module.order.member.coupon.CouponViewModel_HiltModules;
import com.raldenex.pos.module.order.member.giftCard.GiftCardPayMethodDF_GeneratedInjector;
import com.raldenex.pos.module.order.member.giftCard.GiftCardPurchaseDF_GeneratedInjector;
import com.raldenex.pos.module.order.member.giftCard.GiftCardPurchaseViewModel_HiltModules;
import com.raldenex.pos.module.order.member.giftCard.GiftCardSchemeFilterDF_GeneratedInjector;
import com.raldenex.pos.module.order.member.list.MemberSearchFragment_GeneratedInjector;
import com.raldenex.pos.module.order.member.list.MemberSearchViewModel_HiltModules;
import com.raldenex.pos.module.order.member.recharge.ReChargePaySuccessDF_GeneratedInjector;
import com.raldenex.pos.module.order.member.recharge.RechargeDF_GeneratedInjector;
import com.raldenex.pos.module.order.member.recharge.RechargePayErrorDF_GeneratedInjector;
import com.raldenex.pos.module.order.member.recharge.RechargePayMethodDF_GeneratedInjector;
import com.raldenex.pos.module.order.member.recharge.RechargePayMethodViewModel_HiltModules;
import com.raldenex.pos.module.order.member.recharge.RechargeSchemeFilterDF_GeneratedInjector;
import com.raldenex.pos.module.order.member.recharge.RechargeViewModel_HiltModules;
import com.raldenex.pos.module.order.member.register.DatePickerDF_GeneratedInjector;
import com.raldenex.pos.module.order.member.register.MemberRegisterDF_GeneratedInjector;
import com.raldenex.pos.module.order.member.register.MemberRegisterViewModel_HiltModules;
import com.raldenex.pos.module.order.noOrderPay.ErrorDF_GeneratedInjector;
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayDF_GeneratedInjector;
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayMethodDF_GeneratedInjector;
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayViewModel_HiltModules;
import com.raldenex.pos.module.order.noOrderPay.balancePay.BalancePayDF_GeneratedInjector;
import com.raldenex.pos.module.order.noOrderPay.balancePay.BalancePayVM_HiltModules;
import com.raldenex.pos.module.order.noOrderPay.cash.CashPayDF_GeneratedInjector;
import com.raldenex.pos.module.order.noOrderPay.cash.CashPayVM_HiltModules;
import com.raldenex.pos.module.order.noOrderPay.customPay.CustomChannelsDF_GeneratedInjector;
import com.raldenex.pos.module.order.noOrderPay.customPay.CustomInputDF_GeneratedInjector;
import com.raldenex.pos.module.order.noOrderPay.customPay.CustomInputViewModel_HiltModules;
import com.raldenex.pos.module.order.noOrderPay.giftCart.GiftCardDF_GeneratedInjector;
import com.raldenex.pos.module.order.noOrderPay.giftCart.GiftCardDisabledFragment_GeneratedInjector;
import com.raldenex.pos.module.order.noOrderPay.giftCart.GiftCardEnabledFragment_GeneratedInjector;
import com.raldenex.pos.module.order.noOrderPay.giftCart.GiftCardVM_HiltModules;
import com.raldenex.pos.module.order.noOrderPay.mini.WxMiniDF_GeneratedInjector;
import com.raldenex.pos.module.order.noOrderPay.mini.WxMiniVM_HiltModules;
import com.raldenex.pos.module.order.orderDetail.ModifyAmountDF_GeneratedInjector;
import com.raldenex.pos.module.order.orderDetail.packageSpu.PackageSpuDF_GeneratedInjector;
import com.raldenex.pos.module.order.orderDetail.packageSpu.PackageSpuViewModel_HiltModules;
import com.raldenex.pos.module.order.orderDetail.packageSpu.packageDetail.PackageDetailViewModel_HiltModules;
import com.raldenex.pos.module.order.orderDetail.packageSpu.packageDetail.PackageSpuDetailDF_GeneratedInjector;
import com.raldenex.pos.module.order.orderDetail.spu.SpuDF_GeneratedInjector;
import com.raldenex.pos.module.order.orderDetail.spu.SpuViewModel_HiltModules;
import com.raldenex.pos.module.order.orderDetail.weighingSku.WeighingSkuDF_GeneratedInjector;
import com.raldenex.pos.module.order.orderDetail.weighingSku.WeighingSkuViewModel_HiltModules;
import com.raldenex.pos.module.order.pay.PayMethodDF_GeneratedInjector;
import com.raldenex.pos.module.order.pay.PayMethodViewModel_HiltModules;
import com.raldenex.pos.module.order.pay.balance.PayBalanceDF_GeneratedInjector;
import com.raldenex.pos.module.order.pay.balance.PayBalanceViewModel_HiltModules;
import com.raldenex.pos.module.order.pay.balance.VerifyPasswordDF_GeneratedInjector;
import com.raldenex.pos.module.order.pay.balance.VerifyPasswordViewModel_HiltModules;
import com.raldenex.pos.module.order.pay.cash.PayCashDF_GeneratedInjector;
import com.raldenex.pos.module.order.pay.cash.PayCashViewModel_HiltModules;
import com.raldenex.pos.module.order.pay.custom.PayCustomChannelsDF_GeneratedInjector;
import com.raldenex.pos.module.order.pay.custom.PayCustomChannelsViewModel_HiltModules;
import com.raldenex.pos.module.order.pay.custom.PayCustomInputDF_GeneratedInjector;
import com.raldenex.pos.module.order.pay.custom.PayCustomInputViewModel_HiltModules;
import com.raldenex.pos.module.order.pay.giftcard.GiftCardDisableListFragment_GeneratedInjector;
import com.raldenex.pos.module.order.pay.giftcard.GiftCardEnableListFragment_GeneratedInjector;
import com.raldenex.pos.module.order.pay.giftcard.GiftCardRuleDF_GeneratedInjector;
import com.raldenex.pos.module.order.pay.giftcard.PayGiftCardDF_GeneratedInjector;
import com.raldenex.pos.module.order.pay.giftcard.PayGiftCardViewModel_HiltModules;
import com.raldenex.pos.module.order.pay.result.PayErrorDF_GeneratedInjector;
import com.raldenex.pos.module.order.pay.result.PaySuccessDF_GeneratedInjector;
import com.raldenex.pos.module.order.pay.result.PayWaitingDF_GeneratedInjector;
import com.raldenex.pos.module.order.pay.wxmini.PayWxMiniDF_GeneratedInjector;
import com.raldenex.pos.module.order.pay.wxmini.PayWxMiniViewModel_HiltModules;
import com.raldenex.pos.module.order.remark.RemarkDF_GeneratedInjector;
import com.raldenex.pos.module.order.remark.RemarkViewModel_HiltModules;
import com.raldenex.pos.module.order.search.SearchGoodsDF_GeneratedInjector;
import com.raldenex.pos.module.order.search.SearchGoodsViewModel_HiltModules;
import com.raldenex.pos.module.order.shopActivity.ShopActivityDF_GeneratedInjector;
import com.raldenex.pos.module.order.shopActivity.ShopActivityViewModel_HiltModules;
import com.raldenex.pos.module.order.shopActivity.check.ShopActivityCodeCheckDF_GeneratedInjector;
import com.raldenex.pos.module.order.shopActivity.check.ShopActivityQuickCheckFragment_GeneratedInjector;
import com.raldenex.pos.module.order.shopActivity.check.ShopActivityQuickCheckViewModel_HiltModules;
import com.raldenex.pos.module.order.shopActivity.confirm.ShopActivitySelectCountDF_GeneratedInjector;
import com.raldenex.pos.module.order.shopActivity.confirm.ShopActivitySelectCountViewModel_HiltModules;
import com.raldenex.pos.module.order.shopActivity.fullDecrease.ActivityRuleDetailDF_GeneratedInjector;
import com.raldenex.pos.module.order.shopActivity.fullfil.FulfilChooseViewModel_HiltModules;
import com.raldenex.pos.module.order.shopActivity.fullfil.FulfilGiftChooseDF_GeneratedInjector;
import com.raldenex.pos.module.order.shopActivity.other.ShopActivityOtherFragment_GeneratedInjector;
import com.raldenex.pos.module.order.shopActivity.other.ShopActivityOtherListFragment_GeneratedInjector;
import com.raldenex.pos.module.order.shopActivity.ticket.ShopActivityListFragment_GeneratedInjector;
import com.raldenex.pos.module.order.shopActivity.ticket.ShopActivityListViewModel_HiltModules;
import com.raldenex.pos.module.order.shopActivity.ticket.ShopActivityTicketFilterDF_GeneratedInjector;
import com.raldenex.pos.module.order.stashOrder.StashOrderDF_GeneratedInjector;
import com.raldenex.pos.module.order.ui.orderHome.OrderActivity_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.OrderCenterDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.OrderCenterViewModel_HiltModules;
import com.raldenex.pos.module.orderCenter.detail.OrderDetailDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.detail.OrderDetailViewModel_HiltModules;
import com.raldenex.pos.module.orderCenter.detail.cancelOrder.CancelOrderDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.detail.cancelOrder.CancelOrderViewModel_HiltModules;
import com.raldenex.pos.module.orderCenter.detail.delivery.BottomDeliveryChannelDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.detail.delivery.BottomDeliveryChannelViewModel_HiltModules;
import com.raldenex.pos.module.orderCenter.detail.delivery.DeliveryAddFeeDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.detail.partRefund.PartRefundDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.detail.partRefund.PartRefundNewDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.detail.partRefund.PartRefundViewModel_HiltModules;
import com.raldenex.pos.module.orderCenter.detail.partRefund.SelectRefundReasonDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.detail.partRefund.SelectRefundReasonViewModel_HiltModules;
import com.raldenex.pos.module.orderCenter.detail.password.RefundVerifyPasswordDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.detail.password.RefundVerifyPasswordViewModel_HiltModules;
import com.raldenex.pos.module.orderCenter.detail.print.OrderDetailPrintDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.detail.print.OrderDetailPrintViewModel_HiltModules;
import com.raldenex.pos.module.orderCenter.detail.printTag.PrintLabelDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.detail.printTag.PrintLabelViewModel_HiltModules;
import com.raldenex.pos.module.orderCenter.detail.takeOutRefund.TakeOutRefundConfirmDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.detail.takeOutRefund.TakeOutRefundConfirmViewModel_HiltModules;
import com.raldenex.pos.module.orderCenter.detail.takeOutRefund.TakeOutRefundDetailFragment_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.detail.takeOutRefund.TakeOutRefundDetailViewModel_HiltModules;
import com.raldenex.pos.module.orderCenter.detail.takeOutRefund.TakeOutRefundRejectDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.detail.takeOutRefund.TakeOutRefundRejectViewModel_HiltModules;
import com.raldenex.pos.module.orderCenter.filter.OrderCenterFilterDF_GeneratedInjector;
import com.raldenex.pos.module.orderCenter.filter.OrderCenterFilterViewModel_HiltModules;
import com.raldenex.pos.module.prepareBoard.OutMealBoardDF_GeneratedInjector;
import com.raldenex.pos.module.prepareBoard.OutMealBoardViewModel_HiltModules;
import com.raldenex.pos.module.prepareBoard.SearchOrdersDF_GeneratedInjector;
import com.raldenex.pos.module.scan.ScanCodeDF_GeneratedInjector;
import com.raldenex.pos.module.secondScreen.SecondScreenViewModel_HiltModules;
import com.raldenex.pos.module.selfCenter.SelfCenterDF_GeneratedInjector;
import com.raldenex.pos.module.setting.RNContainerFragment_GeneratedInjector;
import com.raldenex.pos.module.setting.SettingDF_GeneratedInjector;
import com.raldenex.pos.module.setting.SettingH5Fragment_GeneratedInjector;
import com.raldenex.pos.module.setting.SettingViewModel_HiltModules;
import com.raldenex.pos.module.setting.order.MakeOrderCartListViewModel_HiltModules;
import com.raldenex.pos.module.setting.order.OrderSettingFragment_GeneratedInjector;
import com.raldenex.pos.module.setting.order.OrderSettingViewModel_HiltModules;
import com.raldenex.pos.module.setting.order.ReductionSettingFragment_GeneratedInjector;
import com.raldenex.pos.module.setting.order.ReductionSettingViewModel_HiltModules;
import com.raldenex.pos.module.setting.password.PasswordSetDF_GeneratedInjector;
import com.raldenex.pos.module.setting.password.PasswordSettingFragment_GeneratedInjector;
import com.raldenex.pos.module.setting.password.PasswordSettingViewModel_HiltModules;
import com.raldenex.pos.module.setting.password.PasswordUpdateDF_GeneratedInjector;
import com.raldenex.pos.module.setting.print.PrinterVpFragment_GeneratedInjector;
import com.raldenex.pos.module.setting.print.addStall.BindStallDF_GeneratedInjector;
import com.raldenex.pos.module.setting.print.addStall.BindStallViewModel_HiltModules;
import com.raldenex.pos.module.setting.print.addType.PrinterAddTypeDF_GeneratedInjector;
import com.raldenex.pos.module.setting.print.addType.PrinterAddTypeViewModel_HiltModules;
import com.raldenex.pos.module.setting.print.autoScan.AutoScanPrinterDF_GeneratedInjector;
import com.raldenex.pos.module.setting.print.autoScan.AutoScanPrinterViewModel_HiltModules;
import com.raldenex.pos.module.setting.print.btGuide.BtPermissionDF_GeneratedInjector;
import com.raldenex.pos.module.setting.print.btGuide.BtPermissionViewModel_HiltModules;
import com.raldenex.pos.module.setting.print.cloudGuide.PrinterGuideCloudDF_GeneratedInjector;
import com.raldenex.pos.module.setting.print.di.PrinterSettingModule;
import com.raldenex.pos.module.setting.print.edit.PrinterEditDF_GeneratedInjector;
import com.raldenex.pos.module.setting.print.edit.PrinterEditViewModel_HiltModules;
import com.raldenex.pos.module.setting.print.list.PrinterContainerFragment_GeneratedInjector;
import com.raldenex.pos.module.setting.print.list.PrinterListViewModel_HiltModules;
import com.raldenex.pos.module.setting.print.list.PrinterSettingFragment_GeneratedInjector;
import com.raldenex.pos.module.setting.print.searchPrinter.SearchPrinterDF_GeneratedInjector;
import com.raldenex.pos.module.setting.print.searchPrinter.SearchPrinterViewModel_HiltModules;
import com.raldenex.pos.module.setting.print.tcpGuide.PrinterGuideTcpDF_GeneratedInjector;
import com.raldenex.pos.module.setting.print.tcpGuide.PrinterGuideTcpViewModel_HiltModules;
import com.raldenex.pos.module.setting.scanSetting.ScanSettingViewModel_HiltModules;
import com.raldenex.pos.module.setting.scanSetting.SetScannersFragment_GeneratedInjector;
import com.raldenex.pos.module.setting.secondScreen.SecondScreenSettingFragment_GeneratedInjector;
import com.raldenex.pos.module.setting.secondScreen.SecondScreenSettingViewModel_HiltModules;
import com.raldenex.pos.module.setting.storecheck.StoreCheckFragment_GeneratedInjector;
import com.raldenex.pos.module.setting.storecheck.StoreCheckViewModel_HiltModules;
import com.raldenex.pos.module.setting.version.VersionFragment_GeneratedInjector;
import com.raldenex.pos.module.setting.version.VersionViewModel_HiltModules;
import com.raldenex.pos.module.setting.weigh.WeighSettingFragment_GeneratedInjector;
import com.raldenex.pos.module.setting.weigh.WeighSettingViewModel_HiltModules;
import com.raldenex.pos.push.PushMessageReceiver_GeneratedInjector;
import com.raldenex.pos.receiver.UsbReceiver_GeneratedInjector;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Groups every component and builder module as static nested types under one enclosing name. It
 * holds no state and no logic of its own; object lifetimes come from the nested components, and
 * which component an object is injected from depends on which nested type lists its injector
 * interface.
 */
public final class MainApplication_HiltComponents {
  /**
   * Private so the holder can never be instantiated; only its nested types are meant to be used.
   */
  private MainApplication_HiltComponents() {}

  /**
   * Installing this module in a component makes ViewWithFragmentC a child of that component.
   * FragmentC is the only installer, so a view built through this path gets a component whose
   * parent is a fragment's component and can use the Fragment binding as well as activity,
   * retained and singleton bindings.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Component for views attached through a fragment. It implements no injector interfaces, so it
   * offers no members-injection method for any view, but it still carries the bindings of
   * FragmentC, ActivityC, ActivityRetainedC and SingletonC through its parent chain.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent 
 {
    /**
     * Empty because everything needed is inherited: ViewWithFragmentComponentBuilder declares the
     * setter for the view instance and build(), and Dagger implements this interface so that each
     * build() call yields a new ViewWithFragmentC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Declares FragmentC as a child of whatever installs this module. ActivityC is the only
   * installer, so each fragment's component sits under its host activity's component and can use
   * the Activity binding and every activity-level object.
   */
  @Module(subcomponents = FragmentC.class)
  interface FragmentCBuilderModule {
    /**
     * Maps Hilt's generic FragmentComponentBuilder onto FragmentC.Builder.
     * FragmentComponentManager obtains the builder through FragmentComponentBuilderEntryPoint on
     * ActivityC, and that entry point returns the generic type, so removing this binding leaves it
     * without a provider.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Component used for fragments and dialog fragments. Each _GeneratedInjector interface it
   * implements contributes the inject method for one fragment class, so a fragment can be injected
   * here only if its interface is listed. The only installed module is the builder module for
   * ViewWithFragmentC, so no fragment-specific bindings exist beyond the fragment instance itself;
   * the FragmentEntryPoint lets fragments obtain Hilt's ViewModel factory, and the view builder
   * entry point lets views inside a fragment reach ViewWithFragmentC.
   */
  @Subcomponent(
    modules = {
      ViewWithFragmentCBuilderModule.class
    }
  )
  public abstract static class FragmentC implements DashBoardDF_GeneratedInjector,
      MenuPageDF_GeneratedInjector,
      ChooseBrandDF_GeneratedInjector,
      ChooseShopDF_GeneratedInjector,
      LoginLeftFragment_GeneratedInjector,
      LoginRightFragment_GeneratedInjector,
      AnnouncementDF_GeneratedInjector,
      DiscountListDF_GeneratedInjector,
      GoodsCustomDiscountDF_GeneratedInjector,
      GoodsDiscountDF_GeneratedInjector,
      GoodsQuickDiscountDF_GeneratedInjector,
      OrderCustomDiscountDF_GeneratedInjector,
      OrderDiscountDF_GeneratedInjector,
      OrderQuickDiscountDF_GeneratedInjector,
      SendGoodsAmountDF_GeneratedInjector,
      SendGoodsSelectCountDF_GeneratedInjector,
      MakeOrderCartListFragment_GeneratedInjector,
      MakeOrderContainerDF_GeneratedInjector,
      MakeOrderDF_GeneratedInjector,
      CancelOrderFailDF_GeneratedInjector,
      MealByNotificationFragment_GeneratedInjector,
      MealByNumberFragment_GeneratedInjector,
      MealToDeskFragment_GeneratedInjector,
      OrderTypeDF_GeneratedInjector,
      MemberQueryDF_GeneratedInjector,
      CouponContainerDF_GeneratedInjector,
      CouponDF_GeneratedInjector,
      CouponDetailDialog_GeneratedInjector,
      CouponDisableListFragment_GeneratedInjector,
      CouponEnabledListFragment_GeneratedInjector,
      CouponUnusedListFragment_GeneratedInjector,
      GiftCardPayMethodDF_GeneratedInjector,
      GiftCardPurchaseDF_GeneratedInjector,
      GiftCardSchemeFilterDF_GeneratedInjector,
      MemberSearchFragment_GeneratedInjector,
      ReChargePaySuccessDF_GeneratedInjector,
      RechargeDF_GeneratedInjector,
      RechargePayErrorDF_GeneratedInjector,
      RechargePayMethodDF_GeneratedInjector,
      RechargeSchemeFilterDF_GeneratedInjector,
      DatePickerDF_GeneratedInjector,
      MemberRegisterDF_GeneratedInjector,
      ErrorDF_GeneratedInjector,
      NoOrderPayDF_GeneratedInjector,
      NoOrderPayMethodDF_GeneratedInjector,
      BalancePayDF_GeneratedInjector,
      CashPayDF_GeneratedInjector,
      CustomChannelsDF_GeneratedInjector,
      CustomInputDF_GeneratedInjector,
      GiftCardDF_GeneratedInjector,
      GiftCardDisabledFragment_GeneratedInjector,
      GiftCardEnabledFragment_GeneratedInjector,
      WxMiniDF_GeneratedInjector,
      ModifyAmountDF_GeneratedInjector,
      PackageSpuDF_GeneratedInjector,
      PackageSpuDetailDF_GeneratedInjector,
      SpuDF_GeneratedInjector,
      WeighingSkuDF_GeneratedInjector,
      PayMethodDF_GeneratedInjector,
      PayBalanceDF_GeneratedInjector,
      VerifyPasswordDF_GeneratedInjector,
      PayCashDF_GeneratedInjector,
      PayCustomChannelsDF_GeneratedInjector,
      PayCustomInputDF_GeneratedInjector,
      GiftCardDisableListFragment_GeneratedInjector,
      GiftCardEnableListFragment_GeneratedInjector,
      GiftCardRuleDF_GeneratedInjector,
      PayGiftCardDF_GeneratedInjector,
      PayErrorDF_GeneratedInjector,
      PaySuccessDF_GeneratedInjector,
      PayWaitingDF_GeneratedInjector,
      PayWxMiniDF_GeneratedInjector,
      RemarkDF_GeneratedInjector,
      SearchGoodsDF_GeneratedInjector,
      ShopActivityDF_GeneratedInjector,
      ShopActivityCodeCheckDF_GeneratedInjector,
      ShopActivityQuickCheckFragment_GeneratedInjector,
      ShopActivitySelectCountDF_GeneratedInjector,
      ActivityRuleDetailDF_GeneratedInjector,
      FulfilGiftChooseDF_GeneratedInjector,
      ShopActivityOtherFragment_GeneratedInjector,
      ShopActivityOtherListFragment_GeneratedInjector,
      ShopActivityListFragment_GeneratedInjector,
      ShopActivityTicketFilterDF_GeneratedInjector,
      StashOrderDF_GeneratedInjector,
      OrderCenterDF_GeneratedInjector,
      OrderDetailDF_GeneratedInjector,
      CancelOrderDF_GeneratedInjector,
      BottomDeliveryChannelDF_GeneratedInjector,
      DeliveryAddFeeDF_GeneratedInjector,
      PartRefundDF_GeneratedInjector,
      PartRefundNewDF_GeneratedInjector,
      SelectRefundReasonDF_GeneratedInjector,
      RefundVerifyPasswordDF_GeneratedInjector,
      OrderDetailPrintDF_GeneratedInjector,
      PrintLabelDF_GeneratedInjector,
      TakeOutRefundConfirmDF_GeneratedInjector,
      TakeOutRefundDetailFragment_GeneratedInjector,
      TakeOutRefundRejectDF_GeneratedInjector,
      OrderCenterFilterDF_GeneratedInjector,
      OutMealBoardDF_GeneratedInjector,
      SearchOrdersDF_GeneratedInjector,
      ScanCodeDF_GeneratedInjector,
      SelfCenterDF_GeneratedInjector,
      RNContainerFragment_GeneratedInjector,
      SettingDF_GeneratedInjector,
      SettingH5Fragment_GeneratedInjector,
      OrderSettingFragment_GeneratedInjector,
      ReductionSettingFragment_GeneratedInjector,
      PasswordSetDF_GeneratedInjector,
      PasswordSettingFragment_GeneratedInjector,
      PasswordUpdateDF_GeneratedInjector,
      PrinterVpFragment_GeneratedInjector,
      BindStallDF_GeneratedInjector,
      PrinterAddTypeDF_GeneratedInjector,
      AutoScanPrinterDF_GeneratedInjector,
      BtPermissionDF_GeneratedInjector,
      PrinterGuideCloudDF_GeneratedInjector,
      PrinterEditDF_GeneratedInjector,
      PrinterContainerFragment_GeneratedInjector,
      PrinterSettingFragment_GeneratedInjector,
      SearchPrinterDF_GeneratedInjector,
      PrinterGuideTcpDF_GeneratedInjector,
      SetScannersFragment_GeneratedInjector,
      SecondScreenSettingFragment_GeneratedInjector,
      StoreCheckFragment_GeneratedInjector,
      VersionFragment_GeneratedInjector,
      WeighSettingFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    // Inherits fragment(Fragment) and build() from FragmentComponentBuilder; the fragment passed
    // in becomes a binding visible to this component and to every ViewWithFragmentC created
    // beneath it.
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Makes ViewC a child of ActivityC, the only component installing this module, so views hosted
   * directly by an activity get activity-level and wider bindings but never fragment ones.
   */
  @Module(subcomponents = ViewC.class)
  interface ViewCBuilderModule {
    /**
     * Lets ViewComponentManager, which requests the generic ViewComponentBuilder through
     * ViewComponentBuilderEntryPoint on ActivityC, receive this subcomponent's builder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Component for views hosted directly by an activity. Like ViewWithFragmentC it lists no
   * injector interfaces and installs no modules, so it supplies no members-injection method and
   * only inherits bindings from ActivityC and above.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent,
      GeneratedComponent 
 {
    /**
     * Receives the view through the setter inherited from ViewComponentBuilder before build() is
     * called; each build() call yields a fresh ViewC.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Declares ViewModelC as a child of ActivityRetainedC, the only component installing this
   * module. Because that parent survives configuration changes, ViewModels built from it are not
   * tied to one activity instance and can hold retained-scope objects without leaking the
   * activity.
   */
  @Module(subcomponents = ViewModelC.class)
  interface ViewModelCBuilderModule {
    /**
     * Binds Hilt's generic ViewModelComponentBuilder to ViewModelC.Builder; HiltViewModelFactory
     * requests the generic type to create a component for each ViewModel it is asked to build.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Component in which ViewModels are constructed, one instance per ViewModel. Each BindsModule
   * adds one ViewModel's provider to a map keyed by its class, which HiltViewModelFactory reads
   * through ViewModelFactoriesEntryPoint; ActivityRetainedC's KeyModule list names the same types,
   * so adding or removing a ViewModel needs both lists changed. MakeOrderModule is the only app
   * module installed here, so its bindings reach ViewModels but not activities or fragments. Two
   * classes share the simple name ShopActivityViewModel_HiltModules, so the one from the activity
   * subpackage is written fully qualified.
   */
  @Subcomponent(
    modules = {
      AnnounceViewModel_HiltModules.BindsModule.class,
      AutoScanPrinterViewModel_HiltModules.BindsModule.class,
      BalancePayVM_HiltModules.BindsModule.class,
      BindStallViewModel_HiltModules.BindsModule.class,
      BottomDeliveryChannelViewModel_HiltModules.BindsModule.class,
      BtPermissionViewModel_HiltModules.BindsModule.class,
      CancelOrderViewModel_HiltModules.BindsModule.class,
      CartCountViewModel_HiltModules.BindsModule.class,
      CashPayVM_HiltModules.BindsModule.class,
      ChooseBrandViewModel_HiltModules.BindsModule.class,
      ChooseShopViewModel_HiltModules.BindsModule.class,
      CouponViewModel_HiltModules.BindsModule.class,
      CustomInputViewModel_HiltModules.BindsModule.class,
      DashBoardViewModel_HiltModules.BindsModule.class,
      DiscountListViewModel_HiltModules.BindsModule.class,
      FulfilChooseViewModel_HiltModules.BindsModule.class,
      GiftCardPurchaseViewModel_HiltModules.BindsModule.class,
      GiftCardVM_HiltModules.BindsModule.class,
      GoodsCustomDiscountViewModel_HiltModules.BindsModule.class,
      GoodsDiscountViewModel_HiltModules.BindsModule.class,
      GoodsQuickDiscountViewModel_HiltModules.BindsModule.class,
      HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
      LoginViewModel_HiltModules.BindsModule.class,
      MakeOrderCartListViewModel_HiltModules.BindsModule.class,
      MakeOrderModule.class,
      MakeOrderViewModel_HiltModules.BindsModule.class,
      MemberQueryViewModel_HiltModules.BindsModule.class,
      MemberRegisterViewModel_HiltModules.BindsModule.class,
      MemberSearchViewModel_HiltModules.BindsModule.class,
      NoOrderPayViewModel_HiltModules.BindsModule.class,
      OrderCenterFilterViewModel_HiltModules.BindsModule.class,
      OrderCenterViewModel_HiltModules.BindsModule.class,
      OrderCustomDiscountViewModel_HiltModules.BindsModule.class,
      OrderDetailPrintViewModel_HiltModules.BindsModule.class,
      OrderDetailViewModel_HiltModules.BindsModule.class,
      OrderDiscountViewModel_HiltModules.BindsModule.class,
      OrderQuickDiscountViewModel_HiltModules.BindsModule.class,
      OrderSettingViewModel_HiltModules.BindsModule.class,
      OrderTypeViewModel_HiltModules.BindsModule.class,
      OrderViewModel_HiltModules.BindsModule.class,
      OutMealBoardViewModel_HiltModules.BindsModule.class,
      PackageDetailViewModel_HiltModules.BindsModule.class,
      PackageSpuViewModel_HiltModules.BindsModule.class,
      PartRefundViewModel_HiltModules.BindsModule.class,
      PasswordSettingViewModel_HiltModules.BindsModule.class,
      PayBalanceViewModel_HiltModules.BindsModule.class,
      PayCashViewModel_HiltModules.BindsModule.class,
      PayCustomChannelsViewModel_HiltModules.BindsModule.class,
      PayCustomInputViewModel_HiltModules.BindsModule.class,
      PayGiftCardViewModel_HiltModules.BindsModule.class,
      PayMethodViewModel_HiltModules.BindsModule.class,
      PayWxMiniViewModel_HiltModules.BindsModule.class,
      PrintLabelViewModel_HiltModules.BindsModule.class,
      PrinterAddTypeViewModel_HiltModules.BindsModule.class,
      PrinterEditViewModel_HiltModules.BindsModule.class,
      PrinterGuideTcpViewModel_HiltModules.BindsModule.class,
      PrinterListViewModel_HiltModules.BindsModule.class,
      RechargePayMethodViewModel_HiltModules.BindsModule.class,
      RechargeViewModel_HiltModules.BindsModule.class,
      ReductionSettingViewModel_HiltModules.BindsModule.class,
      RefundVerifyPasswordViewModel_HiltModules.BindsModule.class,
      RemarkViewModel_HiltModules.BindsModule.class,
      ScanSettingViewModel_HiltModules.BindsModule.class,
      SearchGoodsViewModel_HiltModules.BindsModule.class,
      SearchPrinterViewModel_HiltModules.BindsModule.class,
      SecondScreenSettingViewModel_HiltModules.BindsModule.class,
      SecondScreenViewModel_HiltModules.BindsModule.class,
      SelectRefundReasonViewModel_HiltModules.BindsModule.class,
      SettingViewModel_HiltModules.BindsModule.class,
      ShopActivityListViewModel_HiltModules.BindsModule.class,
      ShopActivityQuickCheckViewModel_HiltModules.BindsModule.class,
      ShopActivitySelectCountViewModel_HiltModules.BindsModule.class,
      ShopActivityViewModel_HiltModules.BindsModule.class,
      com.raldenex.pos.module.order.shopActivity.activity.ShopActivityViewModel_HiltModules.BindsModule.class,
      SpuViewModel_HiltModules.BindsModule.class,
      StoreCheckViewModel_HiltModules.BindsModule.class,
      TakeOutRefundConfirmViewModel_HiltModules.BindsModule.class,
      TakeOutRefundDetailViewModel_HiltModules.BindsModule.class,
      TakeOutRefundRejectViewModel_HiltModules.BindsModule.class,
      VerifyPasswordViewModel_HiltModules.BindsModule.class,
      VersionViewModel_HiltModules.BindsModule.class,
      WeighSettingViewModel_HiltModules.BindsModule.class,
      WeighingSkuViewModel_HiltModules.BindsModule.class,
      WxMiniVM_HiltModules.BindsModule.class
    }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent 
 {
    // Inherits the SavedStateHandle setter and build() from ViewModelComponentBuilder, so each
    // ViewModel built here can receive the saved state of the screen that requested it.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Declares ActivityC as a child of ActivityRetainedC; a new ActivityC is built for each activity
   * instance, while the retained parent and the objects scoped to it outlive a rotation.
   */
  @Module(subcomponents = ActivityC.class)
  interface ActivityCBuilderModule {
    /**
     * Binds ActivityComponentBuilder to ActivityC.Builder, the type ActivityComponentManager
     * fetches through ActivityComponentBuilderEntryPoint on ActivityRetainedC.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Component for the three activities whose injector interfaces it implements;
   * SplashActivity_GeneratedInjector needs no import because it is in this same package.
   * HiltWrapper_ActivityModule supplies the activity bindings, the ViewModel factory module and
   * entry points let activities obtain Hilt's ViewModel factory and its key set, and the two
   * builder modules make FragmentC and ViewC its children, reachable through the two builder entry
   * points.
   */
  @Subcomponent(
    modules = {
      HiltWrapper_ActivityModule.class,
      HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
      FragmentCBuilderModule.class,
      ViewCBuilderModule.class
    }
  )
  public abstract static class ActivityC implements SplashActivity_GeneratedInjector,
      LoginActivity_GeneratedInjector,
      OrderActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    // Takes the activity instance through the setter inherited from ActivityComponentBuilder; that
    // instance is then injectable here and in every fragment and view component built beneath it.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Makes ActivityRetainedC a child of SingletonC, the only installer of this module, so every
   * retained component shares the same singleton objects.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  interface ActivityRetainedCBuilderModule {
    /**
     * Binds the generic ActivityRetainedComponentBuilder to this subcomponent's builder, which
     * activities reach through the builder entry point that SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Component that lives across configuration changes of one activity and parents both ActivityC
   * and ViewModelC, so the activity and its ViewModels share its bindings. The KeyModule entries
   * contribute each ViewModel's class name to a set that HiltViewModelFactory, reached through the
   * creator entry point on ActivityC, uses to decide which ViewModels it builds; a class absent
   * from the set is left to the default factory. LifecycleModule and the lifecycle entry point
   * expose the retained lifecycle to code that must react when this component is cleared.
   */
  @Subcomponent(
    modules = {
      AnnounceViewModel_HiltModules.KeyModule.class,
      AutoScanPrinterViewModel_HiltModules.KeyModule.class,
      BalancePayVM_HiltModules.KeyModule.class,
      BindStallViewModel_HiltModules.KeyModule.class,
      BottomDeliveryChannelViewModel_HiltModules.KeyModule.class,
      BtPermissionViewModel_HiltModules.KeyModule.class,
      CancelOrderViewModel_HiltModules.KeyModule.class,
      CartCountViewModel_HiltModules.KeyModule.class,
      CashPayVM_HiltModules.KeyModule.class,
      ChooseBrandViewModel_HiltModules.KeyModule.class,
      ChooseShopViewModel_HiltModules.KeyModule.class,
      CouponViewModel_HiltModules.KeyModule.class,
      CustomInputViewModel_HiltModules.KeyModule.class,
      DashBoardViewModel_HiltModules.KeyModule.class,
      DiscountListViewModel_HiltModules.KeyModule.class,
      FulfilChooseViewModel_HiltModules.KeyModule.class,
      GiftCardPurchaseViewModel_HiltModules.KeyModule.class,
      GiftCardVM_HiltModules.KeyModule.class,
      GoodsCustomDiscountViewModel_HiltModules.KeyModule.class,
      GoodsDiscountViewModel_HiltModules.KeyModule.class,
      GoodsQuickDiscountViewModel_HiltModules.KeyModule.class,
      HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
      LoginViewModel_HiltModules.KeyModule.class,
      ActivityCBuilderModule.class,
      ViewModelCBuilderModule.class,
      MakeOrderCartListViewModel_HiltModules.KeyModule.class,
      MakeOrderViewModel_HiltModules.KeyModule.class,
      MemberQueryViewModel_HiltModules.KeyModule.class,
      MemberRegisterViewModel_HiltModules.KeyModule.class,
      MemberSearchViewModel_HiltModules.KeyModule.class,
      NoOrderPayViewModel_HiltModules.KeyModule.class,
      OrderCenterFilterViewModel_HiltModules.KeyModule.class,
      OrderCenterViewModel_HiltModules.KeyModule.class,
      OrderCustomDiscountViewModel_HiltModules.KeyModule.class,
      OrderDetailPrintViewModel_HiltModules.KeyModule.class,
      OrderDetailViewModel_HiltModules.KeyModule.class,
      OrderDiscountViewModel_HiltModules.KeyModule.class,
      OrderQuickDiscountViewModel_HiltModules.KeyModule.class,
      OrderSettingViewModel_HiltModules.KeyModule.class,
      OrderTypeViewModel_HiltModules.KeyModule.class,
      OrderViewModel_HiltModules.KeyModule.class,
      OutMealBoardViewModel_HiltModules.KeyModule.class,
      PackageDetailViewModel_HiltModules.KeyModule.class,
      PackageSpuViewModel_HiltModules.KeyModule.class,
      PartRefundViewModel_HiltModules.KeyModule.class,
      PasswordSettingViewModel_HiltModules.KeyModule.class,
      PayBalanceViewModel_HiltModules.KeyModule.class,
      PayCashViewModel_HiltModules.KeyModule.class,
      PayCustomChannelsViewModel_HiltModules.KeyModule.class,
      PayCustomInputViewModel_HiltModules.KeyModule.class,
      PayGiftCardViewModel_HiltModules.KeyModule.class,
      PayMethodViewModel_HiltModules.KeyModule.class,
      PayWxMiniViewModel_HiltModules.KeyModule.class,
      PrintLabelViewModel_HiltModules.KeyModule.class,
      PrinterAddTypeViewModel_HiltModules.KeyModule.class,
      PrinterEditViewModel_HiltModules.KeyModule.class,
      PrinterGuideTcpViewModel_HiltModules.KeyModule.class,
      PrinterListViewModel_HiltModules.KeyModule.class,
      RechargePayMethodViewModel_HiltModules.KeyModule.class,
      RechargeViewModel_HiltModules.KeyModule.class,
      ReductionSettingViewModel_HiltModules.KeyModule.class,
      RefundVerifyPasswordViewModel_HiltModules.KeyModule.class,
      RemarkViewModel_HiltModules.KeyModule.class,
      ScanSettingViewModel_HiltModules.KeyModule.class,
      SearchGoodsViewModel_HiltModules.KeyModule.class,
      SearchPrinterViewModel_HiltModules.KeyModule.class,
      SecondScreenSettingViewModel_HiltModules.KeyModule.class,
      SecondScreenViewModel_HiltModules.KeyModule.class,
      SelectRefundReasonViewModel_HiltModules.KeyModule.class,
      SettingViewModel_HiltModules.KeyModule.class,
      ShopActivityListViewModel_HiltModules.KeyModule.class,
      ShopActivityQuickCheckViewModel_HiltModules.KeyModule.class,
      ShopActivitySelectCountViewModel_HiltModules.KeyModule.class,
      ShopActivityViewModel_HiltModules.KeyModule.class,
      com.raldenex.pos.module.order.shopActivity.activity.ShopActivityViewModel_HiltModules.KeyModule.class,
      SpuViewModel_HiltModules.KeyModule.class,
      StoreCheckViewModel_HiltModules.KeyModule.class,
      TakeOutRefundConfirmViewModel_HiltModules.KeyModule.class,
      TakeOutRefundDetailViewModel_HiltModules.KeyModule.class,
      TakeOutRefundRejectViewModel_HiltModules.KeyModule.class,
      VerifyPasswordViewModel_HiltModules.KeyModule.class,
      VersionViewModel_HiltModules.KeyModule.class,
      WeighSettingViewModel_HiltModules.KeyModule.class,
      WeighingSkuViewModel_HiltModules.KeyModule.class,
      WxMiniVM_HiltModules.KeyModule.class
    }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Adds nothing beyond ActivityRetainedComponentBuilder's build(); one instance is created per
    // retained activity scope, and the ActivityC and ViewModelC components built from it share
    // that instance as their parent.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Declares ServiceC as a child of SingletonC, so services see singleton bindings but nothing at
   * activity, retained or ViewModel level.
   */
  @Module(subcomponents = ServiceC.class)
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder onto ServiceC.Builder for ServiceComponentManager, which
     * fetches it through the ServiceComponentBuilderEntryPoint implemented by SingletonC.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Component for services; WebSocketService is the only service whose injector is listed, so it
   * is the only service this component can inject. It installs no modules, so its bindings are
   * those of SingletonC plus the service instance.
   */
  @Subcomponent
  public abstract static class ServiceC implements WebSocketService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent 
 {
    /**
     * Receives the service instance through the setter inherited from ServiceComponentBuilder
     * before build() is called.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
    modules = {
      ApiModule.class,
      AppModule.class,
      ApplicationContextModule.class,
      BluetoothModule.class,
      BluetoothRepoModule.class,
      HttpInterfaceModule.class,
      ActivityRetainedCBuilderModule.class,
      ServiceCBuilderModule.class,
      PrinterSettingModule.class
    }
  )
  @Singleton
  public abstract static class SingletonC implements AppViewModel.AppRepoInterface,
      MainApplication_GeneratedInjector,
      PushMessageReceiver_GeneratedInjector,
      UsbReceiver_GeneratedInjector,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
