/*
 * Holds one payment of an order: method, display name, amount and channel code, plus optional
 * method number, dynamicId and card numbers.
 */
package com.raldenex.pos.module.order.makeOrder.data

import com.raldenex.pos.data.enums.PayMethodModelEnum
import java.math.BigDecimal

data class PaymentModel(
    val payMethodEnum: PayMethodModelEnum,
    val name: String,
    val amount: BigDecimal,
    val payChannel: Long,
    val payMethod: Int? = null,
    val dynamicId: String? = null,
    val cardNumbers: List<String>? = null
)
