/*
 * Declares the one method through which a DashBoardDF receives its injected dependencies.
 */
package com.raldenex.pos.module.dashBoard;

public interface DashBoardDF_GeneratedInjector {
  void injectDashBoardDF(DashBoardDF dashBoardDF);
}
