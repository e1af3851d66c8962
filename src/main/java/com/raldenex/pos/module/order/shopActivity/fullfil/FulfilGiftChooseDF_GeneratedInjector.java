/*
 * Declares the single method through which a FulfilGiftChooseDF instance is passed in to receive
 * its dependencies.
 */
package com.raldenex.pos.module.order.shopActivity.fullfil;

public interface FulfilGiftChooseDF_GeneratedInjector {
  void injectFulfilGiftChooseDF(FulfilGiftChooseDF fulfilGiftChooseDF);
}
