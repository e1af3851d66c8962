/*
 * Creates SelectRefundReasonViewModel objects for Dagger from a single provider of the refund
 * reason repository. Each call to get reads the provider and passes the repository to newInstance,
 * so every call returns a new view model. create builds the factory itself, and newInstance builds
 * a view model from a repository that is already resolved.
 */
package com.raldenex.pos.module.orderCenter.detail.partRefund;

import com.raldenex.pos.data.repos.orderCenter.RefundReasonRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectRefundReasonViewModel_Factory implements Factory<SelectRefundReasonViewModel> {
  private final Provider<RefundReasonRepository> refundReasonRepoProvider;

  public SelectRefundReasonViewModel_Factory(
      Provider<RefundReasonRepository> refundReasonRepoProvider) {
    this.refundReasonRepoProvider = refundReasonRepoProvider;
  }

  @Override
  public SelectRefundReasonViewModel get() {
    return newInstance(refundReasonRepoProvider.get());
  }

  public static SelectRefundReasonViewModel_Factory create(
      Provider<RefundReasonRepository> refundReasonRepoProvider) {
    return new SelectRefundReasonViewModel_Factory(refundReasonRepoProvider);
  }

  public static SelectRefundReasonViewModel newInstance(RefundReasonRepository refundReasonRepo) {
    return new SelectRefundReasonViewModel(refundReasonRepo);
  }
}
