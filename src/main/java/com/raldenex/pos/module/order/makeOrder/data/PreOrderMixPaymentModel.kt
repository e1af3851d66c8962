/*
 * Wraps a single pay-channel code as an immutable value.
 */
package com.raldenex.pos.module.order.makeOrder.data

data class PreOrderMixPaymentModel(
    val payChannel: Long,
)
