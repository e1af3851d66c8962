/*
 * Assembles CouponViewModel objects from six Providers: two coupon repositories, a member
 * repository, two pre-order repositories and a SavedStateHandle. The constructor and create() only
 * store the providers, and nothing is resolved until get(). get() calls each provider once, in
 * field order, and hands the results to newInstance. newInstance passes them straight to the
 * CouponViewModel constructor, so any change to that constructor's parameters means changing the
 * fields, both static signatures and the argument order here together.
 */
package com.raldenex.pos.module.order.member.coupon;

import androidx.lifecycle.SavedStateHandle;

import com.raldenex.pos.data.repos.CouponsRepository;
import com.raldenex.pos.data.repos.MemberRepository;
import com.raldenex.pos.data.repos.PreOrderRepository;
import com.raldenex.pos.module.order.noOrderPay.NoOrderPayPreOrderRepo;
import com.raldenex.pos.module.order.noOrderPay.coupons.NoOrderCouponsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CouponViewModel_Factory implements Factory<CouponViewModel> {
  // This field and the next hold the two coupon repositories; each view model receives one of
  // each.
  private final Provider<CouponsRepository> normalCouponsRepoProvider;

  private final Provider<NoOrderCouponsRepository> noOrderPayCouponsRepoProvider;

  private final Provider<MemberRepository> memberRepoProvider;

  // This field and the next hold the two pre-order repositories; both go to every view model.
  private final Provider<PreOrderRepository> preOrderRepoProvider;

  private final Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider;

  // Resolved on each get() like the others, so each new view model takes the handle the provider
  // returns at that moment.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // The constructor only stores the providers; no repository is created until get().
  public CouponViewModel_Factory(Provider<CouponsRepository> normalCouponsRepoProvider,
      Provider<NoOrderCouponsRepository> noOrderPayCouponsRepoProvider,
      Provider<MemberRepository> memberRepoProvider, Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.normalCouponsRepoProvider = normalCouponsRepoProvider;
    this.noOrderPayCouponsRepoProvider = noOrderPayCouponsRepoProvider;
    this.memberRepoProvider = memberRepoProvider;
    this.preOrderRepoProvider = preOrderRepoProvider;
    this.noOrderPayPreOrderRepoProvider = noOrderPayPreOrderRepoProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public CouponViewModel get() {
    // Arguments follow newInstance's parameter order. All six types differ, so a swapped argument
    // fails to compile instead of silently passing the wrong repository.
    return newInstance(normalCouponsRepoProvider.get(), noOrderPayCouponsRepoProvider.get(), memberRepoProvider.get(), preOrderRepoProvider.get(), noOrderPayPreOrderRepoProvider.get(), savedStateHandleProvider.get());
  }

  // Returns a new factory on each call rather than a shared instance, because it holds providers.
  public static CouponViewModel_Factory create(
      Provider<CouponsRepository> normalCouponsRepoProvider,
      Provider<NoOrderCouponsRepository> noOrderPayCouponsRepoProvider,
      Provider<MemberRepository> memberRepoProvider, Provider<PreOrderRepository> preOrderRepoProvider,
      Provider<NoOrderPayPreOrderRepo> noOrderPayPreOrderRepoProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new CouponViewModel_Factory(normalCouponsRepoProvider, noOrderPayCouponsRepoProvider, memberRepoProvider, preOrderRepoProvider, noOrderPayPreOrderRepoProvider, savedStateHandleProvider);
  }

  public static CouponViewModel newInstance(CouponsRepository normalCouponsRepo,
      NoOrderCouponsRepository noOrderPayCouponsRepo, MemberRepository memberRepo,
      PreOrderRepository preOrderRepo, NoOrderPayPreOrderRepo noOrderPayPreOrderRepo,
      SavedStateHandle savedStateHandle) {
    // Direct constructor call with the already-resolved dependencies.
    return new CouponViewModel(normalCouponsRepo, noOrderPayCouponsRepo, memberRepo, preOrderRepo, noOrderPayPreOrderRepo, savedStateHandle);
  }
}
