/*
 * Declares one method that injects dependencies into a given StashOrderDF.
 */
package com.raldenex.pos.module.order.stashOrder;

public interface StashOrderDF_GeneratedInjector {
  void injectStashOrderDF(StashOrderDF stashOrderDF);
}
