/*
 * Carries an order id together with its operator and brand id.
 */
package com.raldenex.pos.module.order.model

data class ScanToOrderModel(val orderId: String, val operator: String, val brandId: Long)
