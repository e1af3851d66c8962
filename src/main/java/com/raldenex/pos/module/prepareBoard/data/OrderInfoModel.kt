/*
 * Immutable record of one order: identifiers, platform and type codes, Long timing values and meal
 * status, with optional extra data nested in OrderExtDto.
 */
package com.raldenex.pos.module.prepareBoard.data

import com.raldenex.pos.data.response.orderCenter.PhfOrderExtraDataDto

import java.io.Serializable

data class OrderInfoModel(
    val id: Int,
    val daySn: Int?,
    val pickUpNo: String?,
    val orderId: String,
    val platform: Int,
    val orderType: Int?,
    val estimatedTime: Long?,
    val status: Int?,
    val book: Boolean?,
    val submitTime: Long?,
    val mealStatus: Int?,
    val sort: Int?,
    val predictTime: Long?,
    val timeoutMinute: Long?,
    val mealTime: Long?,
    val processMinute: Long?,
    val predictMealTime: Long?,
    val orderExtDto: OrderExtDto?

): Serializable{
    /**
     * Both this wrapper and the DTO it holds may be null.
     */
    data class OrderExtDto(
        val phfOrderExtraData: PhfOrderExtraDataDto?
    )

}
