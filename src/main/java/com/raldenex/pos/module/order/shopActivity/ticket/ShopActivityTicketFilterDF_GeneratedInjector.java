/*
 * Declares one method that injects dependencies into a given ShopActivityTicketFilterDF.
 */
package com.raldenex.pos.module.order.shopActivity.ticket;

public interface ShopActivityTicketFilterDF_GeneratedInjector {
  void injectShopActivityTicketFilterDF(ShopActivityTicketFilterDF shopActivityTicketFilterDF);
}
