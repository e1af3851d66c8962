/*
 * Describes a gift activity with its chooseAction and productList; because it is Serializable,
 * ChooseAction and FulfillGiftProductDto must also serialize at runtime.
 */
package com.raldenex.pos.data.response

import com.raldenex.pos.module.order.member.model.ChooseAction
import java.io.Serializable

data class FulfillGiftActivityDto(
    val type: Int,
    val activityId: Long,
    val activityName: String,
    val selected: Boolean? = null,
    val giveCountLimit: Int? = null,
    val attrEnjoyDiscountFlag: Boolean? = false,
    val chooseAction: ChooseAction,
    val productList: List<FulfillGiftProductDto>,
    val conditionValue: String? = null
) : Serializable
