/*
 * Declares a single hook through which a SearchOrdersDF instance receives its injected
 * dependencies.
 */
package com.raldenex.pos.module.prepareBoard;

public interface SearchOrdersDF_GeneratedInjector {
  void injectSearchOrdersDF(SearchOrdersDF searchOrdersDF);
}
