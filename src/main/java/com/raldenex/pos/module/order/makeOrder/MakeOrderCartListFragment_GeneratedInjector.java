/*
 * Declares a single hook that receives a MakeOrderCartListFragment instance for dependency
 * injection.
 */
package com.raldenex.pos.module.order.makeOrder;

public interface MakeOrderCartListFragment_GeneratedInjector {
  void injectMakeOrderCartListFragment(MakeOrderCartListFragment makeOrderCartListFragment);
}
