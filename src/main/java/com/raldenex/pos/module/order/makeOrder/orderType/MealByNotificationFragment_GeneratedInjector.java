/*
 * Declares the hook through which a component injects dependencies into a
 * MealByNotificationFragment.
 */
package com.raldenex.pos.module.order.makeOrder.orderType;

public interface MealByNotificationFragment_GeneratedInjector {
  void injectMealByNotificationFragment(MealByNotificationFragment mealByNotificationFragment);
}
