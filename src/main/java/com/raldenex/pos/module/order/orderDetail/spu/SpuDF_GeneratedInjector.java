/*
 * Declares the hook that injects dependencies into a SpuDF instance.
 */
package com.raldenex.pos.module.order.orderDetail.spu;

public interface SpuDF_GeneratedInjector {
  void injectSpuDF(SpuDF spuDF);
}
