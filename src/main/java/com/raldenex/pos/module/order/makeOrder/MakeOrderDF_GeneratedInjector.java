/*
 * Declares a single hook that receives a MakeOrderDF instance for dependency injection.
 */
package com.raldenex.pos.module.order.makeOrder;

public interface MakeOrderDF_GeneratedInjector {
  void injectMakeOrderDF(MakeOrderDF makeOrderDF);
}
