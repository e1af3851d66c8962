/*
 * Product query parameters for one shop; every field except shopId has a default value.
 */
package com.raldenex.pos.module.order.model

data class QueryProductModel(
    var shopId: Long,
    val platform: Int = PlatFormEnum.Pos.code,
    val version: Int = 1,
    val showActivityFlag: Boolean = true,
    val packageSwitch: Boolean = true,
    val memberId: Long? = null,
    val orderType: Int = OrderType.EAT_IN.value,
)
