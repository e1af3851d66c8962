/*
 * Holds one recharge activity offer, with every field nullable.
 */
package com.raldenex.pos.data.response

import java.math.BigDecimal

data class MemberRechargeActivityResp(
    val amount: BigDecimal?,
    val id: Int?,
    val rewardCorner: String?,
    val rewardDesc: String?,
    val rewardDescDetail: String?,
)
