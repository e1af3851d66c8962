/*
 * Declares the single method through which an ActivityRuleDetailDF instance is passed in to
 * receive its dependencies.
 */
package com.raldenex.pos.module.order.shopActivity.fullDecrease;

public interface ActivityRuleDetailDF_GeneratedInjector {
  void injectActivityRuleDetailDF(ActivityRuleDetailDF activityRuleDetailDF);
}
