/*
 * Interface with one method that receives a SearchGoodsDF instance to inject its dependencies.
 */
package com.raldenex.pos.module.order.search;

public interface SearchGoodsDF_GeneratedInjector {
  void injectSearchGoodsDF(SearchGoodsDF searchGoodsDF);
}
