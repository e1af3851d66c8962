/*
 * Declares a single hook that receives a MakeOrderContainerDF instance for dependency injection.
 */
package com.raldenex.pos.module.order.makeOrder;

public interface MakeOrderContainerDF_GeneratedInjector {
  void injectMakeOrderContainerDF(MakeOrderContainerDF makeOrderContainerDF);
}
