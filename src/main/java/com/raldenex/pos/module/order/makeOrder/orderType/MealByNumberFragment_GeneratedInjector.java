/*
 * Declares the hook through which a component injects dependencies into a MealByNumberFragment.
 */
package com.raldenex.pos.module.order.makeOrder.orderType;

public interface MealByNumberFragment_GeneratedInjector {
  void injectMealByNumberFragment(MealByNumberFragment mealByNumberFragment);
}
