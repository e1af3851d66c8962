/*
 * Declares the hook that injects dependencies into a WeighingSkuDF instance.
 */
package com.raldenex.pos.module.order.orderDetail.weighingSku;

public interface WeighingSkuDF_GeneratedInjector {
  void injectWeighingSkuDF(WeighingSkuDF weighingSkuDF);
}
