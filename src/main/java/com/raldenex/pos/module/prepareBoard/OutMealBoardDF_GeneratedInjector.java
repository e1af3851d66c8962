/*
 * Declares a single hook through which an OutMealBoardDF instance receives its injected
 * dependencies.
 */
package com.raldenex.pos.module.prepareBoard;

public interface OutMealBoardDF_GeneratedInjector {
  void injectOutMealBoardDF(OutMealBoardDF outMealBoardDF);
}
