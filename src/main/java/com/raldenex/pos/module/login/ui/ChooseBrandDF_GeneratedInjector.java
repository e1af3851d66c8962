/*
 * Declares the one method through which a ChooseBrandDF receives its injected dependencies.
 */
package com.raldenex.pos.module.login.ui;

public interface ChooseBrandDF_GeneratedInjector {
  void injectChooseBrandDF(ChooseBrandDF chooseBrandDF);
}
