/*
 * Declares the hook through which a component injects dependencies into a MealToDeskFragment.
 */
package com.raldenex.pos.module.order.makeOrder.orderType;

public interface MealToDeskFragment_GeneratedInjector {
  void injectMealToDeskFragment(MealToDeskFragment mealToDeskFragment);
}
