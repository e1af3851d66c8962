/*
 * Carries a current order and its group orders, and builds an OrderPinhaofanModel from the group
 * orders' day numbers.
 */
package com.raldenex.pos.data.response.orderCenter

import com.raldenex.pos.data.model.OrderPinhaofanModel

data class PhfOrderExtraDataDto(
    val curOrderInfo: CurOrderInfo,
    val groupOrders: List<GroupOrder>
) {
    fun toModel(): OrderPinhaofanModel {
        // Each dayNo gets a "#" prefix and the results are joined with "、", so day numbers 12 and
        // 15 give "#12、#15" and an empty list gives "".
        return OrderPinhaofanModel(groupOrders.map { "#${it.dayNo}" }.joinToString("、"))
    }

    data class CurOrderInfo(
        val dayNo: String,
        val orderType: Int,
        val wmOrderViewId: Long
    )

    data class GroupOrder(
        val dayNo: String,
        val orderType: Int,
        val wmOrderViewId: Long
    )
}
